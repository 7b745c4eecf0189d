/*
 * Criteria for goods: equality filters on status, item code, sale state and goods type. Each
 * filter passes its column text and value to the inherited add.
 */
package com.garraro.resource.domain;

public class GoodsExample extends AbstractExample<GoodsExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }

        public Criteria andItemCodeEqualTo(String value) {
            return add("item_code =", value);
        }

        /**
         * Compares goods_state, which holds sale states such as SALING, not the separate status
         * column.
         */
        public Criteria andGoodsStateEqualTo(String value) {
            return add("goods_state =", value);
        }

        public Criteria andGoodsTypeEqualTo(String value) {
            return add("goods_type =", value);
        }
    }
}
