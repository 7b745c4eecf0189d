/*
 * Criteria for reading records. It declares no filters of its own.
 */
package com.garraro.resource.domain;

public class ReadHistoryExample extends AbstractExample<ReadHistoryExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
