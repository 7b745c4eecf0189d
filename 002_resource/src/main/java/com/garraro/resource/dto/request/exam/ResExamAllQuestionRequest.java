/*
 * Names the exam whose questions are all wanted by examId, which has no constraint and can be
 * null.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("查询考试所有题目入参")
public class ResExamAllQuestionRequest implements Serializable {

    private static final long serialVersionUID = 8722531466931779365L;

    @ApiModelProperty(notes = "考试id")
    private Long examId;
}
