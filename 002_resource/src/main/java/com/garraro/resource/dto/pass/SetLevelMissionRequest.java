package com.garraro.resource.dto.pass;

public class SetLevelMissionRequest {
}
