/*
 * Request body for recording that resources are occupied, checked with bean validation.
 */
package com.garraro.resource.dto;

import com.garraro.resource.dto.sendgoods.ResTypeEnum;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

import javax.validation.constraints.NotNull;

/**
* 资源占用传入对象
*/
@Data
@ApiModel("保存资源占用信息")
public class SaveResOccupantRequest implements Serializable {

    private static final long serialVersionUID = -6509120846928605398L;

	@NotNull
	private Map<String,Long> resIds;
	/**
	 * {@link com.garraro.resource.dto.sendgoods.ResTypeEnum}
	 */
	@NotNull
	private ResTypeEnum resType;

	@NotNull
	private String occuType;

}
