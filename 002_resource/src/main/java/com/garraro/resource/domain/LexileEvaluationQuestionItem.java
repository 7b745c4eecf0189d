/*
 * Answer option of a lexile evaluation question, linked by questionId. isTrueAnswer marks correct
 * options.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 蓝思评测题目选项
 */
@Data
public class LexileEvaluationQuestionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Long id of the owning LexileEvaluationQuestion.
     */
    private Long questionId;

    /**
     * A to D
     */
    private String optionKey;

    private String optionContent;

    private String optionType;

    private Boolean isMultiChocie;

    private Boolean isTrueAnswer;

    private String status;

    private Date createTime;
}
