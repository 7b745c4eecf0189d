/*
 * Query conditions for word-book links; only the word can be tested, so a query returns every book
 * code linked to that word.
 */
package com.garraro.resource.domain;

public class WordBookCodeRelationExample extends AbstractExample<WordBookCodeRelationExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andWordEqualTo(String value) {
            return add("word =", value);
        }
    }
}
