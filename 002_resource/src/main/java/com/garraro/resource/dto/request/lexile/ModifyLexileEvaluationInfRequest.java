/*
 * Changes the energy-stone count on one Lexile evaluation row, identified by the required id.
 */
package com.garraro.resource.dto.request.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(value = "修改对应等级蓝思评测信息入参")
public class ModifyLexileEvaluationInfRequest implements Serializable {

	private static final long serialVersionUID = 1586734562639113719L;
	
	@ApiModelProperty(notes = "主键id", required = true)
	@NotNull
	private Long id;
	
	/**
	 * Boxed Integer, so null marks a count that was left out rather than a zero.
	 */
	@ApiModelProperty(notes = "能量石数", required = false)
	private Integer stoneNum;
	

}
