/*
 * Query holder for word-mission links; its Criteria declares no column tests of its own.
 */
package com.garraro.resource.domain;

public class UserWordMissionRelExample extends AbstractExample<UserWordMissionRelExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
