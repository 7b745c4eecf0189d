/*
 * Names, by its id, the mission whose pass result is to be shared, with uid from BaseRequest.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("分享过关结果入参")
public class GetAnalysisTestRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -1205809182025087839L;

    @ApiModelProperty(notes = "关卡id", required = true)
    @NotNull
    private Long id;
}
