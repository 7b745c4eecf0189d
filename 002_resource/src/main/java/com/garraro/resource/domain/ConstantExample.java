/*
 * Criteria for constants. It declares no filters of its own; newCriteria only supplies the
 * concrete Criteria type.
 */
package com.garraro.resource.domain;

public class ConstantExample extends AbstractExample<ConstantExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
