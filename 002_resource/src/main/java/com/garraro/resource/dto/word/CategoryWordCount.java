/*
 * One word-book category code paired with its word count.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单词本-类别单词数")
public class CategoryWordCount {

    @ApiModelProperty("类别code")
    private String categoryCode;

    @ApiModelProperty("单词数")
    private Integer counts;

}
