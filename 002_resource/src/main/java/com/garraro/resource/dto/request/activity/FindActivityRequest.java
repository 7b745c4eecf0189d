/*
 * Names the activity to look up by a Long id that has no validation constraint, so the id may
 * arrive null.
 */
package com.garraro.resource.dto.request.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("查询活动入参")
public class FindActivityRequest implements Serializable {

    private static final long serialVersionUID = -1835577829382670396L;

    @ApiModelProperty(notes = "活动ID")
    private Long id;
}
