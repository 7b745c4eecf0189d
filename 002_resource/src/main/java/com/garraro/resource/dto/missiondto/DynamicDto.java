package com.garraro.resource.dto.missiondto;

public class DynamicDto {
}
