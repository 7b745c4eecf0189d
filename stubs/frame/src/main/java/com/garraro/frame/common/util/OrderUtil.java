// Stand-in for the framework library: unique numbers for created resources (maps, packages, books, courses).
package com.garraro.frame.common.util;

import com.garraro.frame.idworker.IdWrokerUtils;

public class OrderUtil {

    /** prefix, the one-digit type, then a unique id: createNo("EM", 2) gives "EM2" + 19 digits. */
    public static String createNo(String prefix, int type) {
        return prefix + type + IdWrokerUtils.nextId();
    }
}
