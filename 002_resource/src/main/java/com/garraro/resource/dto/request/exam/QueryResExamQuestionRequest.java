/*
 * Asks for the question at a given position in one exam, keyed by exam ID and question order, with
 * Lombok-generated accessors.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("查询考试题目入参")
public class QueryResExamQuestionRequest implements Serializable {

    private static final long serialVersionUID = -7325757988283661810L;

    /**
     * 考试Id
     */
    @ApiModelProperty(notes = "考试Id",required = true)
    private Long examId;

    /**
     * 题目顺序
     */
    @ApiModelProperty(notes = "题目顺序",required = true)
    private Long questionOrder;

}
