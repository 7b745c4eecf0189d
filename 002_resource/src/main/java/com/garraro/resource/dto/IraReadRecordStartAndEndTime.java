/*
 * Serializable pair of dates that bounds one reading period; either date may be null, since
 * nothing here checks them or their order.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@ApiModel("阅读起止时间")
public class IraReadRecordStartAndEndTime implements Serializable {

    private static final long serialVersionUID = -1850226547135842307L;

    @ApiModelProperty(value = "开始时间")
    private Date start;

    @ApiModelProperty(value = "结束时间")
    private Date end;

}
