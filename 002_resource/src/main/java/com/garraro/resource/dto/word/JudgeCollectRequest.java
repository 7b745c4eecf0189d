/*
 * Request body asking whether one word is collected, adding the word to the fields inherited from
 * BaseRequest.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Inherited BaseRequest fields stay out of equals and hashCode, so two requests with the same word
 * compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@ApiModel("单词本-判断单词是否收藏请求body")
@Data
public class JudgeCollectRequest extends BaseRequest {

    @ApiModelProperty("单词")
    private String word;

}
