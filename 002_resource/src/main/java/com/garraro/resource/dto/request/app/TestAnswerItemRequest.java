/*
 * One option the user picked for a question, identified by itemId; questionId and itemKey are
 * optional and carry no validation constraint.
 */
package com.garraro.resource.dto.request.app;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel(value = "用户选择的结果")
@Data
public class TestAnswerItemRequest implements Serializable {

    /**
     * Changing this id makes previously serialized option objects fail to deserialize.
     */
    private static final long serialVersionUID = 3093949986141236944L;

    /**
     * 选项id
     */
    @ApiModelProperty(value = "选项id")
    @NotNull
    private Integer itemId;


    /**
     * 题目id
     */
    @ApiModelProperty(value = "题目id")
    private Integer questionId;


    /**
     * 选项key
     */
    @ApiModelProperty(value = "选项key")
    private String itemKey;

}
