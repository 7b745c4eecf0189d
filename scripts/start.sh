#!/usr/bin/env bash
# Starts the servers (scripts/services.sh), then the resource service from its built jar.
set -euo pipefail
cd "$(dirname "$0")/.."
scripts/services.sh
jar=001_resource/target/resource-service-1.0.0-SNAPSHOT.jar
if [ ! -f "$jar" ] || [ -n "$(find 001_resource/src 002_resource/src stubs/frame/src -newer "$jar" -type f | head -1)" ]; then
    mvn -B -q package -DskipTests
fi
exec java --add-opens java.base/java.lang=ALL-UNNAMED -jar "$jar" "$@"
