/*
 * Response data describing one word category; Lombok supplies accessors and a no-argument
 * constructor, which the explicit four-argument constructor would otherwise leave the class
 * without.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("单词本-基础词库返回data")
@NoArgsConstructor
@Data
public class WordCategoriesResponse {

    @ApiModelProperty("类别ID")
    private Integer categoryId;

    @ApiModelProperty("类别中文名")
    private String categoryName;

    @ApiModelProperty("类别英文名")
    private String categoryEnName;

    @ApiModelProperty("类别图片url")
    private String categoryImgUrl;

    @ApiModelProperty("单词数")
    private Integer wordTotals;

    /**
     * Fills every field except wordTotals, which stays null until setWordTotals is called.
     */
    public WordCategoriesResponse(Integer categoryId, String categoryName, String categoryEnName, String categoryImgUrl) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryEnName = categoryEnName;
        this.categoryImgUrl = categoryImgUrl;
    }

}
