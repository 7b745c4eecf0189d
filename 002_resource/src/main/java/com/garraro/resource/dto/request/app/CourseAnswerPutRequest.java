/*
 * Request body recording a course level page's answer details: the level id, the reader's JSON
 * string and the page's question total, all required.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(value = "记录课程关卡的答题详情")
@Data
@EqualsAndHashCode(callSuper = true)
public class CourseAnswerPutRequest extends BaseRequest {
    private static final long serialVersionUID = 5695339769543634591L;

    /**
     * 关卡id
     */
    @ApiModelProperty(notes = "关卡id", required = true)
    @NotNull
    private Long id;

    /**
     * 阅读器返回的json串
     */
    @ApiModelProperty(notes = "阅读器返回的json串", required = true)
    @NotNull
    private String jsonContent;

    /**
     * 当前页的题目总数
     */
    @ApiModelProperty(notes = "当前页的题目总数", required = true)
    @NotNull
    private Integer totalNum;

}
