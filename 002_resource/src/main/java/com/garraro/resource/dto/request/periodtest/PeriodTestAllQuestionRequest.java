/*
 * Asks for every question of one period test, named by testId, which has no constraint and may be
 * null.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("查询阶段性测验所有题目入参")
public class PeriodTestAllQuestionRequest implements Serializable {

    private static final long serialVersionUID = 5450942899213205816L;

    @ApiModelProperty(notes = "测验id")
    private Long testId;
}
