/*
 * Holds one row of a mission report: where the mission sits (level code, map and mission index),
 * its type code and name, and counters for views, starts, paid starts, invites and completions.
 * Lombok @Data generates getters, setters, equals, hashCode and toString over all fields, and the
 * Swagger annotations describe each field in the API model.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 关卡报表信息
 * </p>
 *
 */
@ApiModel("关卡报表信息")
@Data
public class MissionReportDto implements Serializable{

    /**
     * Fixed serial version; keep it unchanged so instances serialized earlier can still be read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @ApiModelProperty(notes = "主键ID")
    private Long id;

    /**
     * 等级Code
     */
    @ApiModelProperty(notes = "等级Code")
    private String levelCode;

    /**
     * 地图序号
     */
    @ApiModelProperty(notes = "地图序号")
    private String mapIndex;

    /**
     * 关卡序号
     */
    @ApiModelProperty(notes = "关卡序号")
    private String missionIndex;

    /**
     * 关卡类型code
     */
    @ApiModelProperty(notes = "关卡类型code")
    private String missionType;

    /**
     * 关卡类型名称
     */
    @ApiModelProperty(notes = "关卡类型名称")
    private String missionTypeName;

    /**
     * 关卡名称
     */
    @ApiModelProperty(notes = "关卡名称")
    private String missionName;

    /**
     * 浏览量
     */
    @ApiModelProperty(notes = "浏览量")
    private Integer viewNum;

    /**
     * 开启量
     */
    @ApiModelProperty(notes = "开启量")
    private Integer startNum;

    /**
     * 购买开启量
     */
    @ApiModelProperty(notes = "购买开启量")
    private Integer buyNum;

    /**
     * 邀请量
     */
    @ApiModelProperty(notes = "邀请量")
    private Integer inviteNum;

    /**
     * 通关量
     */
    @ApiModelProperty(notes = "通关量")
    private Integer overNum;

    /**
     * The creation time is kept as text, so its format is whatever the code that fills it writes.
     */
    @ApiModelProperty(notes = "")
    private String createTime;

}
