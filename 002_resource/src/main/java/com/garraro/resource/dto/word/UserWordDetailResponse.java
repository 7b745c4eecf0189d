/*
 * Word-detail response that combines the word's image and explanation, the user's collect and know
 * flags, the follow-read URL and score, and the source books and example sentences. Lombok @Data
 * generates its accessors.
 */
package com.garraro.resource.dto.word;

import com.garraro.resource.dto.ExampleSentence;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 单词本-单词详情dto
 *
 */
@ApiModel("单词本-单词详情 返回data")
@Data
public class UserWordDetailResponse {
    @ApiModelProperty("单词")
    private String word;

    @ApiModelProperty("图片url")
    private String imgUrl;

    @ApiModelProperty("释义")
    private String explains;

    /**
     * The flags are Integer and can be null, unlike followScore, which defaults to 0.
     */
    @ApiModelProperty("0-没有收藏 1-已经收藏")
    private Integer isCollect;

    @ApiModelProperty("0-不认识 1-认识")
    private Integer isKnow;

    @ApiModelProperty("跟读url")
    private String voiceUrl;

    @ApiModelProperty("跟读分数")
    private float followScore;

    @ApiModelProperty("来源")
    private List<WordSourceBook> wordSourceBookList;

    @ApiModelProperty("来源例句")
    private List<ExampleSentence> exampleSentences;
}
