/*
 * Request body carrying a course level's id and accumulated learning time; both are required,
 * which Bean Validation enforces when the body is validated.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the inherited BaseRequest fields.
 */
@ApiModel(value = "课程关卡答题结果")
@Data
@EqualsAndHashCode(callSuper = true)
public class AnalysisCourseAnswerRequest extends BaseRequest {
    private static final long serialVersionUID = 3456469400431548118L;

    /**
     * 关卡id
     */
    @ApiModelProperty(notes = "关卡id", required = true)
    @NotNull
    private Long id;

    /**
     * 累计时长
     */
    @ApiModelProperty(notes = "累计时长", required = true)
    @NotNull
    private Integer learnTime;

}
