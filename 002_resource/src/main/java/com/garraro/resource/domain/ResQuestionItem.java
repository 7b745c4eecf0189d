package com.garraro.resource.domain;

public class ResQuestionItem {
}
