package com.garraro.frame.common.util;

public class Base64Util {
}
