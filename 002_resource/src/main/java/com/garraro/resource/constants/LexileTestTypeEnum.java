package com.garraro.resource.constants;

/**
 * 蓝思评测类型, method is the Lexile R2b service method that scores it
 */
public enum LexileTestTypeEnum {
    /**
     * 首次定级: params form, score
     */
    RANK("R2b.rank"),

    /**
     * 升级评测: params prior ability, prior sigma, days since, form, score, age
     */
    PROMITION("R2b.score");

    private final String method;

    LexileTestTypeEnum(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
