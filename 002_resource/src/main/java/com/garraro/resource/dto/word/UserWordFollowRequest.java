/*
 * Request body carrying one word, used to ask for a user's latest follow-read record; Lombok @Data
 * supplies its accessors.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("获取用户最近一次跟读记录 请求body")
@Data
public class UserWordFollowRequest extends BaseRequest {

    @ApiModelProperty("单词")
    private String word;

}
