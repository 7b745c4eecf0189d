/*
 * Serializable response object carrying the details of one picture book, including its text, media
 * links, credits, pricing, purchase and reading state, and same-level recommendations. Lombok
 * @Data generates the accessors, equals/hashCode and toString, and the Swagger annotations
 * describe each field in the generated API docs.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 绘本详情返回值
 */
@ApiModel(value = "绘本详情返回值")
@Data
public class GetPicBookInfoDto implements Serializable {
    /**
     * Fixed serialization id, so previously serialized instances stay readable only while this
     * value is unchanged.
     */
    private static final long serialVersionUID = -3442394506338878257L;
    @ApiModelProperty(value = "介绍")
    private String bookIntroduction;

    @ApiModelProperty(value = "系列名")
    private String seriesName;

    @ApiModelProperty(value = "封面")
    private String coverUrl;

    @ApiModelProperty(value = "名称")
    private String bookName;

    @ApiModelProperty(value = "图书Code")
    private String bookCode;

    @ApiModelProperty(value = "绘本Code")
    private String picBookCode;

    @ApiModelProperty(value = "绘本资源url")
    private String resourceUrl;

    @ApiModelProperty(value = "多少人读过")
    private Integer readeCount;

    @ApiModelProperty(value = "适用年龄")
    private String forAge;

    @ApiModelProperty(value = "蓝思值")
    private String lexileLevel;

    @ApiModelProperty(value = "蓝思级别")
    private String levelCode;

    @ApiModelProperty(value = "标签")
    private String tags;

    @ApiModelProperty(value = "预览视频url")
    private String videoUrl;

    /**
     * Wrapper and list fields stay null until set, so callers must handle a missing value rather
     * than an empty one.
     */
    @ApiModelProperty(value = "预览图片url")
    private List<String> preImage;

    @ApiModelProperty(value = "介绍")
    private String description;

    @ApiModelProperty(value = "商品类型")
    private String goodsType;

    @ApiModelProperty(value = "商品价格")
    private BigDecimal goodsPrice;

    /**
     * Carries no Swagger annotation, so this second price has no description in the generated API
     * docs.
     */
    private BigDecimal goodsPriceStone;

    @ApiModelProperty(value = "支付类型")
    private String supportPayType;

    /**
     * Because this is a Boolean wrapper rather than a primitive, Lombok keeps the "is" prefix and
     * generates getIsBuy and setIsBuy.
     */
    @ApiModelProperty(value = "是否购买：ture false")
    private Boolean isBuy;

    @ApiModelProperty(value = "校审")
    private String reviewerMan;

    @ApiModelProperty(value = "音频")
    private String radioMan;

    @ApiModelProperty(value = "动画设计")
    private String interactionEffect;

    @ApiModelProperty(value = "美术")
    private String picHandle;

    @ApiModelProperty(value = "作者")
    private String authorText;

    @ApiModelProperty(value = "绘者")
    private String painting;

    @ApiModelProperty(value = "版权所有")
    private String bookPressName;

    @ApiModelProperty(value = "同级别推荐")
    private List<PicBookStoreDto> levelRecommend;

    @ApiModelProperty(value = "ture 已经读完  false 未读完  注:用于APP发表评论")
    private Boolean isReadFinish;

    @ApiModelProperty(value = "纸质书价格")
    private String paperBookPrice;

    @ApiModelProperty(value = "出版社名称")
    private String publishName;

    @ApiModelProperty(value = "图书评分")
    private Float bookScore;

    @ApiModelProperty(value = "蓝思指数类别code")
    private String lexileLevelCode;

    /**
     * Starts as true on every new instance, so it only changes when explicitly set.
     */
    @ApiModelProperty(value = "书籍是否下架")
    private Boolean available = true;

    @ApiModelProperty(notes = "图书资源版本号")
    private String version;

    /**
     * Defaults to 4 on construction and is not documented in Swagger.
     */
    private Integer trialReadPage = 4;
}
