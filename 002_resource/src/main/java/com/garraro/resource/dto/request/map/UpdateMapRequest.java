package com.garraro.resource.dto.request.map;

public class UpdateMapRequest {
}
