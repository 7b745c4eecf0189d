package com.garraro.common.dto.dictionary;

public class GetEnToCnTranslateRequest {
}
