/*
 * Serializable level list entry for Swagger-documented responses, giving a level's id, code,
 * alias, index, use status and map count.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("等级列表")
public class LevelListDto implements Serializable {

    private static final long serialVersionUID = 8968982720589437573L;

    @ApiModelProperty(notes = "等级id")
    private Integer id;

    @ApiModelProperty(notes = "等级code")
    private String levelCode;

    @ApiModelProperty(notes = "等级别名")
    private String levelName;

    /**
     * levelIndex is the level's order number and is separate from its database id.
     */
    @ApiModelProperty(notes = "等级序号")
    private Integer levelIndex;

    @ApiModelProperty(notes = "使用状态")
    private Integer useStatus;

    @ApiModelProperty(notes = "地图小节数")
    private Integer mapNum;
}
