/*
 * Query conditions for word wall rows, chained with AND through the inherited add; the initial
 * test filters by first letter, which WordWall notes is stored in upper case.
 */
package com.garraro.resource.domain;

public class WordWallExample extends AbstractExample<WordWallExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andWordEqualTo(String value) {
            return add("word =", value);
        }

        public Criteria andInitialEqualTo(String value) {
            return add("initial =", value);
        }

        /**
         * Pass "Y" to select entries of the default wall rather than a user's own words.
         */
        public Criteria andDefaultWordEqualTo(String value) {
            return add("default_word =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
