/*
 * Holds one recorded answer from a reading-level assessment, tied to its assessment record by
 * lexileHistoryId, with the question, level, order, chosen option and correct option. Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
* Description  : 蓝思评测答题记录
*/
@Data
@ApiModel("蓝思评测答题记录")
public class QuestionLexileRecordDto implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back while this value stays
     * unchanged.
     */
    private static final long serialVersionUID = 5769214012632386833L;

    @ApiModelProperty("答题记录ID")
    private Long id;

    @ApiModelProperty("评测记录ID")
    private Long lexileHistoryId;

    @ApiModelProperty("题目ID")
    private Long questionId;

    @ApiModelProperty("等级编号")
    private String levelCode;

    @ApiModelProperty("题目序号")
    private Integer questionOrder;

    @ApiModelProperty("用户选项")
    private String optionKey;

    @ApiModelProperty("正确选项")
    private String optionKeyCorrect;

    @ApiModelProperty("用户UID")
    private String uid;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
