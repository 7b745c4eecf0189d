/*
 * Input for adding a period test that carries only a status, documented as NORMAL, with no
 * constraint enforcing that value.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("添加阶段性测验入参")
public class SaveResPeriodTestRequest implements Serializable {

    private static final long serialVersionUID = 9054375273614007427L;

    @ApiModelProperty(notes = "状态(NORMAL)")
    private String status;
}
