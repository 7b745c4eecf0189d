/*
 * Body for collecting or uncollecting words in the word book, as a list of items plus
 * BaseRequest's inherited fields.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@EqualsAndHashCode(callSuper = true)
@ApiModel("单词本-用户 收藏/取消收藏 请求body")
@Data
public class CollectUserWordRequest extends BaseRequest {

    /**
     * required marks only the API docs, so with no validation constraint a null or empty list
     * still passes.
     */
    @ApiModelProperty(value = "收藏的单词", required = true)
    private List<CollectUserWordRequestItem> list;
}
