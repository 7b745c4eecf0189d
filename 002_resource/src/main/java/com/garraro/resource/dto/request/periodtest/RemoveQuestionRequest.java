/*
 * Carries the input for removing one question from a test, identified by the test ID and the
 * question ID; Lombok @Data supplies accessors and equality.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel("移除测验中的题目")
@Data
public class RemoveQuestionRequest implements Serializable{

	private static final long serialVersionUID = 3627265295251705615L;
	@ApiModelProperty(notes = "测验Id", required = true)
	private Long testId;
	@ApiModelProperty(notes = "考试id", required = true)
	private Long questionId;

}
