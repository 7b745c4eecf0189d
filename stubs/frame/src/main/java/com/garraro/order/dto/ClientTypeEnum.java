// Stand-in for the order service's client type: the kind of client an order or request comes from.
package com.garraro.order.dto;

public enum ClientTypeEnum {
    IOS("IOS"),
    OTS("OTS");

    private final String code;

    ClientTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
