/*
 * Wraps the code and message from a return-code enum into ResponseParams, with or without a data
 * payload.
 */
package com.garraro.resource.utils;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.constants.RetCodeEnum;

public class ResponseParamUtils {

    /**
     * Builds a response with no data, taking both code and message from the enum.
     */
    public static <T> ResponseParams<T> build(RetCodeEnum retCode) {

        return ResponseParams.build(retCode.getCode(), retCode.getMsg());
    }

    public static <T> ResponseParams<T> build(RetCodeEnum retCode, T data) {

        return ResponseParams.build(retCode.getCode(), retCode.getMsg(), data);
    }

    public static <T> ResponseParams<T> build(CommonRetCode retCode, T data) {

        return ResponseParams.build(retCode.getCode(), retCode.getMsg(), data);
    }

    /**
     * Keeps the enum's code but replaces its default message with the caller's text.
     */
    public static <T> ResponseParams<T> build(CommonRetCode retCode, T data, String msg) {

        return ResponseParams.build(retCode.getCode(), msg, data);
    }
}
