/*
 * Response data holding a follow-read score and a recording URL, both kept as strings, with
 * Lombok-generated accessors.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("用户跟读记录返回data")
@Data
public class UserWordFollowResponse {

    @ApiModelProperty("跟读分数")
    private String followScore;

    @ApiModelProperty("跟读url")
    private String voiceUrl;
}
