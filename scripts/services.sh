#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB, Redis and the stand-in server on this machine,
# creates the database, and returns when all three answer. Starts only what is down.
set -euo pipefail
cd "$(dirname "$0")/.."
LOGS=${LOGS:-/tmp/resource-service-logs}
mkdir -p "$LOGS"
STANDIN_PORT=${STANDIN_PORT:-8090}

need=()
command -v mariadbd >/dev/null || need+=(mariadb-server)
command -v redis-server >/dev/null || need+=(redis-server)
command -v curl >/dev/null || need+=(curl)
if [ ${#need[@]} -gt 0 ]; then
    SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q "${need[@]}"
fi

wait_for() { # name, command
    for _ in $(seq 1 120); do eval "$2" >/dev/null 2>&1 && return 0; sleep 1; done
    echo "$1 did not come up; see $LOGS" >&2; exit 1
}

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >"$LOGS/mariadb-install.log" 2>&1
    nohup mariadbd --user=mysql --bind-address=127.0.0.1 >"$LOGS/mariadb.log" 2>&1 &
    wait_for MariaDB "mariadb-admin ping"
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS en_resource DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'resource'@'localhost' IDENTIFIED BY 'resource';
CREATE USER IF NOT EXISTS 'resource'@'127.0.0.1' IDENTIFIED BY 'resource';
GRANT ALL ON en_resource.* TO 'resource'@'localhost';
GRANT ALL ON en_resource.* TO 'resource'@'127.0.0.1';"

if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --logfile "$LOGS/redis.log" --save ''
    wait_for Redis "redis-cli -h 127.0.0.1 ping"
fi

if ! curl -s -o /dev/null "http://localhost:$STANDIN_PORT/"; then
    jar=stubs/server/target/standin-server-1.0.0-SNAPSHOT.jar
    if [ ! -f "$jar" ] || [ -n "$(find stubs -name '*.java' -newer "$jar" -o -name '*.sql' -newer "$jar" | head -1)" ]; then
        mvn -B -q -pl stubs/server -am package -DskipTests
    fi
    cp "$jar" "$LOGS/standin-server.jar" # a rebuild of target/ must not pull the jar from under the running server
    nohup java --add-opens java.base/java.lang=ALL-UNNAMED -jar "$LOGS/standin-server.jar" --server.port="$STANDIN_PORT" >"$LOGS/standin.log" 2>&1 &
    wait_for "stand-in server" "curl -s -o /dev/null http://localhost:$STANDIN_PORT/"
fi
echo "services up: MariaDB, Redis, stand-in server on $STANDIN_PORT"
