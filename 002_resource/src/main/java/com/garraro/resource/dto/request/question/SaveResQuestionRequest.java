package com.garraro.resource.dto.request.question;

public class SaveResQuestionRequest {
}
