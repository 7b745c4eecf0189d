/*
 * Paged request for base word categories by level, adding to the common fields inherited from
 * BaseRequest.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("单词本-基础词库请求body")
@Data
public class WordCategoriesRequest extends BaseRequest {

    /**
     * Null when omitted; this class sets no default level itself.
     */
    @ApiModelProperty(value = "等级", notes = "不传 默认为等级1")
    private String levelCode;

    @ApiModelProperty(value = "页码", required = true)
    private Integer pageNo;

    /**
     * Primitive int, so an absent value reads as 0 rather than null, unlike pageNo.
     */
    @ApiModelProperty(value = "每页数量", required = true)
    private int pageSize;

}
