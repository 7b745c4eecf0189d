package com.garraro.resource.dto;

public class ResQuestionListDto {
}
