/*
 * Reading record of one picture book by one user: page reached, total pages, finish flag, mode and
 * times.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 绘本阅读记录
 */
@Data
public class ReadHistory {
    private Integer id;

    private String uid;

    private String picBookCode;

    private Integer pageNum;

    private Integer totalPage;

    private Boolean isFinish;

    private String readModel;

    private String readIp;

    private Date readStart;

    private Date endTime;

    private Date createTime;
}
