// Stand-in for the framework library: the business exception carrying a return code.
package com.garraro.frame.common.errorcode;

/**
 * getMessage() is the message for the client; the detail given to the three-argument form is for
 * developers and is not kept.
 */
public class EllaEnglishException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public EllaEnglishException(String message) {
        this(CommonRetCode.SERVER_ERROR.getCode(), message, null);
    }

    public EllaEnglishException(String code, String message, String detail) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
