/*
 * Status values for data rows, NORMAL and DELETE, whose codes are the DataConstants status
 * constants and whose labels are Chinese.
 */
package com.garraro.resource.dto.sendgoods;

import com.garraro.resource.constants.DataConstants;

/**
 * 数据状态 (status columns)
 */
public enum StatusEnum {
    NORMAL(DataConstants.DATA_STATUS_NORMAL, "正常"),
    DELETE(DataConstants.DATA_STATUS_DELETED, "删除");

    StatusEnum(String code, String msg) {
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
