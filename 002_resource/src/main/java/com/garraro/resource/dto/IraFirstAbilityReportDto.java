/*
 * Serializable report record for one first-level ability indicator. It carries the IRA value and
 * its change, interaction counts, interaction quality and the nested second-level entries. Lombok
 * supplies accessors, a builder, and all-args and no-args constructors.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@ApiModel(value = "Ira一级指标")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IraFirstAbilityReportDto implements Serializable {

	private static final long serialVersionUID = -4494546896105595673L;

	@ApiModelProperty(notes = "主键ID")
	private Integer id;

	@ApiModelProperty(notes = "一级指标code")
	private String firstCode;

	@ApiModelProperty(notes = "报表code")
	private String reportCode;

	@ApiModelProperty(notes = "ira值")
	private Integer iraNum;

	@ApiModelProperty(notes = "ira值变化量")
	private Integer iraNumChange;

	@ApiModelProperty(notes = "互动次数-总题目数")
	private Integer interactTotal;

	@ApiModelProperty(notes = "互动次数-已答题目数")
	private Integer interactFinished;

	@ApiModelProperty(notes = "互动质量")
	private Float interactQuality;

	@ApiModelProperty(notes = "一级能力指标类型")
	private Integer firstType;

	@ApiModelProperty(notes = "排序")
	private Integer idx;

	@ApiModelProperty(notes = "报告最近一次生成时的时间")
	private Date reportTime;

	@ApiModelProperty(notes = "是否可用状态")
	private String status;

	/**
	 * Unlike the boxed fields, this primitive defaults to 0 rather than null when the builder or
	 * no-args constructor leaves it unset.
	 */
	@ApiModelProperty(notes = "保存状态")
	private int saveStatus;
	
	/**
	 * Child second-level indicator entries; stays null unless set explicitly.
	 */
	private List<IraSecondAbilityReportDto> secondAbilitys;

}
