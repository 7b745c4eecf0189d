/*
 * Carries the input for looking up a question in a periodic test, found by the test ID and the
 * question's position in it.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel("查询阶段性测验题目入参")
@Data
public class QueryResPeriodTestQuestionRequest implements Serializable{

	private static final long serialVersionUID = -2539444053555802731L;
	
	@ApiModelProperty(notes = "测验Id", required = true)
	private Long testId;
	
	@ApiModelProperty(notes = "题目顺序", required = true)
	private Long questionOrder;

}
