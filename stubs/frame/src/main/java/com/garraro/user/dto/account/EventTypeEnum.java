package com.garraro.user.dto.account;

public enum EventTypeEnum {
}
