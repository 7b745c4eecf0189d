package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 基础书籍信息
 */
@Data
public class BaseBook implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String bookCode;

    private String bookName;

    private String seriesName;

    private String bookIntroduction;

    /**
     * 出版社
     */
    private String bookPressName;

    private Float bookScore;

    private String coverUrl;

    private String tags;

    /**
     * 图书资源版本号
     */
    private Integer enVersion;

    private String iphoneUrl;

    private String normalUrl;

    private Integer questionNumber;

    /**
     * 多少人读过
     */
    private Integer readeCount;

    /**
     * 上下架标识
     */
    private String shelvesFlag;

    /**
     * NO: 不可在英语中阅读
     */
    private String englishStatus;

    private String status;

    /**
     * Not a column: the stones a course on this book gives, worked out per request.
     */
    private Integer stoneNum;
}
