// Stand-in for the framework library (com.garraro.frame): only the members the project calls.
package com.garraro.frame.common.errorcode;

/**
 * Stand-in for the framework library: the common return codes shared by all services.
 */
public enum CommonRetCode {
    SUCCESS("000000", "成功", "success"),
    PARAM_ERROR("400001", "参数错误", "bad request parameters"),
    FILE_FORMAT_ERROR("400002", "文件格式错误", "bad file format"),
    STATUS_ERROR("400003", "状态错误", "wrong status"),
    FORBIDDEN("403000", "无权操作", "forbidden"),
    DATA_NOT_EXISTED("404000", "数据不存在", "data not found"),
    DATA_EXISTED("409000", "数据已存在", "data already exists"),
    SERVER_ERROR("500000", "服务异常", "server error");

    private final String code;
    private final String msg;
    private final String description;

    CommonRetCode(String code, String msg, String description) {
        this.code = code;
        this.msg = msg;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDescription() {
        return description;
    }

    public boolean equalTo(String code) {
        return this.code.equals(code);
    }

    public static boolean isSuccess(String code) {
        return SUCCESS.code.equals(code);
    }
}
