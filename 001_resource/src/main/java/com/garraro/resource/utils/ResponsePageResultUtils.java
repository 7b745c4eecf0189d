package com.garraro.resource.utils;

public class ResponsePageResultUtils {
}
