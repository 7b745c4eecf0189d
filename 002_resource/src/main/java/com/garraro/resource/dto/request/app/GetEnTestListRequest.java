/*
 * Request body asking for the questions of a test on one level, with testType naming which kind of
 * test is wanted.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel(value = "获取测验的题目入参")
@Data
@EqualsAndHashCode(callSuper = true)
public class GetEnTestListRequest extends BaseRequest {
    private static final long serialVersionUID = -4633060794384382311L;

    /**
     * 关卡id
     */
    @ApiModelProperty(notes = "关卡id", required = true)
    @NotNull
    private Long id;

    /**
     * 测试类型
     */
    @ApiModelProperty(notes = "测试类型(课后小测验-course,阶段性测试-test,考试-exam)", required = true)
    @NotEmpty
    private String testType;

}
