/*
 * Answer record of a lexile evaluation question, sortable by questionOrder. The ordering looks at
 * no other field, so two records with equal orders compare as 0 even when @Data equals says they
 * differ.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * 蓝思评测答题记录. Sorts by questionOrder, nulls last.
 */
@Data
public class QuestionLexileRecord implements Serializable, Comparable<QuestionLexileRecord> {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 评测记录ID
     */
    private Long lexileHistoryId;

    private Long questionId;

    private String levelCode;

    /**
     * 题目序号
     */
    private Integer questionOrder;

    /**
     * 用户选项
     */
    private String optionKey;

    /**
     * 正确选项
     */
    private String optionKeyCorrect;

    private String uid;

    private Date createTime;

    /**
     * Puts null orders after all others. For example, orders 3, null, 1 sort to 1, 3, null, and
     * two nulls compare as 0. o must not be null, because o.questionOrder is read directly.
     */
    @Override
    public int compareTo(QuestionLexileRecord o) {
        return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(questionOrder, o.questionOrder);
    }
}
