/*
 * Query conditions for user-map rows; each method adds one column test through the inherited add
 * and returns the Criteria for chaining.
 */
package com.garraro.resource.domain;

public class UserMapExample extends AbstractExample<UserMapExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andMapCodeEqualTo(String value) {
            return add("map_code =", value);
        }

        public Criteria andLevelCodeEqualTo(String value) {
            return add("level_code =", value);
        }

        public Criteria andLevelOrderEqualTo(Integer value) {
            return add("level_order =", value);
        }

        /**
         * Excludes one status value with the SQL <> operator; under SQL rules, rows whose status
         * is NULL are not matched by <> either.
         */
        public Criteria andStatusNotEqualTo(String value) {
            return add("status <>", value);
        }
    }
}
