package com.garraro.common.dto.dictionary;

public enum AbilityTypeEnum {
}
