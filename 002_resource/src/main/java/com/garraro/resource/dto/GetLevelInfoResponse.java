/*
 * Describes a user's level: the Lexile measure and the level code as strings, plus a list of
 * per-level detail objects.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(value = "获取等级信息")
public class GetLevelInfoResponse {

    @ApiModelProperty(value = "用户蓝思指数")
    private String levelLexile;

    @ApiModelProperty(value = "用户等级")
    private String levelCode;

    @ApiModelProperty(value = "等级信息详情")
    private List<LevelInfoDto> levelInfoDto;

}
