/*
 * Holds the data returned for a share page: reading durations and totals, pronunciation accuracy
 * and fluency, word and sentence counts, energy stones, and the user's name, age and avatar.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "分享页结果数据")
@Data
public class SharePassResultDto implements Serializable {
	private static final long serialVersionUID = 2976276588044253863L;

	@ApiModelProperty(value = "阅读时长")
	private Integer learnTime;

	@ApiModelProperty(value = "读音准确度")
	private Double speechAccuracy;

	@ApiModelProperty(value = "读音流利度")
	private Double speechFluency;

	@ApiModelProperty(value = "跟读单词")
	private Integer followWordNum;

	@ApiModelProperty(value = "收藏单词")
	private Integer collectedWordNum;

	@ApiModelProperty(value = "跟读句子")
	private Integer followSentenceNum;

	@ApiModelProperty(value = "总能量石")
	private Integer stoneNum;

	/**
	 * Kept apart from learnTime as the total reading time; the field name is used as spelled, so
	 * renaming it also renames the accessors Lombok generates.
	 */
	@ApiModelProperty(value = "阅读总时间")
	private Integer learnTimeToal;

	@ApiModelProperty(value = "阅读总数量")
	private Integer readBookNum;

	@ApiModelProperty(value = "姓名")
	private String name;

	@ApiModelProperty(value = "年龄")
	private Integer age;

	@ApiModelProperty(value = "用户头像")
	private String avatar;
}
