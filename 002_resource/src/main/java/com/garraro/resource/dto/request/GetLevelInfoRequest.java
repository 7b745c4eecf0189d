/*
 * Asks for a level's details by id, optionally with its code, and carries the user's uid from
 * BaseRequest.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("获取等级详情入参")
public class GetLevelInfoRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -4897903518146903884L;

    /**
     * Only id is required. levelCode has no constraint and can be null.
     */
    @ApiModelProperty(notes = "等级id", required = true)
    @NotNull
    private Integer id;

    @ApiModelProperty(notes = "等级code")
    private String levelCode;
}
