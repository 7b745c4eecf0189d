package com.garraro.resource.dto.request.activity;

public class FindActivityRequest {
}
