package com.garraro.resource.dto.request.lexile;

public class LexileQuestionDetailRequest {
}
