/*
 * Plain record of a user's progress on one course, placed by book, level, map and mission codes,
 * with its stage, status, study time and speech scores; Lombok generates the accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户课程
 */
@Data
public class UserCourse {
    private Long id;

    private String uid;

    private String bookCode;

    private String courseCode;

    private String levelCode;

    private String mapCode;

    private String missionCode;

    /**
     * CLASSROOM, SELF_STUDY or TEST
     */
    private String process;

    /**
     * NOTSTARTED, DOING or PASS
     */
    private String status;

    /**
     * 学习时长
     */
    private Integer learnTime;

    /**
     * 流利度
     */
    private Double speechFluency;

    /**
     * 音准度
     */
    private Double speechAccuracy;

    private Date createTime;

    private Date updateTime;
}
