/*
 * Describes one question slot in an exam: its order, score and knowledge level and mission, with
 * the full question nested as ResQuestionDto.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("考试题目详情")
public class ResExamDetailDto implements Serializable {

    private static final long serialVersionUID = -4965679412275766092L;

    @ApiModelProperty(notes = "考试详情id")
    private Long id;

    @ApiModelProperty(notes = "考试id")
    private Long examId;

    /**
     * questionId repeats the id that questionDto holds when both are filled, and this class does
     * not keep the two in step.
     */
    @ApiModelProperty(notes = "题目id")
    private Long questionId;

    @ApiModelProperty(notes = "题目顺序")
    private Long questionOrder;

    @ApiModelProperty(notes = "分数")
    private Integer questionScore;

    @ApiModelProperty(notes = "知识点等级")
    private String knowledgeLevel;

    @ApiModelProperty(notes = "知识点所属关卡")
    private String knowledgeMission;

    @ApiModelProperty(notes = "题目")
    private ResQuestionDto questionDto;
}
