package com.garraro.resource.dto.request.app;

public class GetAnalysisTestRequest {
}
