/*
 * Locates one mission by its index, the level code, the map's order within that level, and the map
 * code; Lombok supplies accessors, a builder and both constructors.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@AllArgsConstructor
@ApiModel("地图关卡信息")
@NoArgsConstructor
public class MapMissionDto implements Serializable {

    private static final long serialVersionUID = 8687015594224946370L;

    /**
     * 关卡序号
     */
    @ApiModelProperty(notes="关卡序号")
    private Integer missionIndex;

    /**
     * 蓝思级别code
     */
    @ApiModelProperty(notes="蓝思级别code")
    private String levelCode;

    /**
     * 地图所在等级位置序号
     */
    @ApiModelProperty(notes="地图所在等级位置序号")
    private Integer levelOrder;

    /**
     * Unlike the other fields, this one has no Swagger annotation, so API docs give it no
     * description.
     */
    private String mapCode;

}
