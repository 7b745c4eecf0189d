// Stand-in for the framework library: snowflake-style unique long ids.
package com.garraro.frame.idworker;

import java.lang.management.ManagementFactory;

/**
 * 41 bits of milliseconds since 2020-01-01, 10 bits of worker (from the process name "pid@host"),
 * 12 bits of sequence. Never goes back in time: when the clock does, or a millisecond's sequence
 * runs out, it carries on from the last timestamp used.
 */
public class IdWrokerUtils {

    private static final long EPOCH = 1577836800000L;

    private static final long WORKER = ManagementFactory.getRuntimeMXBean().getName().hashCode() & 0x3FFL;

    private static long lastTimestamp = -1L;

    private static long sequence = 0L;

    public static synchronized long nextId() {
        long now = System.currentTimeMillis();
        if (now > lastTimestamp) {
            lastTimestamp = now;
            sequence = 0L;
        } else if (++sequence > 0xFFFL) {
            lastTimestamp++;
            sequence = 0L;
        }
        return ((lastTimestamp - EPOCH) << 22) | (WORKER << 12) | sequence;
    }
}
