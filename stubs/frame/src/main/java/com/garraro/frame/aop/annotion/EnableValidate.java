// Stand-in for the framework library (com.garraro.frame): only the members the project calls.
package com.garraro.frame.aop.annotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the framework library: marks a method whose arguments are validated
 * (javax.validation constraints) before it runs.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableValidate {
}
