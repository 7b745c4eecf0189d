/*
 * Carries one picture-book mission to the client: book metadata, resource URLs, lock status, price
 * and stone counts, plus the user's balance and total stone count. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, and the Swagger annotations document each
 * field.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@ApiModel(value = "绘本关卡信息")
public class PicBookMissionDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
     * field changes stay compatible.
     */
    private static final long serialVersionUID = 8724778679926969535L;

    @ApiModelProperty(value = "咿啦币数")
    private String balance;

    /**
     * Defaults to 0 rather than null, so a client sees a zero count when nothing sets it.
     */
    @ApiModelProperty(value = "能量石总数")
    private Integer stoneNum = 0;

    @ApiModelProperty(notes = "关卡id")
    private Integer id;

    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    @ApiModelProperty(notes = "图书封面url")
    private String coverUrl;

    @ApiModelProperty(notes = "图书名")
    private String bookName;

    @ApiModelProperty(notes = "图书code")
    private String bookCode;

    @ApiModelProperty(notes = "图书系列名")
    private String seriesName;

    @ApiModelProperty(notes = "蓝思级别数")
    private String lexileLevel;

    @ApiModelProperty(notes = "蓝思级别code")
    private String levelCode;

    @ApiModelProperty(notes = "出版社")
    private String publisher;

    /**
     * Like stoneNum, this starts at 0 rather than null.
     */
    @ApiModelProperty(notes = "关卡可获得能量石")
    private Integer missionStoneNum = 0;

    @ApiModelProperty(notes = "简介")
    private String description;

    @ApiModelProperty(notes = "预览视频url")
    private String videoUrl;

    @ApiModelProperty(notes = "动画书资源")
    private String normalUrl;

    @ApiModelProperty(notes = "iphonex资源")
    private String iphoneUrl;

    /**
     * This is a plain String: the annotation names UNLOCKED and LOCKED, but nothing here rejects
     * other values.
     */
    @ApiModelProperty(value = "关卡状态 UNLOCKED:已解锁;LOCKED:未解锁")
    private String status;

    @ApiModelProperty(notes = "解锁的人数")
    private Integer lockedNum;

    @ApiModelProperty(notes = "标签(多个标签已','分割)如 标签1，标签2")
    private String tags;

    @ApiModelProperty(notes = "年龄段，已','分开 如 1,8")
    private String forAge;

    /**
     * Starts at zero, so an unset price serializes as 0 instead of null.
     */
    @ApiModelProperty(notes = "价格")
    private BigDecimal price=new BigDecimal(0);

    @ApiModelProperty(notes = "物料编码")
    private String goodsCode;

    /**
     * This is a wrapper Boolean with no default, so it can be null. Lombok therefore names its
     * accessors getIsClickable and setIsClickable.
     */
    @ApiModelProperty(notes = "是否可点击")
    private Boolean isClickable;

    @ApiModelProperty(notes = "地图code")
    private String mapCode;
}
