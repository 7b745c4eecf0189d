/*
 * One answer in a hand-in request, pairing a question id with the chosen answer key.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(value = "蓝思评测用户答案请求")
public class UserLexileAnswer {
	
	/**
	 * Both fields reject null, but an empty answerKey still passes.
	 */
	@NotNull
	@ApiModelProperty(value = "题目ID" , required = true)
	private Long questionId;
	
	@NotNull
	@ApiModelProperty(value = "答案Key值" , required = true)
	private String answerKey;

}
