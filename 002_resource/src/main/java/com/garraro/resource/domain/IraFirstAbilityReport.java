/*
 * First-level ability report row, linked to a report by reportCode. It holds counts, their change
 * and an interaction quality score.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * Ira一级指标报告
 */
@Data
public class IraFirstAbilityReport {
    private Integer id;

    private String firstCode;

    private String reportCode;

    private Integer iraNum;

    private Integer iraNumChange;

    private Integer interactTotal;

    private Integer interactFinished;

    /**
     * Float, while the other measures here are whole-number Integers.
     */
    private Float interactQuality;

    private Integer firstType;

    private Integer idx;

    private Date reportTime;

    private String status;
}
