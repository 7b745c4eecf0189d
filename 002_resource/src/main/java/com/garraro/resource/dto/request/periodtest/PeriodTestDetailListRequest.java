/*
 * Carries the input for adding questions to one test: testId names the test, and the list holds
 * one PeriodTestDetailRequest entry per question to add.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@ApiModel("添加检测题目入参")
@Data
public class PeriodTestDetailListRequest implements Serializable {

    private static final long serialVersionUID = 9156945266508267164L;


    @ApiModelProperty(notes = "测验Id", required = true)
    private Long testId;

    @ApiModelProperty(notes = "题目信息", required = true)
    private List<PeriodTestDetailRequest> list;

}
