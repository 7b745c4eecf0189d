/*
 * Query conditions for course report rows; only uid and mission code can be tested, so every
 * version of a user's report on a mission matches together.
 */
package com.garraro.resource.domain;

public class UserCourseReportExample extends AbstractExample<UserCourseReportExample.Criteria> {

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
    }
}
