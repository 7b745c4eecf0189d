package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 绘本
 */
@Data
public class PictureBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String picBookCode;

    /**
     * 关联动画书code
     */
    private String bookCode;

    private String bookName;

    private String seriesName;

    /**
     * 适用年龄, "min,max"
     */
    private String forAge;

    /**
     * 蓝思指数
     */
    private String lexileLevel;

    private String tags;

    private Integer stoneNum;

    private String videoUrl;

    private String winTips;

    private String failTips;

    private String description;

    /**
     * 使用状态 (N-未使用，Y-已使用)
     */
    private String useStatus;

    /**
     * NORMAL, EXCEPTION
     */
    private String status;

    private Date createTime;

    private Date updateTime;

    /**
     * The fields below are not columns: they are filled per request from the base book, the goods
     * and the lexile settings.
     */
    private String coverUrl;

    private String goodsName;

    private String bookIntroduction;

    private Float bookScore;

    private String lexileResTypeCode;
}
