package com.garraro.frame.common.util;

public class LexileUtil {
}
