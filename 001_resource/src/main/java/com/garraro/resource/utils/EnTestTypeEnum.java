package com.garraro.resource.utils;

public enum EnTestTypeEnum {
}
