package com.garraro.resource.constants;

/**
 * Evaluation progress states, each with a code identical to its constant name. Lookups match that
 * code exactly and are case-sensitive.
 */
public enum LexileEvaluationStatusEnum {

    UNDERWAY("UNDERWAY"),
    UNCOMPLETED("UNCOMPLETED"),
    COMPLETED("COMPLETED");

    LexileEvaluationStatusEnum(String code){
        this.code= code;
    }
    private String code;

    /**
     * 获取测试的状态
     * @return
     */
    public String getCode() {
        return code;
    }

    /**
     * 根据测试code返回枚举
     * @param code 测试状态
     * @return
     */
    public static LexileEvaluationStatusEnum forCode(String code) {
        // An unmatched or null code falls through to null, and contains relies on that to report
        // false.
        for (LexileEvaluationStatusEnum lexileEvaluationStatusEnum: values()) {
            if(lexileEvaluationStatusEnum.getCode().equals(code)){
                return lexileEvaluationStatusEnum;
            }
        }
        return null;
    }

    /**
     * 判断枚举是否包含此code
     * @param code
     * @return
     */
    public static boolean contains(String code){
        return forCode(code) != null;
    }

    /**
     * 是否与枚举中code相等
     * @param code
     * @return
     */
    public boolean equalTo(String code){
        // A null argument gives false, because equals is called on this constant's non-null code.
        return this.getCode().equals(code);
    }

}
