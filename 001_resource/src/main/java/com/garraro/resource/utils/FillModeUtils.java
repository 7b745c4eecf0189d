package com.garraro.resource.utils;

public class FillModeUtils {
}
