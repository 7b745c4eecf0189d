/*
 * Carries one map's display and progress data for a user, and is serializable and described for
 * Swagger. Lombok generates the accessors, a builder, and the no-arg and all-args constructors
 * alongside two hand-written ones.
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
@NoArgsConstructor
@ApiModel(value = "用户地图信息")
public class UserMapDto implements Serializable {
	/**
	 * Fixed so serialized instances stay compatible as long as the field layout matches.
	 */
	private static final long serialVersionUID = -5743301183779733531L;
	/**
	 * 主键
	 */
	@ApiModelProperty(notes = "主键")
	private Long id;
	/**
	 * 地图名
	 */
	@ApiModelProperty(value = "地图名")
	private String mapName;

	/**
	 * 地图动效
	 */
	@ApiModelProperty(value = "地图动效")
	private String dynamicUrl;

	/**
	 * 总的关卡数
	 */
	@ApiModelProperty(value = "总的关卡数")
	private Integer missionNum = 0 ;

	/**
	 * 已过关卡数
	 */
	@ApiModelProperty(value = "已过关卡数")
	private Integer userMissionNum = 0 ;

	/**
	 * 已获得能量石数
	 */
	@ApiModelProperty(value = "已获得能量石数")
	private Integer gotStoneNum = 0 ;

	/**
	 * 还可以获得能量石数
	 */
	@ApiModelProperty(value = "还可以获得能量石数")
	private Integer surplusStoneNum = 0 ;

	/**
	 * 地图序号
	 */
	@ApiModelProperty(value = "地图序号")
	private Integer mapIndex;
	/**
	 * 地图状态
	 */
	@ApiModelProperty(value = "地图状态")
	private String status;

	/**
	 * 地图图标
	 */
	@ApiModelProperty(value = "地图图标")
	private String icoUrl;

	/**
	 * 地图进行的状态 已过关(PASS) 进行中(DOING) 未开始(NOTSTARTED)
	 */
	@ApiModelProperty(value = "地图进行的状态 已过关(PASS) 进行中(DOING) 未开始(NOTSTARTED)")
	private String processStatus;

	/**
	 * Sets only the map name; the four counters keep their initializer value of 0 and every other
	 * field stays null.
	 */
	public UserMapDto(String mapName){
		this.mapName = mapName;
	}

	/**
	 * The gained, surplus and passed counts keep their initializer value of 0; missionNum takes
	 * the argument as given, so passing null leaves it null.
	 */
	public UserMapDto(String mapName,Integer missionNum,String dynamicUrl,String status,Long id){
		this.mapName = mapName;
		this.missionNum = missionNum;
		this.dynamicUrl = dynamicUrl;
		this.status = status;
		this.id = id;
	}

}
