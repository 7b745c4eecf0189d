package com.garraro.resource.constants;

/**
 * 课程答题结果 (lower-cased as stored): constants rank from worst to best, id is the stones the
 * result earns.
 */
public enum CourseResultEnum {
    NONE(0, "none"),

    TIMEOUT(0, "timeout"),

    GOOD(1, "good"),

    GREAT(2, "great"),

    PERFECT(3, "perfect");

    private final Integer id;
    private final String code;

    CourseResultEnum(Integer id, String code) {
        this.id = id;
        this.code = code;
    }

    public Integer getId() {
        return id;
    }

    /**
     * null for an unknown code
     */
    public static CourseResultEnum ofCode(String code) {
        for (CourseResultEnum e : CourseResultEnum.values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }
}
