/*
 * Moves one level-to-book relation, named by id, up or down in its order.
 */
package com.garraro.resource.dto.request.picturebooklevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("分级绘本排序入参")
public class SortPictureBookRequest implements Serializable {

    private static final long serialVersionUID = 7789633368356315267L;

    @ApiModelProperty(notes = "分级绘本关联id")
    private Integer id;

    /**
     * Nothing here restricts operateType to up or down, so any string, or null, passes this class.
     */
    @ApiModelProperty(notes = "操作类型(up-上移,down-下移)")
    private String operateType;
}
