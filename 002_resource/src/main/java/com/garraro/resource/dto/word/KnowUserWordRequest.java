/*
 * Body for marking word-book words as known or unknown, as a list of items plus BaseRequest's
 * inherited fields.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@EqualsAndHashCode(callSuper = true)
@ApiModel("单词本-用户 认识/不认识 请求body")
@Data
public class KnowUserWordRequest extends BaseRequest {

    /**
     * required marks only the API docs, so a null or empty list is not rejected here.
     */
    @ApiModelProperty(value = "标记的单词", required = true)
    private List<KnowUserWordRequestItem> list;
}
