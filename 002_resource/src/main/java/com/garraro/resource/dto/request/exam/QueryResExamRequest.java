/*
 * Marks an exam query that carries only the paging fields from PageDto.
 */
package com.garraro.resource.dto.request.exam;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("考试查询条件")
public class QueryResExamRequest extends PageDto implements Serializable {

    private static final long serialVersionUID = 3022765053442186020L;
}
