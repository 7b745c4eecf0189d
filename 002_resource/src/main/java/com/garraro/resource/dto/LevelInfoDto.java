/*
 * Carries one level's reading-ability index range, description and label. Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 
 * @description 等级信息
 *
 */
@ApiModel("等级信息")
@Data
public class LevelInfoDto {

	@ApiModelProperty("阅读能力指数(起始区间)")
	private String readStartIndex;
	
	@ApiModelProperty("阅读能力指数(结束区间)")
	private String readEndIndex;
	
	/**
	 * Defaults to false, so a level counts as unsuitable unless a caller sets it.
	 */
	@ApiModelProperty("是否适合当前用户")
	private Boolean enable = false;
	
	@ApiModelProperty("等级能力介绍")
	private String levelAbilityDesc;
	
	@ApiModelProperty("等级")
	private String level;
	
}
