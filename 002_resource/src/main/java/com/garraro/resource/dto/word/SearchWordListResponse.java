/*
 * Search result row pairing a word with its image URL and explanation text, with accessors
 * generated by Lombok @Data.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 单词本-搜索单词dto
 *
 */
@ApiModel("单词本-搜索单词返回data")
@Data
public class SearchWordListResponse {
    @ApiModelProperty("单词")
    private String word;

    @ApiModelProperty("图片url")
    private String imgUrl;

    @ApiModelProperty("释义")
    private String explains;

}
