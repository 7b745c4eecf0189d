/*
 * Names a user by uid and a user mission by missionId, as the input for reissuing that mission's
 * energy stones.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("补发关卡能量石入参")
public class SendMissionStoneDto implements Serializable {

    private static final long serialVersionUID = 7757759293293357134L;

    @ApiModelProperty(notes = "用户uid")
    private String uid;

    /**
     * missionId is the id of the user's mission record, held as a Long with no constraint.
     */
    @ApiModelProperty(notes = "用户关卡id")
    private Long missionId;
}
