/*
 * Query conditions for user-word rows. Tests on one Criteria are ANDed, and several Criteria
 * joined through or act as alternatives. For example, to get collected or followed words for one
 * user, repeat the uid test in each branch: (uid AND is_collected=1) OR (uid AND is_follow=1).
 */
package com.garraro.resource.domain;

public class UserWordExample extends AbstractExample<UserWordExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    /**
     * Adds a criteria group made by createCriteria() as a further OR branch.
     */
    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {

        public Criteria andUidEqualTo(String value) {
            return add("uid =", value);
        }

        public Criteria andWordEqualTo(String value) {
            return add("word =", value);
        }

        /**
         * is_know can hold 2 or 3 as well as 0 and 1, so test for the exact value you want rather
         * than for any nonzero value.
         */
        public Criteria andIsKnowEqualTo(Integer value) {
            return add("is_know =", value);
        }

        public Criteria andIsSearchEqualTo(Integer value) {
            return add("is_search =", value);
        }

        public Criteria andIsClickEqualTo(Integer value) {
            return add("is_click =", value);
        }

        public Criteria andIsCollectedEqualTo(Integer value) {
            return add("is_collected =", value);
        }

        public Criteria andIsFollowEqualTo(Integer value) {
            return add("is_follow =", value);
        }
    }
}
