/*
 * Reading levels 0 to 8, each with an int id, the same number as a string code, and a Chinese
 * description. The static lookups scan values() in order and return null when nothing matches.
 */
package com.garraro.resource.constants;

/**
 * 地图分级
 *
 */

public enum LevelEnum {
    LV0(0, "0", ""),

    LV1(1, "1", "适合国内幼儿园至小学1年级孩子英语阅读启蒙"),

    LV2(2, "2", "适合提升国内小学2-3年级孩子的英语阅读能力"),

    LV3(3, "3", "适合提升国内小学3-4年级孩子的英语阅读能力"),

    LV4(4, "4", "适合提升国内小学3-4年级孩子的英语阅读能力"),

    LV5(5, "5", "适合提升国内小学4-5年级孩子的英语阅读能力"),

    LV6(6, "6", "适合提升国内小学5-6年级孩子的英语阅读能力"),

    LV7(7, "7", "适合提升国内小学6年级-初中1年级孩子的英语阅读能力"),

    LV8(8, "8", "适合提升国内小学6年级-初中3年级孩子的英语阅读能力");


    int id;
    String code;
    String desc;

    LevelEnum(int id, String code, String desc) {
        this.id = id;
        this.code = code;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 利用code来确定某个枚举
     * @param code
     * @return
     */
    public static LevelEnum ofCode(String code){
        // A linear scan: "5" matches LV5, while "9" or null matches nothing and falls through to
        // return null.
        for (LevelEnum e:LevelEnum.values()) {
            if(e.getCode().equals(code)){
                return e;
            }
        }
        return null;
    }

    /**
     * 利用id来确定某个枚举
     * @param id
     * @return
     */
    public static LevelEnum ofId(int id){
        for (LevelEnum e:LevelEnum.values()) {
            if(e.getId() == id){
                return e;
            }
        }
        return null;
    }


    /**
     * 利用code判断，此code是否对应当前枚举
     * @param code 等级编码
     * @return
     */
    public boolean equealTo(String code){
        // The code is resolved first, so an unknown code becomes null and the comparison gives
        // false instead of throwing.
        return this.equals(ofCode(code));
    }

    /**
     * 利用id判断，此id是否对应当前枚举
     * @param id
     * @return
     */
    public boolean equealTo(int id){
        return this.equals(ofId(id));
    }

    /**
     * Runs the same scan as ofCode but returns the description directly, or null for an unknown
     * code.
     */
    public static String getDesc(String code) {
        for (LevelEnum e:LevelEnum.values()) {
            if(e.getCode().equals(code)){
                return e.desc;
            }
        }
        return null;
    }

}
