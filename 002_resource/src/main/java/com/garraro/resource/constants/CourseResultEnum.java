package com.garraro.resource.constants;

public enum CourseResultEnum {
}
