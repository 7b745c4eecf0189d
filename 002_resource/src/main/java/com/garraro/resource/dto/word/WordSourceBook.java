/*
 * Describes where a word comes from through book, mission, picture book, goods, cover image and
 * Lexile category identifiers, all held as unvalidated strings with Lombok accessors.
 */
package com.garraro.resource.dto.word;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("单词来源")
@Data
public class WordSourceBook {
    @ApiModelProperty("书籍code")
    private String bookCode;
    @ApiModelProperty("关卡id")
    private String missionId;
    @ApiModelProperty("绘本code")
    private String picBookCode;

    @ApiModelProperty("商品code")
    private String goodsCode;

    @ApiModelProperty("封面url")
    private String coverUrl;

    @ApiModelProperty("蓝思类别code")
    private String lexileResTypeCode;

}
