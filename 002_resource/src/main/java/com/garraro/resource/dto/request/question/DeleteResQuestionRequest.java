/*
 * Names one question to delete by an Integer id.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("题目id入参")
public class DeleteResQuestionRequest implements Serializable {

    private static final long serialVersionUID = 9017065079087672235L;

    /**
     * Only null is rejected, so zero or a negative id passes validation.
     */
    @ApiModelProperty(notes = "题目id")
    @NotNull
    private Integer id;
}
