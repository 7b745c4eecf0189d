/*
 * Asks for the missions of one map, named by a required id, and does not extend BaseRequest.
 */
package com.garraro.resource.dto.request.mission;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("地图关卡列表入参")
public class GetMissionListRequest implements Serializable {

    private static final long serialVersionUID = 3794407290320581395L;

    @ApiModelProperty(notes = "地图id", required = true)
    @NotNull
    private Long id;
}
