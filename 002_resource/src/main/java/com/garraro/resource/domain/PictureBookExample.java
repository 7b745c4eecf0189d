/*
 * Criteria for picture books: set filters on ids and codes, equality filters on codes and status,
 * name patterns, and a lexile range.
 */
package com.garraro.resource.domain;

import java.util.List;

public class PictureBookExample extends AbstractExample<PictureBookExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andIdIn(List<Integer> values) {
            return add("id in", values);
        }

        public Criteria andPicBookCodeEqualTo(String value) {
            return add("pic_book_code =", value);
        }

        public Criteria andBookCodeEqualTo(String value) {
            return add("book_code =", value);
        }

        /**
         * The whole list goes to add as one value for an in-condition. It is not checked for null
         * or emptiness here.
         */
        public Criteria andPicBookCodeIn(List<String> values) {
            return add("pic_book_code in", values);
        }

        /**
         * The value is passed unchanged. No % wildcards are added, so callers decide how the
         * pattern matches.
         */
        public Criteria andBookNameLike(String value) {
            return add("book_name like", value);
        }

        public Criteria andSeriesNameLike(String value) {
            return add("series_name like", value);
        }

        /**
         * Bounds go to add in the order given. For example, (200, 500) passes 200 as the lower and
         * 500 as the upper bound. The method does not swap reversed bounds.
         */
        public Criteria andLexileLevelBetween(Integer value1, Integer value2) {
            return add("lexile_level between", value1, value2);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
