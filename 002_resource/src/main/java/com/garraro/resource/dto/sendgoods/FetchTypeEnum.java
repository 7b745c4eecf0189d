/*
 * Lists how a resource was obtained, each constant pairing a stored code with a Chinese label;
 * BUY, meaning purchase, is its only constant.
 */
package com.garraro.resource.dto.sendgoods;

/**
 * 资源获取方式 (fetch_type)
 */
public enum FetchTypeEnum {
    BUY("BUY", "购买");

    FetchTypeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private final String code;
    private final String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
