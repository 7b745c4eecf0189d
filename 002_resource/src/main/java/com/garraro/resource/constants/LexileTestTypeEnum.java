package com.garraro.resource.constants;

public enum LexileTestTypeEnum {
}
