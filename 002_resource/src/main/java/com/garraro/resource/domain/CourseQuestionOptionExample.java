/*
 * Criteria for course answer options. It declares no filters of its own; newCriteria only supplies
 * the concrete type.
 */
package com.garraro.resource.domain;

public class CourseQuestionOptionExample extends AbstractExample<CourseQuestionOptionExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
