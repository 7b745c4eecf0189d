/*
 * Carries one word category between layers and out through the API. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString over every instance field, @AllArgsConstructor
 * and @NoArgsConstructor add a full constructor and an empty one, and the Swagger annotations only
 * feed the generated API documentation. The full constructor takes its parameters in field
 * declaration order, so moving or adding a field changes every positional call to it.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 单词类别表
 * </p>
 *
 */
@Data
@ApiModel("单词类别")
@AllArgsConstructor
@NoArgsConstructor
public class WordCategoryDto implements Serializable {

    /**
     * Fixes the serialization version. Changing it makes Java deserialization reject instances
     * written with the old value by throwing InvalidClassException, even when the fields still
     * match.
     */
    private static final long serialVersionUID = 257737546126204735L;
    /**
     * 主键ID
     */
    @ApiModelProperty(notes = "主键ID")
    private Integer id;

    /**
     * 等级code
     */
    @ApiModelProperty(notes = "等级code")
    private String levelCode;

    /**
     * 等级名称
     */
    @ApiModelProperty(notes = "等级名称")
    private String levelName;

    /**
     * 类别code
     */
    @ApiModelProperty(notes = "类别code")
    private String categoryCode;

    /**
     * 排序
     */
    @ApiModelProperty(notes = "排序")
    private Integer idx;

    /**
     * 类别名称
     */
    @ApiModelProperty(notes = "类别名称")
    private String categoryName;

    /**
     * 类别英文名称
     */
    @ApiModelProperty(notes = "类别英文名称")
    private String categoryEnName;

    /**
     * 类别图片url
     */
    @ApiModelProperty(notes = "类别图片url")
    private String categoryImgUrl;

    /**
     * 单词数量
     */
    @ApiModelProperty(notes = "单词数量")
    private String wordsNum;


    /**
     * 更新时间
     */
    @ApiModelProperty(notes = "主键ID")
    private Date updateTime;


    /**
     * 类别状态
     */
    @ApiModelProperty(notes = "类别状态")
    private String status;


    /**
     * 类别等级关系relationCode
     */
    @ApiModelProperty(notes = "类别等级关系relationCode")
    private String relationCode;

}
