/*
 * Names the resource types, each with a unique code string and a display text; getEnumByCode maps
 * an incoming code back to its constant.
 */
package com.garraro.resource.dto.sendgoods;

public enum ResTypeEnum {
    /**
     * Some display texts repeat across constants, so only code identifies a type.
     */
    MAP("MAP", "地图"),
    MESSION("MESSION", "关卡"),
    BOOK("BOOK", "绘本"),
    COURSE("COURSE", "课程"),
    PICTUREBOOK("PICTUREBOOK", "绘本"),
    QUESTION("QUESTION", "题库"),
    EXAM("EXAM", "考试"),
    TEST("TEST", "测试"),
    MISSION("MISSION", "关卡"),
    ELLA_COIN("ELLA_COIN", "咿啦币"),
    STONE("STONE", "咿啦币");

    ResTypeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private final String code;
    private final String msg;

    public String msg() {
        return msg;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument; an unknown or null code returns null instead of throwing the way valueOf does.
     */
    public static ResTypeEnum getEnumByCode(String code) {
        for (ResTypeEnum retCodeEnum : ResTypeEnum.values()) {
            if (retCodeEnum.code.equals(code)) {
                return retCodeEnum;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
