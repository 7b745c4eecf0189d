/*
 * Question of a lexile evaluation, linked to it by evaluationId and ordered by idx. It carries the
 * passage, the stem, a score and knowledge tags.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 蓝思评测题目
 */
@Data
public class LexileEvaluationQuestion implements Serializable {
    /**
     * Fixed serial version, so serialized questions stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Long id of the owning evaluation.
     */
    private Long evaluationId;

    /**
     * 题目顺序
     */
    private Integer idx;

    private String formId;

    private String formName;

    private String imsId;

    /**
     * 内容类型
     */
    private String questionType;

    /**
     * 题目类型
     */
    private String genre;

    private Integer wordCount;

    /**
     * 文章, or the picture url when the question is a picture
     */
    private String questionText;

    /**
     * 问题
     */
    private String questionStem;

    private String knowledgeLevel;

    private String knowledgeMission;

    private Integer questionScore;

    private String status;

    private Date createTime;
}
