/*
 * Names one question by its Lexile evaluation and its position idx.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "查询蓝思测评单个习题详情入参")
public class FindLexileQuestionItemRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(notes = "蓝思评测Id", required = true)
	private long evaluationId;
	
	@ApiModelProperty(notes = "题目顺序", required = true)
	private int idx;
}
