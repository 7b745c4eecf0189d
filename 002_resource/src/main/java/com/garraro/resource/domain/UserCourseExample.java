/*
 * Query conditions for user-course rows; every method appends one column test through the
 * inherited add and returns the Criteria, so the tests chain with AND.
 */
package com.garraro.resource.domain;

import java.util.List;

public class UserCourseExample extends AbstractExample<UserCourseExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andBookCodeEqualTo(String value) {
            return add("book_code =", value);
        }

        /**
         * Takes a list so that one query can cover several books; the list is passed as the value
         * of an IN test.
         */
        public Criteria andBookCodeIn(List<String> values) {
            return add("book_code in", values);
        }

        public Criteria andCourseCodeEqualTo(String value) {
            return add("course_code =", value);
        }

        public Criteria andMissionCodeEqualTo(String value) {
            return add("mission_code =", value);
        }

        /**
         * Status values are the strings noted on UserCourse, such as NOTSTARTED, DOING or PASS.
         */
        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
