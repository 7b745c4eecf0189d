/*
 * Holds a map's display images and bookkeeping data, and ties the map to a level through level
 * code, name and position order. Lombok @Data supplies accessors, and Serializable allows
 * instances to be serialized.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 地图Dto
 */
@ApiModel("地图信息")
@Data
public class MapDto implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible across recompiles while it
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -3620331539931634430L;

	@ApiModelProperty("主键")
    private	Long id;
	
	@ApiModelProperty("code")
	private String mapCode;
	
	@ApiModelProperty("地图名称")
	private String mapName;
	
	@ApiModelProperty("地图所在等级位置序号")
	private Integer levelOrder;
	
	@ApiModelProperty("所属等级code")
	private String levelCode;
	
	@ApiModelProperty("所属等级名称")
	private String levelName;
	
	@ApiModelProperty("所属单元预留")
	private String unit;

	/**
	 * Starts at 0 rather than null, so a map with no count set reports zero missions.
	 */
	@ApiModelProperty("关卡数量")
    private Integer missionNum = 0;
	
	@ApiModelProperty("背景图片")
	private String backgroundUrl;
	
	@ApiModelProperty("创建时间")
	private Date createTime;
	
	@ApiModelProperty("修改时间")
	private Date updateTime;
	
	@ApiModelProperty("数据状态(SURE-已确认,UNSURE-待确认,DELETE-删除)")
	private String status;

	@ApiModelProperty("地图动效")
	private String dynamicUrl;

	@ApiModelProperty("地图图标")
	private String icoUrl;

	@ApiModelProperty("地图底部图片")
	private String bottomUrl;
	private String androidVerion;
	private String iosVersion;

	private String createBy;
	private String updateBy;
	
	private Integer stoneNum;
	
	/**
	 * This is a wrapper type with no default, so it stays null until set, unlike missionNum.
	 */
	private Boolean userMapFlag;
}
