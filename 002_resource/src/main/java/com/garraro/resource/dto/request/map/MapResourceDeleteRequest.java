/*
 * Names the map resource to delete: a resource type and map id that bean validation checks, plus
 * an optional resource id, added on top of what BaseRequest carries.
 */
package com.garraro.resource.dto.request.map;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * @Description: 地图资源删除入参
 */
@Data
@ApiModel("地图资源删除入参")
public class MapResourceDeleteRequest extends BaseRequest implements Serializable {


    private static final long serialVersionUID = 6977006883965405293L;

    @ApiModelProperty(notes = "资源类型(dynamic(动效图),ico(关卡图标),background(背景))", required = true)
    @NotEmpty
    private String resourceType;

    @ApiModelProperty("地图id")
    @NotNull
    private Long mapId;

    @ApiModelProperty("资源id")
    private Integer resourceId;


}
