package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 分级与绘本的关联; the first row of a level has no book
 */
@Data
public class PictureBookLevelRel {
    private Integer id;

    private String levelCode;

    private String picBookCode;

    /**
     * 排序
     */
    private Integer idx;

    private String status;

    private Date createTime;

    private Date updateTime;
}
