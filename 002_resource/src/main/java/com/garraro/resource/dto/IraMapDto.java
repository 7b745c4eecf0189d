/*
 * Extends the map data with a flag for whether a new reading report exists; equality compares only
 * that flag, not inherited MapDto fields.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("地图信息")
public class IraMapDto extends MapDto implements Serializable {

    private static final long serialVersionUID = -3546135548437834701L;

    @ApiModelProperty("当前地图是否有新的阅读报告")
    private Boolean newReport;
}
