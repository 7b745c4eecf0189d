package com.garraro.resource.dto.request.mission;

public class GetMissionListRequest {
}
