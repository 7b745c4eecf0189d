/*
 * Query conditions for word categories, chained through the inherited add; combining the code and
 * status tests finds a category only when it is in the given status.
 */
package com.garraro.resource.domain;

public class WordCategoryExample extends AbstractExample<WordCategoryExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andCategoryCodeEqualTo(String value) {
            return add("category_code =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
