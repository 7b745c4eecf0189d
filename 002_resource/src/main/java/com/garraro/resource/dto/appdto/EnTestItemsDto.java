/*
 * Describes one answer option of a quiz question, keyed by itemKey, shown as an image resource or
 * text, with its explanation and correctness flag.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "测验题目选项列表")
public class EnTestItemsDto implements Serializable {

    private static final long serialVersionUID = 3515465283841179767L;

    @ApiModelProperty(value = "选项id")
    private Long itemId;

    /**
     * Ties the option back to its question, matching EnTestDto.questionId.
     */
    @ApiModelProperty(value = "题目id")
    private Long questionId;

    @ApiModelProperty(value = "选项key")
    private String itemKey;

    @ApiModelProperty(value = "选项资源（如:图片选项）")
    private String resItem;

    @ApiModelProperty(value = "文字选项")
    private String textItem;

    @ApiModelProperty(value = "答案解析")
    private String answerAnalysis;

    /**
     * As a Boolean wrapper this can be null, and Lombok names its accessors getIsTrueAnswer and
     * setIsTrueAnswer.
     */
    @ApiModelProperty(value = "是否正确选项")
    private Boolean isTrueAnswer;
}
