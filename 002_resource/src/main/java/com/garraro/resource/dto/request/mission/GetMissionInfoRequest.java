/*
 * Identifies one mission by id, with an optional learning-time value, and BaseRequest's fields
 * counted in equals and hashCode.
 */
package com.garraro.resource.dto.request.mission;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("关卡id入参")
public class GetMissionInfoRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 5130822952563119735L;

    @ApiModelProperty(notes = "关卡id", required = true)
    @NotNull
    private Long id;

    /**
     * learnTime has no constraint, so null, zero and negative values all pass validation.
     */
    @ApiModelProperty(notes = "学习时长")
    private Integer learnTime;
}
