/*
 * One word-book entry to collect or uncollect a word for a mission code, where isCollect is 1 to
 * collect and 0 to uncollect.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("单词本-用户 收藏/取消收藏 请求body")
public class CollectUserWordRequestItem {

    @ApiModelProperty("单词")
    private String word;
    @ApiModelProperty("关卡code")
    private String missionCode;

    @ApiModelProperty("0-取消收藏 1-收藏")
    private Integer isCollect;

}
