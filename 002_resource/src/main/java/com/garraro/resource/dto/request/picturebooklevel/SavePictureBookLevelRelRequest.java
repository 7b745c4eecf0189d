/*
 * Level input for a picture-book level relation: @NotEmpty requires levelCode to be neither null
 * nor empty, though whitespace alone passes.
 */
package com.garraro.resource.dto.request.picturebooklevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

import org.hibernate.validator.constraints.NotEmpty;

@Data
@ApiModel("绘本分级入参")
public class SavePictureBookLevelRelRequest implements Serializable {

    private static final long serialVersionUID = -5124541882004165424L;

    @ApiModelProperty(notes = "分级编码", required = true)
    @NotEmpty
    private String levelCode;
}
