/*
 * Serializable evaluation header plus one page of its questions, documented for Swagger.
 */
package com.garraro.resource.dto;

import com.github.pagehelper.PageInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("蓝思评测题目分页")
public class LexileEvaluationPageDto implements Serializable {

    private static final long serialVersionUID = 1289437375883363438L;

    @ApiModelProperty(notes = "评测id")
    private Long id;

    @ApiModelProperty(notes = "等级id")
    private Integer levelId;

    @ApiModelProperty(notes = "能量石数")
    private Integer stoneNum;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;

    /**
     * PageHelper's PageInfo wraps this page's question entries with paging details such as page
     * number, page size and total, so clients can request further pages.
     */
    @ApiModelProperty(notes = "评测题目(分页)")
    private PageInfo<LexileEvaluationQuestionListDto> questionDtoList;
}
