/*
 * Second-level ability report row, grouped under firstCode and typed by firstType and secondType.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * Ira二级指标报告
 */
@Data
public class IraSecondAbilityReport {
    private Integer id;

    private String firstCode;

    private Integer rateScore;

    private Integer firstType;

    private Integer secondType;

    private Integer idx;

    private Date reportTime;

    private String status;

    private String showStatus;
}
