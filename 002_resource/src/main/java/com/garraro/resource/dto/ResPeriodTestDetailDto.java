/*
 * Describes one question slot in a period test, with its order and the full question nested as
 * ResQuestionDto.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("阶段性测验题目详情")
public class ResPeriodTestDetailDto implements Serializable {

    private static final long serialVersionUID = -7552003257604852780L;

    @ApiModelProperty(notes = "测验详情id")
    private Long id;

    @ApiModelProperty(notes = "测验id")
    private Long testId;

    @ApiModelProperty(notes = "题目id")
    private Long questionId;

    /**
     * questionOrder is a Long position, and nothing here checks a test's slots for gaps or
     * duplicates.
     */
    @ApiModelProperty(notes = "题目顺序")
    private Long questionOrder;

    @ApiModelProperty(notes = "题目")
    private ResQuestionDto questionDto;
}
