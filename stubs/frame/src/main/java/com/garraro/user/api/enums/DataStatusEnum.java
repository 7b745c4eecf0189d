// Stand-in for the user service's client type: the status of a data row.
package com.garraro.user.api.enums;

public enum DataStatusEnum {
    NORMAL("NORMAL"),
    EXCEPTION("EXCEPTION");

    private final String code;

    DataStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
