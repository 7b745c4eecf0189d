/*
 * Carries the edited fields of one Lexile evaluation question, found by its id, with its options
 * as EditLexileQuestionDetailRequest entries. It holds no evaluationId and no status.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
@ApiModel("编辑蓝思评测题目入参")
public class EditLexileEvaluationQuestionRequest implements Serializable {

    private static final long serialVersionUID = -3763263352969975986L;

    /**
     * id is the only constrained field. Every other field may be null, and this class does not say
     * whether null means keep the value or clear it.
     */
    @ApiModelProperty(notes = "题目id", required = true)
    @NotNull
    private Long id;

    @ApiModelProperty(notes = "题目顺序")
    private Integer idx;

    @ApiModelProperty(notes = "formId")
    private String formId;

    @ApiModelProperty(notes = "formName")
    private String formName;

    @ApiModelProperty(notes = "imsId")
    private String imsId;

    @ApiModelProperty(notes = "内容类型")
    private String questionType;

    @ApiModelProperty(notes = "题目类型")
    private String genre;

    @ApiModelProperty(notes = "单词数")
    private Integer wordCount;

    @ApiModelProperty(notes = "文章")
    private String questionText;

    @ApiModelProperty(notes = "问题")
    private String questionStem;

    @ApiModelProperty(notes = "知识点所属等级")
    private String knowledgeLevel;

    @ApiModelProperty(notes = "知识点所属关卡")
    private String knowledgeMission;

    @ApiModelProperty(notes = "题目分数")
    private Integer questionScore;

    @ApiModelProperty(notes = "题目选项")
    private List<EditLexileQuestionDetailRequest> detailRequest;
}
