/*
 * Ad banner response: a show flag, the banner image address and the link it jumps to.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "广告横幅返回body")
public class GetAdUrlResponse {

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    @ApiModelProperty(value = "是否展示")
    private Boolean isShow;

    @ApiModelProperty(value = "广告图片地址")
    private String adUrl;

    @ApiModelProperty(value = "跳转链接")
    private String jumpUrl;

}
