// Stand-in for the framework library (com.garraro.frame): only the members the project calls.
package com.garraro.frame.aop.annotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the framework library: marks a method whose result is cached by the service's
 * cache handler for {@link #clazz()}, keyed on the versions of {@link #resourceName()}.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableDataCache {

    String[] resourceName() default {};

    Class<?> clazz();
}
