/*
 * Edits one map: its name, the level code it belongs to, its position within that level and a
 * reserved unit field. BaseRequest's fields are inherited and counted in equals and hashCode.
 */
package com.garraro.resource.dto.request.map;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.validator.constraints.NotEmpty;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("修改地图入参")
public class UpdateMapRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -7608556108021915647L;

    /**
     * Only id and levelCode are constrained, so mapName, levelOrder and unit may arrive null, and
     * nothing here bounds levelOrder to a range.
     */
    @ApiModelProperty(notes = "地图id", required = true)
    @NotNull
    private Long id;

    @ApiModelProperty(notes = "地图名称")
    private String mapName;

    @ApiModelProperty(notes = "所属等级code", required = true)
    @NotEmpty
    private String levelCode;

    @ApiModelProperty(notes = "地图所在等级位置序号")
    private Integer levelOrder;

    @ApiModelProperty(notes = "所属单元-预留")
    private String unit;
}
