/*
 * Lists one question for paged results. It has the fields of ResQuestionDto without the options,
 * plus creation and update times.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("题目列表")
public class ResQuestionListDto implements Serializable {

    private static final long serialVersionUID = 7806550881965239466L;

    @ApiModelProperty(notes = "题目id")
    private Long id;

    @ApiModelProperty(notes = "题目类型")
    private String questionType;

    @ApiModelProperty(notes = "题目名称")
    private String questionName;

    @ApiModelProperty(notes = "题目语音")
    private String voice;

    /**
     * The level id is held as a String, so ordering by it is text order, for example "10" before
     * "9".
     */
    @ApiModelProperty(notes = "题目等级ID")
    private String questionLevelId;

    @ApiModelProperty(notes = "题目等级名称")
    private String questionLevelName;

    @ApiModelProperty(notes = "书名")
    private String bookName;

    @ApiModelProperty(notes = "知识点")
    private String knowledgePoint;

    @ApiModelProperty(notes = "知识点类型")
    private String knowledgeType;

    /**
     * N marks an unused question and Y a used one. Nothing here limits the value to those two.
     */
    @ApiModelProperty(notes = "使用状态(N-未使用，Y-已使用)")
    private String useStatus;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;
}
