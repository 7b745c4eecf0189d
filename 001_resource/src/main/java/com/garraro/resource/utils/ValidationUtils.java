/*
 * Runs Bean Validation on an object and reports every constraint violation as one flat string.
 */
package com.garraro.resource.utils;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @Description: 校验工具类
 */
@SuppressWarnings("all")
public class ValidationUtils {

    private static final Logger log = LogManager.getLogger(ValidationUtils.class);
    /**
     * A single shared validator is built once; it is rebuilt only after validation throws.
     */
    private static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    /**
     * Each violation is rendered as path--message| and appended to the result; for example a field
     * named name with message "must not be null" gives "name--must not be null|". No violations
     * gives an empty string, not null.
     */
    public static <T> String validateEntity(T obj, Class<?>... groups) {
        StringBuilder rStr = null;
        try {
            Set<ConstraintViolation<T>> set = validator.validate(obj, groups);
            if (set != null) {
                rStr = new StringBuilder();
                for (ConstraintViolation<T> cv : set) {
                    rStr.append(cv.getPropertyPath()).append("--").append(cv.getMessage()).append("|");
                }
            }
        } catch (Exception e) {
            log.error("validateEntity error:", e);
            // After an exception the validator is rebuilt and validation runs once more, outside
            // any try, so a second failure reaches the caller.
            validator = Validation.buildDefaultValidatorFactory().getValidator();
            Set<ConstraintViolation<T>> set = validator.validate(obj, groups);
            if (set != null) {
                rStr = new StringBuilder();
                for (ConstraintViolation<T> cv : set) {
                    rStr.append(cv.getPropertyPath()).append("--").append(cv.getMessage()).append("|");
                }
            }
        }
        return rStr == null ? null : rStr.toString();
    }

    public static <T> String validateProperty(T obj, String propertyName) {
        StringBuilder rStr = null;
        return rStr == null ? null : rStr.toString();
    }
}
