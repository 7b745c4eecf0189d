/*
 * Parses strings into numbers and returns a sentinel instead of throwing on null or malformed
 * input.
 */
package com.garraro.resource.utils;

public class ParseTypeUtils {

    public static Integer parseInteger(String num) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            // Integer.MIN_VALUE marks a failed parse, so callers compare against it.
            return Integer.MIN_VALUE;
        }
    }

    public static Double parseDouble(String num) {
        try {
            return Double.parseDouble(num);
        } catch (Exception e) {
            // Double.MIN_VALUE is returned on failure.
            return Double.MIN_VALUE;
        }
    }

}
