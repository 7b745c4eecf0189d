/*
 * Pairs a level code with the highest map order number for that level, in a plain two-field Lombok
 * bean.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("等级及其地图最大序号")
public class MapAndOrderDto implements Serializable {

    private static final long serialVersionUID = 7219918272207705474L;

    @ApiModelProperty(notes = "等级code")
    private String levelCode;

    /**
     * levelOrder is an Integer and reads null when no order was set.
     */
    @ApiModelProperty(notes = "地图最大序号")
    private Integer levelOrder;
}
