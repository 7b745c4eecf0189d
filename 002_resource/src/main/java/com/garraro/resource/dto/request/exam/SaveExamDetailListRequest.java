/*
 * Groups many exam detail entries under one exam ID for a batch save, each element a
 * SaveExamDetailRequest; this class does not reject a null or empty list.
 */
package com.garraro.resource.dto.request.exam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("批量添加考试详情参数")
public class SaveExamDetailListRequest implements Serializable {

    private static final long serialVersionUID = -2550277572814814493L;

    /**
     * 考试Id
     */
    @ApiModelProperty(notes = "考试Id",required = true)
    private Long examId;

    /**
     * 考试详情集合
     */
    @ApiModelProperty(notes = "考试详情集合",required = true)
    private List<SaveExamDetailRequest> detailList;
}
