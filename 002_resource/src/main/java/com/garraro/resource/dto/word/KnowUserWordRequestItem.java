/*
 * One word-book entry marking a word as known or unknown, where isKnow is 1 for known and 0 for
 * unknown.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单词本-用户 认识/不认识 请求body")
public class KnowUserWordRequestItem {

    @ApiModelProperty("单词")
    private String word;

    @ApiModelProperty("0-标记为不认识 1-标记为认识")
    private Integer isKnow;

}
