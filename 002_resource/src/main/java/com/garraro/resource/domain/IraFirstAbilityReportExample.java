/*
 * Criteria for first-level ability reports. It declares no filters of its own.
 */
package com.garraro.resource.domain;

public class IraFirstAbilityReportExample extends AbstractExample<IraFirstAbilityReportExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
