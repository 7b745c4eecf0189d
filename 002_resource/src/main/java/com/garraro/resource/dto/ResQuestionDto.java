/*
 * Returns one question with its type, name, voice, level, book, knowledge point and use status,
 * plus its options as ResQuestionItemDto entries. Exam slots and period-test slots nest this type.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("题目详情")
public class ResQuestionDto implements Serializable {

    private static final long serialVersionUID = -1356094237009990633L;

    @ApiModelProperty(notes = "题目id")
    private Long id;

    @ApiModelProperty(notes = "题目类型")
    private String questionType;

    @ApiModelProperty(notes = "题目名称")
    private String questionName;

    @ApiModelProperty(notes = "题目语音")
    private String voice;

    /**
     * questionLevelId is a String, not a number, so levels compare as text unless a caller parses
     * them.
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

    @ApiModelProperty(notes = "使用状态(N-未使用，Y-已使用)")
    private String useStatus;

    /**
     * itemList is null until it is set, and callers see a null list and an empty list as two
     * different states.
     */
    @ApiModelProperty(notes = "题目选项")
    private List<ResQuestionItemDto> itemList;
}
