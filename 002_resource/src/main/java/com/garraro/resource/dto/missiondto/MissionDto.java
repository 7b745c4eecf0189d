/*
 * A plain serializable carrier for one mission record: its code, name, owning map, order index,
 * coordinates, type code, linked resource, parent code, pass threshold, stone count and status.
 * Lombok generates the accessors, equals, hashCode and toString, and the Swagger annotations feed
 * the API documentation, so the class itself has no logic. Every field is a wrapper or String
 * type, so any of them can be null when not supplied.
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
 * The generated equals and hashCode compare every non-static field, id included, so two records
 * that differ only in id are not equal.
 */
@ApiModel("关卡信息")
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MissionDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -319557345650783084L;

    /**
     * missionType holds the integer codes 0 to 4 listed in its annotation, but nothing in this
     * class checks that range.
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
     * 地图code
     */
    @ApiModelProperty(notes = "地图code")
    private String mapCode;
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
    /**
     * 父关卡(nature为神秘关卡不能为空)
     */
    @ApiModelProperty(notes = "父关卡(nature为神秘关卡不能为空)")
    private String parentCode;
    /**
     * 过关答题正确数
     */
    @ApiModelProperty(notes = "过关答题正确数")
    private Integer passNum;
    /**
     * 关卡能量石个数
     */
    @ApiModelProperty(notes = "关卡能量石个数")
    private Integer missionStoneNum;
    /**
     * 数据状态(NORMAL-正常,DELETE-删除)
     */
    @ApiModelProperty(notes = "数据状态(NORMAL-正常,DELETE-删除)")
    private String status;
}
