package com.garraro.resource.dto.request.exam;

public class DeleteResExamRequest {
}
