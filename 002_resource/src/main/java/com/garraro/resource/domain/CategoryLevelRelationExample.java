package com.garraro.resource.domain;

/**
 * Criteria for category-level links. Callers chain equality filters on status, category code and
 * level code. Each filter passes its column text and value to the inherited add and returns what
 * add returns.
 */
public class CategoryLevelRelationExample extends AbstractExample<CategoryLevelRelationExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }

        public Criteria andCategoryCodeEqualTo(String value) {
            return add("category_code =", value);
        }

        public Criteria andLevelCodeEqualTo(String value) {
            return add("level_code =", value);
        }
    }
}
