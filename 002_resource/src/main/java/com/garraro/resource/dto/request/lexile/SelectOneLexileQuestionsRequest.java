/*
 * Paged request for the question list of one Lexile evaluation, with the page fields inherited
 * from PageDto.
 */
package com.garraro.resource.dto.request.lexile;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("查看评测题目列表入参")
public class SelectOneLexileQuestionsRequest extends PageDto implements Serializable {

    private static final long serialVersionUID = -8577631870833541073L;

    @ApiModelProperty(notes = "蓝思评测id", required = true)
    @NotNull
    private Long id;
}
