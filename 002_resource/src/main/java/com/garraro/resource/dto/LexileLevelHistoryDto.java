/*
 * Records one user's Lexile evaluation run: the question and correct counts, the level before and
 * after, the Lexile score with its standard error, the start and end times, the status, a
 * promotion flag, and the evaluation itself nested.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("蓝思评测记录")
public class LexileLevelHistoryDto implements Serializable {

    private static final long serialVersionUID = 3713016680970333746L;

    /**
     * Ids here are Integer, while the question and option DTOs in this package hold their ids as
     * Long.
     */
    @ApiModelProperty(notes = "评测记录id")
    private Integer id;

    @ApiModelProperty(notes = "用户uid")
    private String uid;

    @ApiModelProperty(notes = "评测id")
    private Integer evaluationId;

    @ApiModelProperty(notes = "年龄")
    private Integer age;

    @ApiModelProperty(notes = "测试题数量")
    private Integer testNum;

    @ApiModelProperty(notes = "做对题数量")
    private Integer correctNum;

    @ApiModelProperty(notes = "所在等级")
    private String levelCode;

    @ApiModelProperty(notes = "评测时等级")
    private String originLevelCode;

    @ApiModelProperty(notes = "蓝思指数")
    private Integer lexileScore;

    @ApiModelProperty(notes = "SEM (标准误差)")
    private Integer lexileSem;

    @ApiModelProperty(notes = "评测等级")
    private String lexileLevel;

    @ApiModelProperty(notes = "开始评估时间")
    private Date startTime;

    @ApiModelProperty(notes = "结束评估时间")
    private Date endTime;

    /**
     * Status is a plain String. The annotation names UNDERWAY, UNCOMPLETED and COMPLETED, but no
     * enum or check limits it to those values.
     */
    @ApiModelProperty(notes = "状态(UNDERWAY/UNCOMPLETED/COMPLETED)")
    private String status;

    @ApiModelProperty(notes = "是否晋级")
    private Boolean promotion;

    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    /**
     * Nests the whole evaluation object, so Java serialization of a history record also writes
     * that object and everything it holds.
     */
    @ApiModelProperty(notes = "评测题目")
    private LexileEvaluationDto evaluation;
}
