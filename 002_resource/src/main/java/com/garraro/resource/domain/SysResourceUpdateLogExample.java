package com.garraro.resource.domain;

/**
 * Query conditions for resource change-log rows, chained through the inherited add; each method
 * filters on one column.
 */
public class SysResourceUpdateLogExample extends AbstractExample<SysResourceUpdateLogExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andResTypeEqualTo(String value) {
            return add("res_type =", value);
        }

        public Criteria andResCodeEqualTo(String value) {
            return add("res_code =", value);
        }

        public Criteria andOpTypeEqualTo(String value) {
            return add("op_type =", value);
        }

        /**
         * The comparison is strict, so a caller passing 5 gets changes numbered 6 and up but not 5
         * itself.
         */
        public Criteria andVersionGreaterThan(Integer value) {
            return add("version >", value);
        }
    }
}
