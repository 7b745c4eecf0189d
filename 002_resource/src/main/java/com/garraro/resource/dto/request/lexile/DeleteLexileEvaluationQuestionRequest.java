/*
 * Names, by its id, the Lexile evaluation question to delete.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("删除蓝思评测题目入参")
public class DeleteLexileEvaluationQuestionRequest implements Serializable {

    private static final long serialVersionUID = -8343905878761393613L;

    @ApiModelProperty(notes = "题目id", required = true)
    @NotNull
    private Long id;
}
