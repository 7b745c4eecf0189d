/*
 * One word-list entry: the word, its image URL and where it came from.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("单词本-单词列表返回data")
@Data
public class WordListResponse {

    @ApiModelProperty("单词")
    private String word;

    @ApiModelProperty("单词图片url")
    private String imgUrl;


    /**
     * Plain string; the values base and follow are documented here but not enforced.
     */
    @ApiModelProperty("单词来源 base-基础词库 follow-课程动画书")
    private String sourceType;

}
