/*
 * Reading report row kept per uid and map. Each running total sits beside an increase field, and
 * reportTime sits beside lastReportTime.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * Ira阅读报告, one per uid and map
 */
@Data
public class IraReadReport {
    private Long id;

    private String reportCode;

    private String uid;

    private String mapCode;

    private Integer completedMissionNum;

    private Integer totalMission;

    /**
     * 阅读时长（分钟）
     */
    private Integer readTime;

    /**
     * The increase paired with readTime. The same total-and-increase pattern repeats for completed
     * courses and read counts.
     */
    private Integer readTimeIncrease;

    private Integer completedCourse;

    private Integer completedCourseIncrease;

    private Integer readCount;

    private Integer readCountIncrease;

    private Date reportTime;

    private Date lastReportTime;

    private Date firstSuccessTime;

    private Integer totalPassCount;
}
