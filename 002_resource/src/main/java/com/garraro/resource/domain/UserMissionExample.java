/*
 * Query conditions for user-mission rows, chained through the inherited add; the id test picks one
 * row, and the other tests filter by user, map or mission.
 */
package com.garraro.resource.domain;

public class UserMissionExample extends AbstractExample<UserMissionExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andIdEqualTo(Long value) {
            return add("id =", value);
        }

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andMapCodeEqualTo(String value) {
            return add("map_code =", value);
        }

        public Criteria andMissionCodeEqualTo(String value) {
            return add("mission_code =", value);
        }

        /**
         * Drops missions of one type with <>; under SQL rules, rows with a NULL mission_type also
         * fail this test.
         */
        public Criteria andMissionTypeNotEqualTo(Integer value) {
            return add("mission_type <>", value);
        }
    }
}
