/*
 * Builds query conditions for resource-occupant rows: each Criteria method appends one column test
 * through the inherited add and returns the same Criteria, so calls chain and combine with AND
 * inside one group.
 */
package com.garraro.resource.domain;

import java.util.List;

public class ResourceOccupantExample extends AbstractExample<ResourceOccupantExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andResIdEqualTo(Long value) {
            return add("res_id =", value);
        }

        public Criteria andResTypeEqualTo(String value) {
            return add("res_type =", value);
        }

        public Criteria andOccupantIdEqualTo(Long value) {
            return add("occupant_id =", value);
        }

        /**
         * Unlike the single-value tests above, this one passes the whole list as the value of an
         * IN test, so several occupants can be matched in one query.
         */
        public Criteria andOccupantIdIn(List<Long> values) {
            return add("occupant_id in", values);
        }

        public Criteria andOccupantTypeEqualTo(String value) {
            return add("occupant_type =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
