/*
 * Criteria for reading reports. Filtering by both uid and map code selects the report of one user
 * on one map.
 */
package com.garraro.resource.domain;

public class IraReadReportExample extends AbstractExample<IraReadReportExample.Criteria> {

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
    }
}
