/*
 * Request body naming the word whose notification the user viewed, along with the fields inherited
 * from BaseRequest.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 单词本-用户查看通知dto
 *
 */
@ApiModel("单词本-用户查看通知请求body")
@Data
public class UserTouchNotifyRequest extends BaseRequest {
    @ApiModelProperty(value = "单词", required = true)
    private String word;
}
