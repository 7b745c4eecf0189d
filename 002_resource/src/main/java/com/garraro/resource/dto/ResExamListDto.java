/*
 * Lists one exam with the same header fields as ResExamDto but without detailList.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("考试列表")
public class ResExamListDto implements Serializable {

    private static final long serialVersionUID = -1807684930709430316L;

    @ApiModelProperty(notes = "考试id")
    private Long id;

    /**
     * A Short, so counts above 32767 cannot be held.
     */
    @ApiModelProperty(notes = "题目数量")
    private Short questionNum;

    @ApiModelProperty(notes = "考试评语")
    private String remark;

    /**
     * N marks an unused exam and Y a used one, but this field accepts any other String too.
     */
    @ApiModelProperty(notes = "使用状态(N-未使用，Y-已使用)")
    private String useStatus;

    @ApiModelProperty(notes = "状态")
    private String status;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;
}
