/*
 * Body for searching the word book by keyword, plus BaseRequest's inherited fields.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@ApiModel("单词本-搜索单词请求body")
@Data
public class SearchWordListRequest extends BaseRequest {

    /**
     * No constraint backs required, so a null or empty keyword passes this class.
     */
    @ApiModelProperty(value = "搜索关键字", required = true)
    private String keyword;
}
