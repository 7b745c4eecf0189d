/*
 * One question of an exam, linked by examId and questionId and ordered by questionOrder. It
 * carries its score and knowledge tags.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 考试详情: one question of an exam.
 */
@Data
public class ResExamDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long examId;

    private Long questionId;

    /**
     * 题目顺序
     */
    private Long questionOrder;

    /**
     * 分数
     */
    private Integer questionScore;

    /**
     * 知识点等级
     */
    private String knowledgeLevel;

    /**
     * 知识点所属关卡
     */
    private String knowledgeMission;
}
