/*
 * Plain record of one picture book a user holds, with reading progress kept as a text percentage
 * and a read-status code; Lombok generates the accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 用户拥有的绘本
 */
@Data
public class UserBook {
    private Long id;

    private String uid;

    private String bookCode;

    private String status;

    private String fetchType;

    /**
     * 已读百分比, e.g. "0.50"
     */
    private String percent;

    /**
     * 0: 未读, 1: 阅读中, 2: 已读完
     */
    private Integer lastReadStatus;

    private Date lastReadTime;

    private Date createTime;

    private Date updateTime;
}
