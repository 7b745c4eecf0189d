/*
 * Input for adding a Lexile evaluation at a given level.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("添加蓝思评测入参")
public class SaveLexileEvaluationRequest implements Serializable {

    private static final long serialVersionUID = -6549690642872563872L;

    /**
     * Only a null levelId is rejected, and only when javax.validation runs on the object; stoneNum
     * has no constraint and may be null.
     */
    @ApiModelProperty(notes = "等级id", required = true)
    @NotNull
    private Integer levelId;

    @ApiModelProperty(notes = "能量石数")
    private Integer stoneNum;
}
