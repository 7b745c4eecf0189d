package com.garraro.resource.utils;

/**
 * The Redis operation a {@link CacheUtilsNew} runs.
 */
public enum CacheEnum {
    /** store the data Java-serialized under the key */
    SET_BYTES,
    /** add 1 to the version number under the key */
    INCR,
    /** remove the key */
    DEL
}
