/*
 * Identifies one map by id, together with the common fields inherited from BaseRequest.
 */
package com.garraro.resource.dto.request.map;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("地图id入参")
public class GetMapInfoRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 8731991356669937171L;

    @ApiModelProperty(notes = "地图id", required = true)
    @NotNull
    private Long id;
}
