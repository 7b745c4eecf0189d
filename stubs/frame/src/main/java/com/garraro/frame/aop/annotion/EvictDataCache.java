// Stand-in for the framework library (com.garraro.frame): only the members the project calls.
package com.garraro.frame.aop.annotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the framework library: marks a method after which the cached results of
 * {@link #resourceName()} ("Mapper:statement") are evicted.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EvictDataCache {

    String[] resourceName() default {};

    String operation() default "";

    boolean evictAll() default false;

    String cacheLevel() default "one";
}
