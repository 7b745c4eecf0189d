/*
 * Request body submitting a test's results for a level: the level id, the test type, and a list of
 * per-question answers, each of which lists the options chosen.
 */
package com.garraro.resource.dto.request.app;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel(value = "测验结果的入参")
@Data
@EqualsAndHashCode(callSuper = true)
public class TestAnswerRequest extends BaseRequest {

    private static final long serialVersionUID = 6944161995679971409L;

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

    /**
     * 答题结果
     */
    @ApiModelProperty(value = "答题结果")
    @NotNull
    private List<TestAnswerInfoRequest> answerInfoList;

}
