// Stand-in for the framework library: a Redis lock shared by all instances of a service.
package com.garraro.frame.lock;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.garraro.frame.cache.DistributedCache;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.stereotype.Component;

/**
 * The lock is the key set with SET NX EX to a token of the holding thread; it frees itself when
 * the lease runs out. Only the holder's token releases it.
 */
@Component
public class DistributedLocker {

    private static final DefaultRedisScript<Long> RELEASE = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    private static final long RETRY_MILLIS = 50L;

    private final ThreadLocal<Map<String, String>> tokens = ThreadLocal.withInitial(HashMap::new);

    @Autowired
    private DistributedCache cache;

    @Autowired
    private StringRedisTemplate redis;

    /** Waits until the lock on key is free, then holds it for at most leaseSeconds. */
    public void lock(String key, long leaseSeconds) {
        String token = UUID.randomUUID().toString();
        while (!cache.setExpireNX(key, leaseSeconds, token)) {
            try {
                Thread.sleep(RETRY_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for lock " + key, e);
            }
        }
        tokens.get().put(key, token);
    }

    /** Releases the lock on key if this thread still holds it; else does nothing. */
    public void unlock(String key) {
        String token = tokens.get().remove(key);
        if (token != null) {
            redis.execute(RELEASE, Collections.singletonList(key), token);
        }
    }
}
