/*
 * Row linking a vocabulary category to a level by their codes, with idx for ordering. @Builder
 * needs the all-arguments constructor, and the no-arguments constructor keeps plain construction
 * with setters available.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 等级与词汇类别的关联
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CategoryLevelRelation {
    private Integer id;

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
