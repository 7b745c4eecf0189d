// Stand-in for the framework library: unique business codes.
package com.garraro.frame.common.util;

import java.util.concurrent.ThreadLocalRandom;

import com.garraro.frame.idworker.IdWrokerUtils;

public class CoreUtil {

    /** prefix followed by a unique id, e.g. "WC" + 19 digits. */
    public static String createCommonsCore(String prefix) {
        return prefix + IdWrokerUtils.nextId();
    }

    /** As {@link #createCommonsCore(String)}, followed by randomDigits random digits so the code is hard to guess. */
    public static String createCommonsCore(String prefix, int randomDigits) {
        StringBuilder code = new StringBuilder(createCommonsCore(prefix));
        for (int i = 0; i < randomDigits; i++) {
            code.append(ThreadLocalRandom.current().nextInt(10));
        }
        return code.toString();
    }
}
