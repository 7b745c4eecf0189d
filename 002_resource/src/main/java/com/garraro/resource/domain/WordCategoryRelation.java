/*
 * Plain link row that places a word under a relation code, a category and a level, with an order
 * index, a status and audit fields; Lombok adds a builder and constructors.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 单词与等级类别(relationCode)的关联
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WordCategoryRelation {
    private Integer id;

    private String word;

    private String relationCode;

    private String categoryCode;

    private String levelCode;

    /**
     * 排序
     */
    private Integer idx;

    private String status;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
