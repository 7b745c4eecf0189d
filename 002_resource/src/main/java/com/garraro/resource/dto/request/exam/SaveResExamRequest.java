/*
 * Carries the remark and the status for creating an exam.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("添加考试入参")
public class SaveResExamRequest implements Serializable {

    private static final long serialVersionUID = 7264493898193805606L;

    /**
     * The remark is JSON text for an ExamRemark list, stored as one String with no parsing here.
     */
    @ApiModelProperty(notes = "考试评语(ExamRemark列表JSON)")
    private String remark;

    @ApiModelProperty(notes = "状态(NORMAL)")
    private String status;
}
