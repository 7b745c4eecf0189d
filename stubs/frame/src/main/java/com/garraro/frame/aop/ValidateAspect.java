// Stand-in for the framework library: the advice behind @EnableValidate.
package com.garraro.frame.aop;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Validates each non-null argument of an @EnableValidate method against its javax.validation
 * constraints (default group). On a violation the method is not called and the answer is
 * PARAM_ERROR's code with the violations as message, each "path--message|".
 * Runs before other advice, so no transaction is opened for a bad request.
 */
@Aspect
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class ValidateAspect {

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    @Around("@annotation(com.garraro.frame.aop.annotion.EnableValidate)")
    public Object validate(ProceedingJoinPoint joinPoint) throws Throwable {
        StringBuilder violations = new StringBuilder();
        for (Object arg : joinPoint.getArgs()) {
            if (arg == null) {
                continue;
            }
            Set<ConstraintViolation<Object>> set = validator.validate(arg);
            for (ConstraintViolation<Object> cv : set) {
                violations.append(cv.getPropertyPath()).append("--").append(cv.getMessage()).append("|");
            }
        }
        if (violations.length() > 0) {
            return ResponseParams.build(CommonRetCode.PARAM_ERROR.getCode(), violations.toString());
        }
        return joinPoint.proceed();
    }
}
