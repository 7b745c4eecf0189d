/*
 * Query conditions for course answer rows; each method adds one column test through the inherited
 * add and returns the Criteria so that calls can chain.
 */
package com.garraro.resource.domain;

public class UserCourseInfoExample extends AbstractExample<UserCourseInfoExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andMissionCodeEqualTo(String value) {
            return add("mission_code =", value);
        }

        public Criteria andCourseIdEqualTo(Integer value) {
            return add("course_id =", value);
        }

        public Criteria andPageIdEqualTo(Integer value) {
            return add("page_id =", value);
        }

        public Criteria andGroupIdEqualTo(Integer value) {
            return add("group_id =", value);
        }

        /**
         * When chained after the uid, mission, course, page and group tests, this narrows a search
         * to the answers recorded for one question.
         */
        public Criteria andQuestionIdEqualTo(Integer value) {
            return add("question_id =", value);
        }
    }
}
