package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户课程学习报告, one row per version of a user's report on a mission.
 */
@Data
public class UserCourseReport implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String uid;

    private String missionCode;

    private Integer version;

    private Integer stoneNum;

    private Integer learnTime;

    private Double speechFluency;

    private Double speechAccuracy;

    /**
     * 跟读单词数
     */
    private Integer followWordNum;

    /**
     * 跟读句子数
     */
    private Integer followSentenceNum;

    /**
     * 收藏单词数
     */
    private Integer collectedWordNum;

    private Date createTime;
}
