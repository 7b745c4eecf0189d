/*
 * Lists one picture book placed in a level, with the relation id, position, book codes, title,
 * cover and Lexile level.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("分级绘本")
public class PictureBookListDto implements Serializable {

    private static final long serialVersionUID = 5423222391183595280L;

    /**
     * This id belongs to the level-to-book relation row. picBookCode and bookCode identify the
     * book itself.
     */
    @ApiModelProperty(notes = "分级绘本关联id")
    private Integer id;

    @ApiModelProperty(notes = "序号")
    private Integer idx;

    @ApiModelProperty(notes = "绘本code")
    private String picBookCode;

    @ApiModelProperty(notes = "图书code")
    private String bookCode;

    @ApiModelProperty(notes = "书名")
    private String bookName;

    @ApiModelProperty(notes = "封面")
    private String coverUrl;

    @ApiModelProperty(notes = "蓝思等级")
    private String lexileLevel;
}
