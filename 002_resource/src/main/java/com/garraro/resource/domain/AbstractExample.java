/*
 * Holds the state of a query filter: a list of condition groups, an optional ordering and a
 * distinct flag. A caller starts a group with createCriteria or or(), then chains condition
 * methods that call add(). getOredCriteria exposes the groups for rendering. Each Criterion
 * records its condition text with no value, one value, two values or a collection, and the
 * is*Value tests tell which form applies.
 */
package com.garraro.resource.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared body of the *Example query classes: OR-ed groups of AND-ed criteria, read by the
 * common Example_Where_Clause of the mapper XML files. Subclasses add the typed criteria.
 */
public abstract class AbstractExample<C extends AbstractExample.GeneratedCriteria<C>> {

    protected String orderByClause;

    protected boolean distinct;

    protected List<C> oredCriteria = new ArrayList<>();

    protected abstract C newCriteria();

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * Always appends a new group, even when no group exists yet.
     */
    public C or() {
        C criteria = newCriteria();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Only the first group is attached to the list. On a later call the new group is returned but
     * never added, so any conditions put on it are dropped. Use or() to add further groups.
     */
    public C createCriteria() {
        C criteria = newCriteria();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Resets the object so it can be reused for another query.
     */
    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
        distinct = false;
    }

    public abstract static class GeneratedCriteria<C extends GeneratedCriteria<C>> {

        protected List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        @SuppressWarnings("unchecked")
        protected C add(String condition) {
            criteria.add(new Criterion(condition, null, null));
            // The cast holds because each subclass passes itself as C, as AdvertExample.Criteria
            // does.
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C add(String condition, Object value) {
            // A null single value is refused with an exception rather than stored; use the
            // no-value form for conditions such as is null.
            if (value == null) {
                throw new RuntimeException("Value for " + condition + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C add(String condition, Object value1, Object value2) {
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + condition + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2));
            return (C) this;
        }
    }

    public static class Criterion {

        private final String condition;

        private final Object value;

        private final Object secondValue;

        Criterion(String condition, Object value, Object secondValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return value == null;
        }

        /**
         * A Collection value counts as a list, not a single value, so isSingleValue and
         * isListValue never both hold.
         */
        public boolean isSingleValue() {
            return value != null && secondValue == null && !(value instanceof Collection);
        }

        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof Collection;
        }
    }
}
