/*
 * Holds the filters for a paged question search and inherits its paging fields from PageDto. Only
 * questionLevelId is marked required in the API docs, and nothing here enforces even that.
 */
package com.garraro.resource.dto.request.question;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@ApiModel(value = "题目查询条件")
@Data
@EqualsAndHashCode(callSuper = false)
public class QueryResQuestionRequest extends PageDto implements Serializable {

    private static final long serialVersionUID = -6136923514976084480L;

    /**
     * Boxed types let each filter stay null when the client omits it.
     */
    @ApiModelProperty( notes = "题目id", required = false)
    private Long id;

    @ApiModelProperty( notes = "题目等级ID", required = true)
    private String questionLevelId;

    @ApiModelProperty( notes = "书名", required = false)
    private String bookName;

    @ApiModelProperty( notes = "知识点", required = false)
    private String knowledgePoint;

    @ApiModelProperty( notes = "题目等级名称", required = false)
    private String questionLevelName;

    @ApiModelProperty( notes = "题目类型", required = false)
    private String questionType;

    @ApiModelProperty( notes = "知识点类型", required = false)
    private String knowledgeType;

    @ApiModelProperty( notes = "使用状态", required = false)
    private String useStatus;

    @ApiModelProperty( notes = "搜索名称（注：支持书名，知识点模糊匹配）", required = false)
    private String searchName;

}
