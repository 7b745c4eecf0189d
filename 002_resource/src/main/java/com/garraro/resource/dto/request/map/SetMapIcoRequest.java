/*
 * Sets the icon image address of one map, named by an Integer id.
 */
package com.garraro.resource.dto.request.map;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotEmpty;

@Data
@ApiModel("设置地图图标入参")
public class SetMapIcoRequest implements Serializable {

    private static final long serialVersionUID = 4432730536183660974L;

    @ApiModelProperty(notes = "地图id", required = true)
    @NotNull
    private Integer id;

    @ApiModelProperty(notes = "图片地址", required = true)
    @NotEmpty
    private String icoUrl;
}
