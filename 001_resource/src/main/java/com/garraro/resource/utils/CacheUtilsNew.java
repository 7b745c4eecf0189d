package com.garraro.resource.utils;

public class CacheUtilsNew {
}
