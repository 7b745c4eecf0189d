/*
 * Names one exam question to delete by its exam ID and question ID; required = true only marks the
 * Swagger docs, and nothing here enforces it.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("删除考试详情参数")
public class DeleteResExamDetailRequest implements Serializable {

    private static final long serialVersionUID = -5443631657557264044L;

    /**
     * 考试id
     */
    @ApiModelProperty(notes = "考试id",required = true)
    private Long examId;

    /**
     * 问题id
     */
    @ApiModelProperty(notes = "问题id",required = true)
    private Long questionId;

}
