/*
 * Carries two test-detail IDs, each paired with a question order number, as the input for moving a
 * question up or down within a test.
 */
package com.garraro.resource.dto.request.periodtest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel("试题上下移动")
@Data
public class OrderQuestionRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(notes = "详情ID1",required = true)
    private Long detaiId1;

    @ApiModelProperty(notes = "题目序号1",required = true)
    private int order1;

    @ApiModelProperty(notes = "详情ID2",required = true)
    private Long detaiId2;

    @ApiModelProperty(notes = "题目序号2",required = true)
    private int order2;
}
