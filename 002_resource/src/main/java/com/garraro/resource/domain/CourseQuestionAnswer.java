package com.garraro.resource.domain;

public class CourseQuestionAnswer {
}
