/*
 * Option of a question, linked by questionId. It can hold a resource, text, an analysis and a flag
 * marking the correct answer.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 题目选项
 */
@Data
public class ResQuestionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long questionId;

    /**
     * 选项key (ascending keys give the answer of a JIGSAW question)
     */
    private String itemKey;

    /**
     * 选项资源（如:图片选项）
     */
    private String resItem;

    private String textItem;

    /**
     * Option-level flag, alongside isTrueAnswer, on each item row.
     */
    private Boolean isMultiChocie;

    private String answerAnalysis;

    private Boolean isTrueAnswer;

    private String status;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
