/*
 * Filters the course list by a course name or series name, with page number and size from PageDto.
 */
package com.garraro.resource.dto.request;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("课程列表入参")
public class CourseRequest extends PageDto implements Serializable {

    private static final long serialVersionUID = -6258565249529183034L;

    /**
     * One field is matched against either a course name or a series name. The matching itself is
     * done outside this class.
     */
    @ApiModelProperty(notes = "课程名称或系列名称")
    private String name;
}
