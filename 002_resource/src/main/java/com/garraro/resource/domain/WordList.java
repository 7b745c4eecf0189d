/*
 * Plain word book entry holding a word, its meaning text, a picture link, a status and audit
 * fields; Lombok generates the accessors, a builder and both constructors.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 单词本中的单词
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WordList {
    private Integer id;

    private String word;

    /**
     * 释义
     */
    private String explains;

    private String picUrl;

    private String status;

    private String createBy;

    private Date createTime;

    private String updateBy;

    private Date updateTime;
}
