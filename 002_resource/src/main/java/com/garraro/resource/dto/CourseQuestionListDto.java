/*
 * Holds one row of a course's question list: its position, the question id, a knowledge point and
 * a type, with Lombok generating the accessors.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "课程题目列表返回值")
public class CourseQuestionListDto implements Serializable {
    /**
     * Kept fixed so Java serialization of this bean stays compatible between builds.
     */
    private static final long serialVersionUID = -4050289297487684337L;

    @ApiModelProperty(value = "序号")
    private Integer srialNumber;

    @ApiModelProperty(value = "题目id")
    private Long questionId;

    @ApiModelProperty(value = "知识点")
    private String knowledgePoint;

    @ApiModelProperty(value = "类型")
    private String type;
}
