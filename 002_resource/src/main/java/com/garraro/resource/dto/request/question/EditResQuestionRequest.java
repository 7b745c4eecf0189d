/*
 * Full editable form of a question, with its id, content, level, book, knowledge point, status,
 * audit fields and nested option list. No field carries a validation constraint, so any may arrive
 * null.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("编辑题目入参")
public class EditResQuestionRequest implements Serializable {

    private static final long serialVersionUID = 2968326827983997319L;

    @ApiModelProperty(notes = "题目id")
    private Long id;

    @ApiModelProperty(notes = "题目类型")
    private String questionType;

    @ApiModelProperty(notes = "题目名称")
    private String questionName;

    @ApiModelProperty(notes = "题目语音")
    private String voice;

    /**
     * The level id is a String beside questionLevelName, and nothing here checks that the two
     * agree.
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

    @ApiModelProperty(notes = "状态")
    private String status;

    @ApiModelProperty(notes = "创建人")
    private String createBy;

    /**
     * createTime and updateTime are java.util.Date values, so their JSON text form depends on the
     * mapper's date settings.
     */
    @ApiModelProperty(notes = "创建时间")
    private Date createTime;

    @ApiModelProperty(notes = "修改人")
    private String updateBy;

    @ApiModelProperty(notes = "修改时间")
    private Date updateTime;

    @ApiModelProperty(notes = "题目选项")
    private List<QuestionItemRequest> itemList;
}
