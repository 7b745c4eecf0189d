package com.garraro.resource.utils;

import com.garraro.frame.cache.DistributedCache;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Typed reads of cached settings.
 */
public class RedisAssistUtils {

    private final DistributedCache redis;

    public RedisAssistUtils(DistributedCache redis) {
        this.redis = redis;
    }

    /** The integer under key, or null when the key is missing or holds no integer. */
    public Integer getIntByKey(String key) {
        String value = redis.get(key);
        return NumberUtils.isDigits(value) ? Integer.valueOf(value) : null;
    }
}
