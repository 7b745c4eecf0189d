/*
 * Carries a mission together with its level and map context: level code and name, map name and the
 * map's order within the level. It has its own copy of the basic mission fields but lacks
 * parentCode, passNum, missionStoneNum and status. It is not a subclass of MissionDto, so turning
 * one into the other means copying each field by hand.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * Lombok's equals and hashCode include every field, so the joined level and map values also affect
 * equality.
 */
@ApiModel("关卡详细信息")
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MissionFullDto implements Serializable {

    /**
     * This class has its own serialVersionUID, separate from MissionDto's; keep it fixed so stored
     * serialized forms stay compatible.
     */
    private static final long serialVersionUID = 204438158449207064L;

    /**
     * The level and map fields below set the annotation's value attribute rather than notes, so
     * Swagger shows their text as the property description.
     */
    @ApiModelProperty(notes = "主键")
    private Long id;

    /**
     * 关卡code
     */
    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    /**
     * 名称
     */
    @ApiModelProperty(notes = "名称")
    private String missionName;

    /**
     * 关卡所属等级code
     */
    @ApiModelProperty("所属等级code")
    private String levelCode;

    /**
     * 关卡所属等级名称
     */
    @ApiModelProperty("所属等级名称")
    private String levelName;

    /**
     * 地图code
     */
    @ApiModelProperty(notes = "地图code")
    private String mapCode;

    /**
     * 地图名称
     */
    @ApiModelProperty("地图名称")
    private String mapName;

    /**
     * 地图所在等级位置序号
     */
    @ApiModelProperty("地图所在等级位置序号")
    private Integer levelOrder;

    /**
     * 序号
     */
    @ApiModelProperty(notes = "序号")
    private Integer missionIndex;
    /**
     * 关卡在地图位置(坐标)
     */
    @ApiModelProperty(notes = "关卡在地图位置(坐标)")
    private String missionCoords;
    /**
     * 关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测
     */
    @ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测")
    private Integer missionType;
    /**
     * 资源id
     */
    @ApiModelProperty(notes = "资源id")
    private Integer resourceId;
    /**
     * 资源名称
     */
    @ApiModelProperty(notes = "资源名称")
    private String resourceName;
}
