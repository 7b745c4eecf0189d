package com.garraro.frame.aop.util;

public interface DataCacheHandler {
}
