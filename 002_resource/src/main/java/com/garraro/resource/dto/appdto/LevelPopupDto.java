/*
 * Carries one user level's summary for the level popup: content counts, map and mission counts, a
 * reading-index range, a target text, a target image code and a map id. Lombok @Data generates
 * accessors, equals, hashCode and toString, and the Swagger annotations describe each field in
 * generated API docs. There is no logic, and every field may be null.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description: 用户等级信息
 */
@Data
@ApiModel("等级弹窗")
public class LevelPopupDto implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible field changes; altering it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 2976272588044251863L;

    /**
     * 等级主键
     */
    @ApiModelProperty("等级主键")
    private Integer id;

    /**
     * 等级码 LV1/LV2...
     */
    @ApiModelProperty("等级编码LV1LV2")
    private String levelCode;

    /**
     * 词汇数
     */
    @ApiModelProperty("词汇数")
    private Integer vocabularyNum;

    /**
     * 句型数
     */
    @ApiModelProperty("句型数")
    private Integer grammarNum;

    /**
     * 拼读数
     */
    @ApiModelProperty("拼读数")
    private Integer readingNum;

    /**
     * 地图数量
     */
    @ApiModelProperty("地图数量")
    private Integer mapNum;

    /**
     * 关卡数量
     */
    @ApiModelProperty("关卡数量")
    private Integer missionNum;

    /**
     * 阅读能力指数(起始区间)
     */
    @ApiModelProperty("阅读能力指数(起始区间)")
    private Integer readStartIndex;

    /**
     * 阅读能力指数(结束区间)
     */
    @ApiModelProperty("阅读能力指数(结束区间)")
    private Integer readEndIndex;

    /**
     * 等级目标
     */
    @ApiModelProperty("等级目标")
    private String target;

    /*
     *目标图片
     */
    @ApiModelProperty("目标图片")
    private String attachCode;
    /**
     * 地图id
     */
    @ApiModelProperty("地图id")
    private Long mapId;

    /**
     * 写作数量
     */
    @ApiModelProperty("写作数量")
    private Integer writingNum;

}
