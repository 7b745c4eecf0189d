/*
 * Collects the data for creating a map: the name and level code must be non-empty when validated,
 * and levelOrder gives the map's position within its level.
 */
package com.garraro.resource.dto.request.map;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotEmpty;

@Data
@ApiModel("新增地图入参")
public class SaveMapRequest extends BaseRequest implements Serializable {


    /**
     * Kept fixed so serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = -3563603731378328138L;

    @ApiModelProperty(notes = "地图名称", required = true)
    @NotEmpty
    private String mapName;

    @ApiModelProperty(notes = "所属等级code", required = true)
    @NotEmpty
    private String levelCode;

    @ApiModelProperty(notes = "地图所在等级位置序号", required = true)
    private Integer levelOrder;

    @ApiModelProperty("所属单元-预留")
    private String unit;


}
