/*
 * Returns one exam with its header fields and its question slots in detailList, each one a
 * ResExamDetailDto.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("考试详情")
public class ResExamDto implements Serializable {

    private static final long serialVersionUID = -1269627938508101057L;

    @ApiModelProperty(notes = "考试id")
    private Long id;

    /**
     * A Short caps the count at 32767. It is stored apart from detailList, so nothing here keeps
     * it equal to the size of that list.
     */
    @ApiModelProperty(notes = "题目数量")
    private Short questionNum;

    @ApiModelProperty(notes = "考试评语")
    private String remark;

    /**
     * useStatus holds N when unused and Y once used, as a plain String with no check.
     */
    @ApiModelProperty(notes = "使用状态(N-未使用，Y-已使用)")
    private String useStatus;

    @ApiModelProperty(notes = "状态")
    private String status;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;

    @ApiModelProperty(notes = "考试题目列表")
    private List<ResExamDetailDto> detailList;
}
