// Stand-in for the framework library: Base64 decoding of the request header.
package com.garraro.frame.common.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class Base64Util {

    /**
     * Decodes standard Base64 into a UTF-8 string; throws IllegalArgumentException when the input
     * is not Base64.
     */
    public static String decodeBase64StrNew(String str) throws UnsupportedEncodingException {
        return new String(Base64.getDecoder().decode(str.trim()), "UTF-8");
    }
}
