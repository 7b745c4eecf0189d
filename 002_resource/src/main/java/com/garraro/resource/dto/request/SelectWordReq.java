/*
 * Filters a user's word wall by client type and first letter, with uid from BaseRequest.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("单词墙查询入参")
public class SelectWordReq extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 7243908015606579721L;

    @ApiModelProperty(notes = "客户端类型")
    private String type;

    /**
     * initial is a String, so nothing here limits it to a single letter or to one letter case.
     */
    @ApiModelProperty(notes = "首字母")
    private String initial;
}
