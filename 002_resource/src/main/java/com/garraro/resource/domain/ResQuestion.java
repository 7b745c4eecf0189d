/*
 * Question row with type, name, audio, level, knowledge tags and editors. Options are held in
 * ResQuestionItem rows that point back by questionId.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 题目
 */
@Data
public class ResQuestion implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * CHOICE-选择，CONNECT-连线，DRAG-拖拽，JIGSAW-拼图,RANDOM-随机
     */
    private String questionType;

    private String questionName;

    /**
     * 音频
     */
    private String voice;

    /**
     * A String, while ids elsewhere in this class are Long.
     */
    private String questionLevelId;

    private String questionLevelName;

    private String bookName;

    /**
     * 知识点
     */
    private String knowledgePoint;

    private String knowledgeType;

    /**
     * 使用状态 (N-未使用，Y-已使用)
     */
    private String useStatus;

    private String status;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
