package com.garraro.common.api.dictionary;

public interface YoudaoService {
}
