// Stand-in for the framework library: the hook through which the MyBatis cache interceptor reads and writes cached data.
package com.garraro.frame.aop.util;

import java.util.Set;

public interface DataCacheHandler {

    /**
     * For "SELECT" returns what is cached under resourceName (or null); for a write operation
     * evicts the caches of resourceName and returns null.
     */
    Object handleForOne(String operation, Set<String> serviceCacheSet, String resourceName);

    /** Caches data at cacheLevel ("one": per resource, else per method and uid). */
    void cache(String cacheLevel, String uid, String methodName, String resourceName, Object data);
}
