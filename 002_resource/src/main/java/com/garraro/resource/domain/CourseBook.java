package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 整本课程. useStatus and lexileResTypeCode are filled per request and are not columns.
 */
@Data
public class CourseBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String courseName;

    private String courseCode;

    /**
     * 关联动画书code
     */
    private String bookCode;

    private String seriesName;

    /**
     * 蓝思评级
     */
    private String lexileLevel;

    private Integer vocabularyNum;

    private String vocabularyDesc;

    private Integer grammarNum;

    private String grammarDesc;

    private Integer phonicNum;

    private String phonicDesc;

    /**
     * 过关提示语
     */
    private String winTips;

    private String failTips;

    private String videoUrl;

    private String testUrl;

    /**
     * 测试题数量
     */
    private Integer testNum;

    /**
     * NORMAL or EXCEPTION
     */
    private String status;

    private Date createTime;

    private Date updateTime;

    /**
     * 使用状态 (N-未使用，Y-已使用), not stored
     */
    private String useStatus;

    /**
     * 蓝思指数类型, not stored
     */
    private String lexileResTypeCode;
}
