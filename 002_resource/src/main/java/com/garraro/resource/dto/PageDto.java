/*
 * Supplies a page number and a page size, and several request classes extend it to inherit both
 * fields.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页请求参数, pageNo and pageSize go to PageHelper.startPage.
 */
@Data
@ApiModel("分页入参")
public class PageDto implements Serializable {

    private static final long serialVersionUID = -2467322375317658011L;

    @ApiModelProperty(notes = "页码")
    private Integer pageNo = 1;

    @ApiModelProperty(notes = "每页条数")
    private Integer pageSize = 10;

}
