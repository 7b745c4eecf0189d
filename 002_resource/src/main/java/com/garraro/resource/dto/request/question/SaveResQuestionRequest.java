/*
 * Input for adding a question, with the same content fields as the edit request but without id,
 * status or times, plus creator and updater names and the option list.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("添加题目入参")
public class SaveResQuestionRequest implements Serializable {

    private static final long serialVersionUID = 5590017189220837211L;

    @ApiModelProperty(notes = "题目类型")
    private String questionType;

    @ApiModelProperty(notes = "题目名称")
    private String questionName;

    @ApiModelProperty(notes = "题目语音")
    private String voice;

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
     * createBy and updateBy are taken from the body as sent, and this class does not fill them in.
     */
    @ApiModelProperty(notes = "创建人")
    private String createBy;

    @ApiModelProperty(notes = "修改人")
    private String updateBy;

    /**
     * itemList has no constraint, so a question may arrive with an empty or null option list.
     */
    @ApiModelProperty(notes = "题目选项")
    private List<QuestionItemRequest> itemList;
}
