/*
 * Describes one question slot to save into an exam: question id, order, score, knowledge level and
 * mission. It matches ResExamDetailDto without the slot id, the exam id and the nested question.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("添加考试详情参数")
public class SaveExamDetailRequest implements Serializable {

    private static final long serialVersionUID = 1327383047580325819L;

    @ApiModelProperty(notes = "题目id")
    private Long questionId;

    /**
     * The order is a Long and the score an Integer, and both are null when unset, not zero.
     */
    @ApiModelProperty(notes = "题目顺序")
    private Long questionOrder;

    @ApiModelProperty(notes = "分数")
    private Integer questionScore;

    @ApiModelProperty(notes = "知识点等级")
    private String knowledgeLevel;

    @ApiModelProperty(notes = "知识点所属关卡")
    private String knowledgeMission;
}
