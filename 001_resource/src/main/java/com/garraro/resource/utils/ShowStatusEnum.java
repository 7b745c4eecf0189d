/*
 * Display status values whose description strings are identical to their constant names.
 */
package com.garraro.resource.utils;

@SuppressWarnings("ALL")
public enum ShowStatusEnum {

    NOT_INSPECT("NOT_INSPECT"),
    BEGINNING("BEGINNING"),
    UNLOCKED("UNLOCKED");

    private String desc;

    ShowStatusEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
