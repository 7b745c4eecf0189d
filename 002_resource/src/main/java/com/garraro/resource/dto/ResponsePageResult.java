package com.garraro.resource.dto;

public class ResponsePageResult<T> {
}
