/*
 * Paged query for period tests, carrying only the PageDto paging fields.
 */
package com.garraro.resource.dto.request.periodtest;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel("阶段性测验查询条件")
public class QueryResPeriodTestRequest extends PageDto implements Serializable {

    private static final long serialVersionUID = 1399829308871346622L;
}
