/*
 * Period test row: question count as a Short, a use status and a record status.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 阶段性测验
 */
@Data
public class ResPeriodTest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 题目数量
     */
    private Short questionNum;

    /**
     * 使用状态 (N-未使用，Y-已使用)
     */
    private String useStatus;

    private String status;

    private Date createTime;

    private Date updateTime;
}
