/*
 * Carries one word for API output along with its category and level codes, explanation, picture
 * URL, status and update time. It also holds list-valued book and relation codes and a nested map
 * of category details. Lombok generates accessors, equals, hashCode, toString and both
 * constructors. The all-args constructor follows field declaration order, and the generated equals
 * and hashCode compare the lists and the map by content.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 单词表
 * </p>
 *
 */
@Data
@ApiModel("单词本")
@AllArgsConstructor
@NoArgsConstructor
public class WordListDto implements Serializable {

    /**
     * Fixes the serialization version. Altering it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -250321713073880422L;
    /**
     * 主键ID
     */
    @ApiModelProperty(notes = "主键ID")
    private Integer id;

    /**
     * 单词
     */
    @ApiModelProperty(notes = "单词")
    private String word;

    /**
     * 类别code
     */
    @ApiModelProperty(notes = "类别code")
    private String categoryCode;

    /**
     * 等级code
     */
    @ApiModelProperty(notes = "等级code")
    private String levelCode;

    /**
     * 单词释义
     */
    @ApiModelProperty(notes = "单词释义")
    private String explains;

    /**
     * 单词图片url
     */
    @ApiModelProperty(notes = "单词图片url")
    private String picUrl;

    /**
     * 更新时间
     */
    @ApiModelProperty(notes = "更新时间")
    private Date updateTime;

    /**
     * 状态
     */
    @ApiModelProperty(notes = "状态")
    private String status;

    /**
     * 单词对应来源bookCodes
     */
    @ApiModelProperty(notes = "单词对应来源bookCodes")
    private List<String> bookCodes;

    /**
     * 单词对应类别、等级关系code
     */
    @ApiModelProperty(notes = "单词对应类别、等级关系code")
    private List<String> relationCodes;

    /**
     * 单词对应类别信息
     */
    @ApiModelProperty(notes = "单词对应类别信息")
    private Map<String, List<Map<String, String>>> levelAndCategories;


}
