/*
 * Reports how many picture books belong to one level code, in a plain two-field Lombok bean.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("绘本分级")
public class PictureBookLevelRelDto implements Serializable {

    private static final long serialVersionUID = -8851227101614566630L;

    @ApiModelProperty(notes = "分级编码")
    private String levelCode;

    /**
     * The count is an Integer, so a level with no count set reads null, not zero.
     */
    @ApiModelProperty(notes = "绘本数量")
    private Integer picBookNum;
}
