/*
 * Criteria for course books: a set filter on ids, equality filters on course code, book code and
 * status, and pattern filters on course and series names.
 */
package com.garraro.resource.domain;

import java.util.List;

public class CourseBookExample extends AbstractExample<CourseBookExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        /**
         * Takes Integer ids, matching the Integer id of the course book.
         */
        public Criteria andIdIn(List<Integer> values) {
            return add("id in", values);
        }

        public Criteria andCourseCodeEqualTo(String value) {
            return add("course_code =", value);
        }

        public Criteria andBookCodeEqualTo(String value) {
            return add("book_code =", value);
        }

        /**
         * The value is passed unchanged. This method adds no % wildcards, so "Cat" and "%Cat%"
         * reach add as different values.
         */
        public Criteria andCourseNameLike(String value) {
            return add("course_name like", value);
        }

        /**
         * Same pattern handling as andCourseNameLike, applied to the series name.
         */
        public Criteria andSeriesNameLike(String value) {
            return add("series_name like", value);
        }

        public Criteria andStatusEqualTo(String value) {
            return add("status =", value);
        }
    }
}
