package com.garraro.user.api.enums;

public enum DataStatusEnum {
}
