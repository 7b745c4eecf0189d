/*
 * Wraps one page of results with its page number, page size, total row count and page count.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 分页结果; list holds the page's rows (T is the list type).
 */
@Data
@ApiModel("分页结果")
public class ResponsePageResult<T extends List<?>> implements Serializable {

    private static final long serialVersionUID = 3413256432617361254L;

    /**
     * The primitive int and long fields read 0 when never set, unlike the Integer fields of
     * PageDto, which can be null.
     */
    @ApiModelProperty(notes = "当前页码")
    private int pageNum;

    @ApiModelProperty(notes = "每页条数")
    private int pageSize;

    @ApiModelProperty(notes = "总条数")
    private long total;

    @ApiModelProperty(notes = "总页数")
    private int pages;

    @ApiModelProperty(notes = "当前页数据")
    private T list;

}
