/*
 * Request parameters for listing questions with occupied ones filtered out, adding a required
 * occupant type and an optional fuzzy search name to the inherited query fields.
 */
package com.garraro.resource.dto.request.question;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "过滤掉被占用掉的问题列表")
public class QuestionsByOccupantTypeReq extends QueryResQuestionRequest implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(notes = "占用者类型(固定类型，考试为 EXAM,测试为TEST)", required = true)
    private String occupantType;

    @ApiModelProperty(notes = "搜索名称（注：支持书名，知识点模糊匹配）", required = false)
    private String searchName;

}
