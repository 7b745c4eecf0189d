// Stand-in for the framework library (com.garraro.frame): only the members the project calls.
package com.garraro.frame.common.response;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.garraro.frame.common.errorcode.CommonRetCode;

/**
 * Stand-in for the framework library: the response envelope of every endpoint (code, message, data).
 */
public class ResponseParams<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String msg;

    private T data;

    public ResponseParams() {
    }

    public ResponseParams(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ResponseParams(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResponseParams<T> build(String code, String msg) {
        return new ResponseParams<>(code, msg);
    }

    public static <T> ResponseParams<T> build(String code, String msg, T data) {
        return new ResponseParams<>(code, msg, data);
    }

    /** Code and message of retCode. */
    public static <T> ResponseParams<T> build(CommonRetCode retCode, T data) {
        return new ResponseParams<>(retCode.getCode(), retCode.getMsg(), data);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** Same as {@link #getMsg()}; not a separate JSON field. */
    @JsonIgnore
    @JSONField(serialize = false)
    public String getMessage() {
        return msg;
    }

    /** Same as {@link #setMsg(String)}. */
    public void setMessage(String message) {
        this.msg = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseParams{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
