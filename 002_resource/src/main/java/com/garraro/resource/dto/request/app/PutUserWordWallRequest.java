/*
 * Request body for saving a word to the user's word wall, identifying where the word appears by
 * level code, book code and page number, and carrying the word, its sentence and the sentence's
 * speech URL.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel(value = "收藏单词")
@Data
@EqualsAndHashCode(callSuper = true)
public class PutUserWordWallRequest extends BaseRequest {
    private static final long serialVersionUID = 2648446001630410083L;

    /**
     * 关卡code
     */
    @ApiModelProperty(notes = "关卡Code", required = true)
    @NotEmpty
    private String missionCode;

    /**
     * 图书code
     */
    @ApiModelProperty(notes = "图书Code", required = true)
    @NotEmpty
    private String bookCode;

    /**
     * 页码
     */
    @ApiModelProperty(notes = "页码", required = true)
    @NotNull
    private Byte pageNum;

    /**
     * 单词
     */
    @ApiModelProperty(notes = "单词", required = true)
    @NotEmpty
    private String word;

    /**
     * 句子
     */
    @ApiModelProperty(notes = "句子", required = true)
    @NotEmpty
    private String sentence;

    /**
     * 句子发音地址
     */
    @ApiModelProperty(notes = "句子发音地址", required = true)
    @NotEmpty
    private String ellaSpeechUrl;

}
