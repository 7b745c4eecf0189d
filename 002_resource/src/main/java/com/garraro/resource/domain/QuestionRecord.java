/*
 * Answer record of a user for one question of a test mission, holding examId, examType and whether
 * the answer was correct.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户答题记录 of a test mission.
 */
@Data
public class QuestionRecord {
    private Long id;

    private String uid;

    private String missionCode;

    private Integer examId;

    private String examType;

    private Long questionId;

    /**
     * 回答正确与否
     */
    private Boolean isTrue;

    private Date createTime;
}
