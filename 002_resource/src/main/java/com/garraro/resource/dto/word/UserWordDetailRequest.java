/*
 * Asks for one word's details within a paged word list, identified by the word, its source list, a
 * category for the base list, and a page number and size.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@ApiModel("单词本-单词详情请求body")
@Data
public class UserWordDetailRequest extends BaseRequest {

    @ApiModelProperty(value = "单词", required = true)
    private String word;

    @ApiModelProperty(value = "单词来源 base-基础词库 know-正在认识 collect-我的收藏 follow-待复习", required = true)
    private String sourceType;

    /**
     * Documented as needed only when sourceType is base, but nothing here enforces that, so it may
     * be null for any source.
     */
    @ApiModelProperty(value = "类别id", notes = "base-基础词库 必传")
    private Long categoryId;

    /**
     * pageNo and pageSize are unconstrained Integers, so null, zero and negative values all pass
     * this class.
     */
    @ApiModelProperty(value = "页码", required = true)
    private Integer pageNo;

    @ApiModelProperty(value = "每页数量", required = true)
    private Integer pageSize;
}
