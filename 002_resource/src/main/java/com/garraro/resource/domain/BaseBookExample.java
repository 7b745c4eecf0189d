/*
 * Query criteria for base books. newCriteria hands the parent a fresh Criteria, and each filter
 * method passes its column-and-operator text and value to the inherited add.
 */
package com.garraro.resource.domain;

public class BaseBookExample extends AbstractExample<BaseBookExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andBookCodeEqualTo(String value) {
            return add("book_code =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
