/*
 * Holds the state of the initiative test page: when the last test finished and when a new one may
 * start, both as strings, and whether another test can start.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("返回主动评测页面信息")
@Data
public class GetInitiativeInfoResponse {

    @ApiModelProperty(notes = "上次评测的完成时间")
    private String lastTestTime;

    @ApiModelProperty(notes = "能够开启评测的时间")
    private String enableTime;

    @ApiModelProperty(notes = "是否能再次开启蓝思评测")
    private Boolean isEnable;

}
