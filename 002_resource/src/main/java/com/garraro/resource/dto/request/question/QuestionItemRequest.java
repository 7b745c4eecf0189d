/*
 * Describes one answer option of a question as sent by a client: its ordering key, image or text
 * content, and flags for multiple choice and correctness. Lombok's @Data generates the accessors
 * and value-based equality.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "题目选项")
@Data
public class QuestionItemRequest implements Serializable {

    private static final long serialVersionUID = -3354791182940194447L;

    @ApiModelProperty( notes = "题目选项ID", required = false)
    private Long id;

    @ApiModelProperty( notes = "选项key（注：有序。题目类型为拼图时，选项key升序代表拼图正确答案）", required = true)
    private String itemKey;

    @ApiModelProperty( notes = "选项资源（如:图片选项）", required = true )
    private String resItem;

    @ApiModelProperty( notes = "文字选项", required = false)
    private String textItem;

    /**
     * Boolean objects with no default, so an omitted flag stays null rather than false, despite
     * required = true.
     */
    @ApiModelProperty( notes = "是否多选（适用对象：题目类型未选择题）", required = true )
    private Boolean isMultiChocie;

    @ApiModelProperty( notes = "答案解析", required = false)
    private String answerAnalysis;

    @ApiModelProperty( notes = "是否正确答案（适用对象：题目类型为选择题）", required = true )
    private Boolean isTrueAnswer;

}
