/*
 * Names, by its id, the course whose details are wanted.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("课程详情入参")
public class GetCourseInfoReq implements Serializable {

    private static final long serialVersionUID = -2582641047530849228L;

    @ApiModelProperty(notes = "课程id", required = true)
    @NotNull
    private Integer id;
}
