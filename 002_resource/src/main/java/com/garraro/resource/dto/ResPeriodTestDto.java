/*
 * Returns one period test with its header fields and its question slots in detailDto, each one a
 * ResPeriodTestDetailDto. Unlike ResExamDto it has no remark.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("阶段性测验详情")
public class ResPeriodTestDto implements Serializable {

    private static final long serialVersionUID = 352206825865763362L;

    @ApiModelProperty(notes = "测验id")
    private Long id;

    /**
     * The Short count is kept apart from detailDto, so nothing here keeps the two equal. The
     * highest value it can hold is 32767.
     */
    @ApiModelProperty(notes = "题目数量")
    private Short questionNum;

    @ApiModelProperty(notes = "使用状态(N-未使用，Y-已使用)")
    private String useStatus;

    @ApiModelProperty(notes = "状态")
    private String status;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;

    @ApiModelProperty(notes = "测验题目列表")
    private List<ResPeriodTestDetailDto> detailDto;
}
