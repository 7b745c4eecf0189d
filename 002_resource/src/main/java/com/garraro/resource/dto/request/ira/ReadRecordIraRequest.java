/*
 * Reports one ira reading session as a mission ID plus its reading time fragments packed into a
 * single string, alongside the BaseRequest fields.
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
 * Equality ignores inherited BaseRequest fields, so two requests match on missionId and
 * readStartEnds alone.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("ira单次阅读时长详情入参")
public class ReadRecordIraRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 390376983145807769L;

    /**
     * 关卡id
     */
    @NotNull
    @ApiModelProperty(notes = "关卡id", required = true)
    private String missionId;
    /**
     * 关卡阅读时间碎片
     */
    @NotNull
    @ApiModelProperty(notes = "关卡阅读时间碎片", required = true)
    private String readStartEnds;

}
