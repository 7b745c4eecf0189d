/*
 * Request body for the ad banner lookup, carrying only the client's operating system.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "广告横幅请求body")
public class GetAdUrlRequest {

    @ApiModelProperty(value = "系统")
    private String os;

}
