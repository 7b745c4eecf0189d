/*
 * Wraps one cache write for a key, chosen by a CacheEnum, as a Runnable that can be run directly
 * or handed to an executor. SET_BYTES stores data with setBytesObject, INCR bumps the key's
 * counter, and DEL removes the key.
 */
package com.garraro.resource.utils;

import com.garraro.frame.cache.DistributedCache;

/**
 * One cache write (store, version bump or delete) for a key, run by {@link #run()}.
 */
public class CacheUtilsNew implements Runnable {

    private final DistributedCache redisCache;
    private final String key;
    private final Object data;
    private final CacheEnum type;

    public CacheUtilsNew(DistributedCache redisCache, String key, Object data, CacheEnum type) {
        this.redisCache = redisCache;
        this.key = key;
        this.data = data;
        this.type = type;
    }

    /** Uses the application's DistributedCache bean. */
    public CacheUtilsNew(String key, Object data, CacheEnum type) {
        this(ApplicationContextHelper.getBean(DistributedCache.class), key, data, type);
    }

    @Override
    public void run() {
        // A null type throws NullPointerException at this switch. A CacheEnum value without a case
        // here does nothing. data is read only for SET_BYTES.
        switch (type) {
            case SET_BYTES:
                redisCache.setBytesObject(key, data);
                break;
            case INCR:
                redisCache.incr(key);
                break;
            case DEL:
                redisCache.del(key);
                break;
        }
    }
}
