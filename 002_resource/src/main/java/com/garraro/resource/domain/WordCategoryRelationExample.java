/*
 * Query conditions for word-category links; testing word and status together lists the links for
 * one word that are in the given status.
 */
package com.garraro.resource.domain;

public class WordCategoryRelationExample extends AbstractExample<WordCategoryRelationExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andWordEqualTo(String value) {
            return add("word =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
