/*
 * Query conditions for collected sentences; each method appends one column test through the
 * inherited add and returns the Criteria, so the tests chain with AND.
 */
package com.garraro.resource.domain;

public class WordSentenceExample extends AbstractExample<WordSentenceExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andBookCodeEqualTo(String value) {
            return add("book_code =", value);
        }

        public Criteria andMissionCodeEqualTo(String value) {
            return add("mission_code =", value);
        }

        /**
         * Takes a Byte to match the entity's pageNum type, so an int literal must be cast, for
         * example (byte) 12.
         */
        public Criteria andPageNumEqualTo(Byte value) {
            return add("page_num =", value);
        }

        public Criteria andWordEqualTo(String value) {
            return add("word =", value);
        }

        /**
         * Tests for equality on the whole sentence text, not for a substring.
         */
        public Criteria andSentenceEqualTo(String value) {
            return add("sentence =", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
