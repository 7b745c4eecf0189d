/*
 * Criteria for level–picture-book links: filters on level code, book codes and status.
 */
package com.garraro.resource.domain;

import java.util.List;

public class PictureBookLevelRelExample extends AbstractExample<PictureBookLevelRelExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andLevelCodeEqualTo(String value) {
            return add("level_code =", value);
        }

        /**
         * Compares level codes as stored values, not by Level.levelIndex.
         */
        public Criteria andLevelCodeLessThanOrEqualTo(String value) {
            return add("level_code <=", value);
        }

        public Criteria andPicBookCodeEqualTo(String value) {
            return add("pic_book_code =", value);
        }

        /**
         * Matches any of the listed book codes in one in-condition.
         */
        public Criteria andPicBookCodeIn(List<String> values) {
            return add("pic_book_code in", values);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
