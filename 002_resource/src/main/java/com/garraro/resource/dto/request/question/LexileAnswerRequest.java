/*
 * Carries one answer in a Lexile evaluation: the record and question it belongs to, the chosen
 * option key, and whether it also submits the paper.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@ApiModel("蓝思评测答题请求")
@Data
public class LexileAnswerRequest implements Serializable {
    private static final long serialVersionUID = -8611389655493136037L;

    @NotNull
    @ApiModelProperty(value = "用户UID", hidden = true)
    private String uid;

    @NotNull
    @ApiModelProperty(value = "评测记录ID",required = true)
    private Long evaluationHistoryId;

    @NotNull
    @ApiModelProperty(value = "题目ID",required = true)
    private Long questionId;

    @NotNull
    @ApiModelProperty("答案Key值(A/B/C/D)")
    private String answerKey;

    /**
     * Defaults to 0, so a request that omits the flag does not submit the paper.
     */
    @ApiModelProperty("是否交卷(0:不是，1:是)")
    private Integer handOver=0;
}
