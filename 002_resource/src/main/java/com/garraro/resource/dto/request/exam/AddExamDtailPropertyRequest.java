/*
 * Carries the input for attaching score and knowledge-point level and mission properties to one
 * exam detail, which the exam ID and detail ID pick out.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("考试详情添加属性参数")
public class AddExamDtailPropertyRequest implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible across recompiles.
     */
    private static final long serialVersionUID = -4137731851072407992L;

    /**
     * 考试id
     */
    @ApiModelProperty(notes = "考试ID",required = true)
    private Long examId;

    /**
     * 详情id
     */
    @ApiModelProperty(notes = "考试详情ID",required = true)
    private Long detailId;

    /**
     * 分数
     */
    @ApiModelProperty(notes = "分数",required = true)
    private String questionScore;

    /**
     * 知识点等级
     */
    @ApiModelProperty(notes = "知识点等级",required = true)
    private String knowledgeLevel;

    /**
     * 知识点所属关卡
     */
    @ApiModelProperty(notes = "知识点所属关卡",required = true)
    private String knowledgeMission;

}
