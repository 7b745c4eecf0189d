/*
 * Plain word category record with a code, a name and an English name, an image link, a status and
 * audit fields; Lombok adds a builder and both constructors.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 词汇类别
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WordCategory {
    private Integer id;

    private String categoryCode;

    private String categoryName;

    private String categoryEnName;

    private String categoryImgUrl;

    private String status;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
