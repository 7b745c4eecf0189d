/*
 * Holds one map animation file with its order, path and attachment id.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("地图动效图")
public class DynamicDto implements Serializable {

    private static final long serialVersionUID = 791043244513465224L;

    @ApiModelProperty(notes = "动效图序号")
    private Integer fileOrder;

    @ApiModelProperty(notes = "动效图地址")
    private String filePath;

    @ApiModelProperty(notes = "附件id")
    private Integer id;
}
