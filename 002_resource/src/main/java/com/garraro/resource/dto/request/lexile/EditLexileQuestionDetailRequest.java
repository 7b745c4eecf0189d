/*
 * Carries one option of a Lexile question that is being edited.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("编辑蓝思评测题目选项")
public class EditLexileQuestionDetailRequest implements Serializable {

    private static final long serialVersionUID = 8627665449809258570L;

    /**
     * The option id is a Long with no constraint, so an entry may arrive without one.
     */
    @ApiModelProperty(notes = "选项id")
    private Long id;

    @ApiModelProperty(notes = "选项key")
    private String optionKey;

    @ApiModelProperty(notes = "选项内容")
    private String optionContent;

    @ApiModelProperty(notes = "选项类型")
    private String optionType;

    /**
     * The field is a Boolean wrapper, so Lombok's accessors are getIsMultiChocie and
     * setIsMultiChocie, and null is allowed.
     */
    @ApiModelProperty(notes = "是否多选")
    private Boolean isMultiChocie;

    @ApiModelProperty(notes = "是否正确答案")
    private Boolean isTrueAnswer;
}
