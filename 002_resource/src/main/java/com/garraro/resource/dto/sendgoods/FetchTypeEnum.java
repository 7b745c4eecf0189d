package com.garraro.resource.dto.sendgoods;

public enum FetchTypeEnum {
}
