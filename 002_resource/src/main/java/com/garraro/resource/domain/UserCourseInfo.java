package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户课程答题记录: one answer to one question of a course page.
 */
@Data
public class UserCourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String uid;

    private String missionCode;

    /**
     * CourseBook id
     */
    private Long courseId;

    private Integer pageId;

    private Integer groupId;

    private Integer questionId;

    private String result;

    private Integer wrongNumber;

    private Integer timeoutNumber;

    private Integer quantity;

    private Double speechAccuracy;

    private Double speechFluency;

    private Integer stoneNum;

    private Integer maxStoneNum;

    /**
     * Y when stoneNum equals maxStoneNum
     */
    private String acquireAll;

    /**
     * report version this answer was counted in
     */
    private Integer version;

    private Date createTime;
}
