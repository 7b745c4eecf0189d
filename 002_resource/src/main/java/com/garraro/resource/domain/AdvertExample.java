/*
 * Binds AbstractExample to Advert queries; its Criteria adds no typed conditions of its own.
 */
package com.garraro.resource.domain;

public class AdvertExample extends AbstractExample<AdvertExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
