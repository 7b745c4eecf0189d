/*
 * Response data for the collected check, where isCollect is 1 if the word is collected and 0 if it
 * is not.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单词本-判断单词是否收藏返回data")
public class JudgeCollectResponse {

    @ApiModelProperty("是否收藏 0-没有 1-有")
    private Integer isCollect;

}
