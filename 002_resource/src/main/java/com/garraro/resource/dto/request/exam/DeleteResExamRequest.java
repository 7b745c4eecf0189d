/*
 * Names the exam to delete by its id.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("删除考试入参")
public class DeleteResExamRequest implements Serializable {

    private static final long serialVersionUID = -5642702533886419075L;

    @ApiModelProperty(notes = "考试id")
    @NotNull
    private Long id;
}
