/*
 * Asks to add a list of questions to a course that is named by both its id and its code.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;

@Data
@ApiModel("课程添加题目入参")
public class AddCourseQestionRes implements Serializable {

    private static final long serialVersionUID = -4643754387013101625L;

    @ApiModelProperty(notes = "课程id", required = true)
    @NotNull
    private Long id;

    @ApiModelProperty(notes = "课程code", required = true)
    @NotBlank
    private String courseCode;

    @ApiModelProperty(notes = "题目id列表", required = true)
    @NotEmpty
    private List<Long> questionId;
}
