/*
 * Caches mapper results in the distributed cache at two levels: a first-level entry per resource
 * under db_resource_<resource>, and service-level entries under service_resource_<method>:<uid>.
 * Reads return the first-level entry. Any other operation deletes first-level keys with that
 * prefix and runs an INCR through CacheUtilsNew on the service entries tied to the resource.
 */
package com.garraro.resource.mapper.cache;

import com.garraro.frame.aop.util.DataCacheHandler;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.utils.CacheEnum;
import com.garraro.resource.utils.CacheUtilsNew;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DataCacheHandlerImpl implements DataCacheHandler {

    @Autowired
    private DistributedCache redisCache;

    @Override
    public Object handleForOne(String operation, Set<String> serviceCacheSet, String resourceName) {
        String key = "db_resource_" + resourceName;
        // Anything but the exact string SELECT, including null, is handled as a write.
        if (!"SELECT".equals(operation)) {
            redisCache.batchDelLike(key + "*");
            // 增加一条该resource在 dbtable一级缓存的版本号 更新其二级缓存版本号
            if (serviceCacheSet != null) {
                serviceCacheSet.forEach(s -> {
                    // Each entry must contain a colon, with the resource as its second segment;
                    // for example, listWords:word_list matches resource word_list and increments
                    // service_resource_listWords:word_list.
                    String[] valueStr = s.split(":");
                    if (!valueStr[1].equals(resourceName)) {
                        return;
                    }
                    new CacheUtilsNew(redisCache, "service_resource_" + s, null, CacheEnum.INCR).run();
                });
            }

            return null;
        }
        Object result = redisCache.getBytesObject(key);
        return result;
    }


    @Override
    public void cache(String cacheLevel, String uid, String methodName, String resourceName, Object data) {
        String key;
        // A null or any level other than one selects the service key; for example, method
        // listWords with uid u1 gives service_resource_listWords:u1.
        if ("one".equals(cacheLevel)) {
            key = "db_resource_" + resourceName;
        }
        else {
            key = "service_resource_" + methodName + ":" + uid;
        }
        new CacheUtilsNew(redisCache, key, data, CacheEnum.SET_BYTES).run();
    }
}
