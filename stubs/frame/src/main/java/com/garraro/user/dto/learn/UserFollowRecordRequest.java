// Stand-in for the user service's client type: a follow record of the word book (saved, or looked up by uid and content).
package com.garraro.user.dto.learn;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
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
    @ApiModelProperty(notes = "跟读场景类型(COURSE-课堂模式,SELF_STUDY-自学模式,WORD-单词本详情跟读)", required = true)
    private String followType;
}
