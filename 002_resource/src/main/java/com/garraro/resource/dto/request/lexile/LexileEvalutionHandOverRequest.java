/*
 * Carries a user's submitted Lexile answers for one evaluation record; historyId and answers must
 * be non-null, though an empty answers list still passes.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(value = "蓝思评测交卷请求")
public class LexileEvalutionHandOverRequest {

	/**
	 * Hidden from the generated API docs, so clients are not shown it.
	 */
	@ApiModelProperty(value = "用户UID", hidden = true)
	private String uid;
	
	@NotNull
	@ApiModelProperty(value = "评测记录ID", required = true)
	private Long historyId;
	
	@NotNull
	@ApiModelProperty(value = "题目答案", required = true)
	private List<UserLexileAnswer> answers;
	
	@ApiModelProperty(value = "蓝思晋级关卡code", notes = "定级时不传")
	private boolean promotion;
	
	@ApiModelProperty(value = "关卡id", notes = "定级时不传")
	private Long missionId;


}
