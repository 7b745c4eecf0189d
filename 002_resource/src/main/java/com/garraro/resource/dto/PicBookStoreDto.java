/*
 * Describes one picture book in a user's book list: goods identity, level, cover and resource
 * links, Lexile data, introduction, score, tags, version, purchase and shelf status, and two
 * prices. Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@ApiModel("我的绘本返回值")
public class PicBookStoreDto implements Serializable {
    private static final long serialVersionUID = 2056866606266526485L;

    @ApiModelProperty("商品code")
    private String goodsCode;

    @ApiModelProperty("图书名称")
    private String goodsName;

    @ApiModelProperty("图书级别")
    private String levelCode;

    @ApiModelProperty("封面")
    private String coverUrl;

    @ApiModelProperty("绘本")
    private String picBookCode;

    @ApiModelProperty("绘本资源URL")
    private String resourceUrl;

    @ApiModelProperty("蓝思值")
    private String lexileLevel;

    /**
     * This is a primitive, so it reads false until set, and Lombok names its getter isBought.
     */
    @ApiModelProperty("是否已购")
    private boolean bought;

    /**
     * Starts as an empty string rather than null, as lexileLevelCode does.
     */
    private String bookCode = "";

    private String bookIntroduction;

    private Float bookScore;

    private String tags;

    @ApiModelProperty("蓝思指数类别code")
    private String lexileLevelCode = "";

    @ApiModelProperty(notes = "图书资源版本号")
    private String version;

    /**
     * 书籍是否下架
     */
    @ApiModelProperty("书籍是否下架")
    private Boolean available = true;

    @ApiModelProperty(notes = "商品价格")
    private BigDecimal goodsPriceStone;

    @ApiModelProperty(notes = "能量石兑换价格")
    private BigDecimal goodsPrice;
}
