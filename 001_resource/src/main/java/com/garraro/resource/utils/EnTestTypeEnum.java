package com.garraro.resource.utils;

import com.garraro.resource.service.transactional.impl.CourseTestServiceImpl;
import com.garraro.resource.service.transactional.impl.ExamTestServiceImpl;
import com.garraro.resource.service.transactional.impl.ProgressTestServiceImpl;

/**
 * 测试类型(课后小测验-course,阶段性测试-test,考试-exam) and the bean that runs it.
 */
public enum EnTestTypeEnum {
    COURSE("course", CourseTestServiceImpl.class),
    TEST("test", ProgressTestServiceImpl.class),
    EXAM("exam", ExamTestServiceImpl.class);

    private final String type;
    private final Class<?> typeClass;

    EnTestTypeEnum(String type, Class<?> typeClass) {
        this.type = type;
        this.typeClass = typeClass;
    }

    /** The bean class for the test type, or null for an unknown type. */
    public static Class<?> getTypeClass(String type) {
        for (EnTestTypeEnum e : values()) {
            if (e.type.equals(type)) {
                return e.typeClass;
            }
        }
        return null;
    }
}
