/*
 * Bean Validation validator for String values; the validation framework calls initialize with the
 * constraint annotation before calling isValid.
 */
package com.garraro.resource.elladefined;

import java.lang.annotation.Annotation;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 使用注解校验
 */
public class MissionCheckImpl implements ConstraintValidator<Annotation, String> {

    @Override
    public void initialize(Annotation constraintAnnotation) {
        // Prints the annotation's text to standard output during initialization.
        System.out.println(constraintAnnotation.toString());
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Returns false for every value, null included.
        return false;
    }

}
