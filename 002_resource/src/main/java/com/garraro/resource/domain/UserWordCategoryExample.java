/*
 * Query holder for user word-category rows; its Criteria declares no column tests, so it offers
 * only what GeneratedCriteria itself provides.
 */
package com.garraro.resource.domain;

public class UserWordCategoryExample extends AbstractExample<UserWordCategoryExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
