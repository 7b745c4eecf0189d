/*
 * One question placed in a period test, given as its id and its position, both Long and
 * unconstrained.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("阶段性测验题目")
public class PeriodTestDetailRequest implements Serializable {

    private static final long serialVersionUID = 479611497891184556L;

    @ApiModelProperty(notes = "题目id")
    private Long questionId;

    @ApiModelProperty(notes = "题目顺序")
    private Long questionOrder;
}
