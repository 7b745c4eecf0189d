package com.garraro.order.dto;

public enum ClientTypeEnum {
}
