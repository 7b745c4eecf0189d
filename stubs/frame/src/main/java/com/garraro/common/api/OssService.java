package com.garraro.common.api;

public interface OssService {
}
