/*
 * Criteria for coin settings: equality filters on status and type, plus a set filter on coin
 * codes.
 */
package com.garraro.resource.domain;

import java.util.List;

public class CoinConfigExample extends AbstractExample<CoinConfigExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }

        public Criteria andTypeEqualTo(String value) {
            return add("type =", value);
        }

        /**
         * The whole list goes to add as a single value for an in-condition. This method does not
         * check it for null or emptiness.
         */
        public Criteria andCoinCodeIn(List<String> values) {
            return add("coin_code in", values);
        }
    }
}
