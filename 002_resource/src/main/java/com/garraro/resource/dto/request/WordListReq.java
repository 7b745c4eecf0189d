/*
 * Extends WordListDto with a user id, a page number and size, and a move direction for word
 * requests.
 */
package com.garraro.resource.dto.request;

import com.garraro.resource.dto.WordListDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("单词入参")
public class WordListReq extends WordListDto implements Serializable {

    private static final long serialVersionUID = -6370715326057036845L;

    @ApiModelProperty(notes = "用户uid")
    private String uid;

    /**
     * These Strings have no initializer, so they are null until set, even though the notes name
     * defaults of 1 and 20.
     */
    @ApiModelProperty(notes = "页码(默认1)")
    private String pageNum;

    @ApiModelProperty(notes = "每页条数(默认20)")
    private String pageSize;

    @ApiModelProperty(notes = "移动方向(forward,back,top)")
    private String sequence;
}
