/*
 * Names one period test to delete.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("删除阶段性测验入参")
public class DeleteResPeriodTestRequest implements Serializable {

    private static final long serialVersionUID = -8483408594426616095L;

    @ApiModelProperty(notes = "测验id")
    @NotNull
    private Long id;
}
