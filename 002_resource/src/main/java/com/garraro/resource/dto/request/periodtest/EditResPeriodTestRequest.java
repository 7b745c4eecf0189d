/*
 * Edits one period test by its id and a new status, neither of which carries a constraint, so both
 * may arrive null.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("编辑阶段性测验入参")
public class EditResPeriodTestRequest implements Serializable {

    private static final long serialVersionUID = 1574732529780839305L;

    @ApiModelProperty(notes = "测验id")
    private Long id;

    @ApiModelProperty(notes = "状态")
    private String status;
}
