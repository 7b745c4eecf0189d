/*
 * Carries a word to add to a user's word wall, along with the client type and a status value. uid
 * comes from BaseRequest.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("单词墙添加单词入参")
public class AddWordReq extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -2863878777470936321L;

    @ApiModelProperty(notes = "单词")
    private String word;

    /**
     * type is an unchecked String. Its annotation names OTS as the value that adds the word to the
     * default word wall.
     */
    @ApiModelProperty(notes = "客户端类型(OTS:添加到默认单词墙)")
    private String type;

    @ApiModelProperty(notes = "不为空时先停用默认单词墙中的同一单词")
    private String status;
}
