/*
 * Criteria for course answer rows. It declares no filters of its own; newCriteria only supplies
 * the concrete type.
 */
package com.garraro.resource.domain;

public class CourseQuestionAnswerExample extends AbstractExample<CourseQuestionAnswerExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
