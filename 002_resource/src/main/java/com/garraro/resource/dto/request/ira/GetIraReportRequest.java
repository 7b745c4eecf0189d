/*
 * Requests the details of one ira report, chosen by map code, on top of the shared BaseRequest
 * fields.
 */
package com.garraro.resource.dto.request.ira;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * With callSuper = false, equals and hashCode compare only mapCode and ignore inherited
 * BaseRequest fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("查询ira报告详情入参")
public class GetIraReportRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 8137025748027157778L;

    /**
     * 地图code
     */
    @NotNull
    @ApiModelProperty(notes = "地图code",required = true)
    private String mapCode;
}
