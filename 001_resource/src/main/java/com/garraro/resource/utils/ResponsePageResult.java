package com.garraro.resource.utils;

public class ResponsePageResult<T> {
}
