/*
 * Carries a level number for setting a user's level mission, with uid inherited from BaseRequest.
 */
package com.garraro.resource.dto.pass;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("设置用户等级关卡入参")
public class SetLevelMissionRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 3263244856220969604L;

    @ApiModelProperty(notes = "等级序号")
    private Integer level;
}
