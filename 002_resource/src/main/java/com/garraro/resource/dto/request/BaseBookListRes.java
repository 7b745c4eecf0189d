package com.garraro.resource.dto.request;

public class BaseBookListRes {
}
