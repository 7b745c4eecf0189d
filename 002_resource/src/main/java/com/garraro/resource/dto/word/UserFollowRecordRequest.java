/*
 * Follow-read record for word-detail practice. Its validation annotations reject null or empty
 * values whenever the object is validated, and Lombok @Data generates its accessors.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 单词本-单词详情跟读保存记录dto
 *
 */
@Data
@ApiModel("单词本详情跟读保存记录请求参数")
public class UserFollowRecordRequest {

    @NotEmpty
    @ApiModelProperty(notes = "跟读的内容", required = true)
    private String content;

    @NotEmpty
    @ApiModelProperty(notes = "跟读类型 注：句子-SENTENCE 单词-WORD", required = true)
    private String contentType;

    @NotEmpty
    @ApiModelProperty(notes = "跟读发音地址(注：oss地址)", required = true)
    private String voiceUrl;

    @NotNull
    @ApiModelProperty(notes = "跟读评测分数（第三方分数）", required = true)
    private Float detailScore;

    @NotEmpty
    @ApiModelProperty(notes = "用户UID", required = false)
    private String uid;

    @NotEmpty
    @ApiModelProperty(notes = "跟读场景类型(COURSE-课堂模式,SELF_STUDY-自学模式)", required = true)
    private String followType;

}
