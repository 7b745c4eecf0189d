/*
 * Carries one second-level ability score for a report and is documented for Swagger. Lombok
 * generates accessors, equality, a builder and both constructors, so instances can be built
 * fluently or filled field by field.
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

@ApiModel(value = "Ira二级指标")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class IraSecondAbilityReportDto implements Serializable{
    /**
     * Fixed so serialized instances stay readable after recompiling; change it only when the field
     * layout changes incompatibly.
     */
    private static final long serialVersionUID = -4185667870827424412L;

    @ApiModelProperty(notes = "主键ID")
    private Integer id;

    @ApiModelProperty(notes = "一级指标code")
    private String firstCode;

    @ApiModelProperty(notes = "二级指标得分")
    private Integer rateScore;

    @ApiModelProperty(notes = "一级指标类型")
    private Integer firstType;

    @ApiModelProperty(notes = "二级指标类型")
    private Integer secondType;

    @ApiModelProperty(notes = "排序")
    private Integer idx;

    @ApiModelProperty(notes = "报告最近一次生成时的时间")
    private Date reportTime;

    @ApiModelProperty(notes = "是否可用状态")
    private String status;

    @ApiModelProperty(notes = "展示状态")
    private String showStatus;
}
