// Stand-in for the framework library: the Redis cache used by the services.
package com.garraro.frame.cache;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Text values: a String is stored as it is, any other object as fastjson JSON. "Bytes" objects
 * are stored Java-serialized (they must be Serializable) and read back as the same type.
 */
@Component
public class DistributedCache {

    private static final DefaultRedisScript<Long> SET_NX_EX = new DefaultRedisScript<>(
            "if redis.call('set', KEYS[1], ARGV[1], 'NX', 'EX', ARGV[2]) then return 1 else return 0 end", Long.class);

    private final JdkSerializationRedisSerializer bytesSerializer = new JdkSerializationRedisSerializer();

    @Autowired
    private StringRedisTemplate redis;

    public String get(String key) {
        return redis.opsForValue().get(key);
    }

    /** null when the key is missing; NumberFormatException when the value is not an integer. */
    public Integer getInt(String key) {
        String value = get(key);
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public void set(String key, Object value) {
        redis.opsForValue().set(key, toText(value));
    }

    public void set(String key, Object value, long expireSeconds) {
        redis.opsForValue().set(key, toText(value), expireSeconds, TimeUnit.SECONDS);
    }

    /** Sets the value only when the key is missing; true if it was set. */
    public boolean setIfAbsent(String key, Object value) {
        return Boolean.TRUE.equals(redis.opsForValue().setIfAbsent(key, toText(value)));
    }

    /** Atomic SET NX EX; true if the key was missing and is now set, expiring after expireSeconds. */
    public boolean setExpireNX(String key, long expireSeconds, String value) {
        Long set = redis.execute(SET_NX_EX, Collections.singletonList(key), value, String.valueOf(expireSeconds));
        return set != null && set == 1L;
    }

    public void expire(String key, long expireSeconds) {
        redis.expire(key, expireSeconds, TimeUnit.SECONDS);
    }

    /** Adds 1 to the integer at key (missing counts as 0) and returns the new value. */
    public Long incr(String key) {
        return redis.opsForValue().increment(key, 1L);
    }

    public void del(String key) {
        redis.delete(key);
    }

    /** Deletes every key matching the Redis glob pattern, e.g. "db_resource_map*". */
    public void batchDelLike(String pattern) {
        Set<String> keys = redis.keys(pattern);
        if (keys != null && !keys.isEmpty()) {
            redis.delete(keys);
        }
    }

    public void setBytesObject(String key, Object value) {
        byte[] bytes = bytesSerializer.serialize(value);
        redis.execute((RedisCallback<Object>) c -> {
            c.set(raw(key), bytes);
            return null;
        });
    }

    /** The object stored by {@link #setBytesObject}, or null when the key is missing. */
    public Object getBytesObject(String key) {
        return bytesSerializer.deserialize(redis.execute((RedisCallback<byte[]>) c -> c.get(raw(key))));
    }

    private static byte[] raw(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static String toText(Object value) {
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
