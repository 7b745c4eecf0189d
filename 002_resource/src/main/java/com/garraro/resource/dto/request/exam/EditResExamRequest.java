/*
 * Carries an exam id with a new remark and status for editing that exam.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("编辑考试入参")
public class EditResExamRequest implements Serializable {

    private static final long serialVersionUID = -8904767595075666371L;

    @ApiModelProperty(notes = "考试id")
    private Long id;

    /**
     * remark holds JSON text for a list of ExamRemark entries. This class neither parses nor
     * checks that text.
     */
    @ApiModelProperty(notes = "考试评语(ExamRemark列表JSON)")
    private String remark;

    @ApiModelProperty(notes = "状态")
    private String status;
}
