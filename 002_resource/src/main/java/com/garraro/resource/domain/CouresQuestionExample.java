/*
 * Criteria for course questions: equality filters on course code and question code, and a set
 * filter over several question codes.
 */
package com.garraro.resource.domain;

import java.util.List;

public class CouresQuestionExample extends AbstractExample<CouresQuestionExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andCourseCodeEqualTo(String value) {
            return add("course_code =", value);
        }

        public Criteria andQuestionCodeEqualTo(String value) {
            return add("question_code =", value);
        }

        public Criteria andQuestionCodeIn(List<String> values) {
            // Matches any of the given question codes in one condition. The list is passed as is,
            // with no null or empty check here.
            return add("question_code in", values);
        }
    }
}
