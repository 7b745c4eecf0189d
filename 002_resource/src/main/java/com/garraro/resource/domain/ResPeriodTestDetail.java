/*
 * One question of a period test, linked by testId and questionId and ordered by questionOrder.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 阶段性测验详情: one question of a test.
 */
@Data
public class ResPeriodTestDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long testId;

    private Long questionId;

    /**
     * 题目顺序
     */
    private Long questionOrder;

    private String status;

    private Date createTime;

    private Date updateTime;
}
