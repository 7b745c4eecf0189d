/*
 * One answered question in a test result: the question id and type, whether the answer was
 * correct, and the options the user chose, each option held as a TestAnswerItemRequest.
 */
package com.garraro.resource.dto.request.app;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Implements Serializable directly rather than extending BaseRequest, so equals and hashCode cover
 * only the fields declared here.
 */
@ApiModel(value = "测验结果的入参")
@Data
public class TestAnswerInfoRequest implements Serializable {
    private static final long serialVersionUID = -4586120279451420527L;

    /**
     * 题目id
     */
    @ApiModelProperty(value = "题目id")
    @NotNull
    private Integer questionId;

    /**
     * 题目类型
     * CHOICE-选择，CONNECT-连线，DRAG-拖拽，JIGSAW-拼图,RANDOM-随机
     */
    @ApiModelProperty(value = "题目类型 CHOICE-选择，CONNECT-连线，DRAG-拖拽，JIGSAW-拼图,RANDOM-随机")
    @NotEmpty
    private String questionType;

    /**
     * 回答正确与否
     */
    @ApiModelProperty(value = "回答正确与否")
    @NotNull
    private Boolean isTrue;

    /**
     * 用户选项
     */
    @ApiModelProperty(value = "用户选项")
    @NotNull
    private List<TestAnswerItemRequest> testAnswerItems;

}
