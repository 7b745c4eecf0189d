package com.garraro.resource.dto.request.exam;

public class SaveResExamRequest {
}
