package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 单词墙; the default wall has uid "" and defaultWord "Y"
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WordWall {
    private Integer id;

    private String uid;

    private String word;

    /**
     * 首字母 (大写)
     */
    private String initial;

    private String defaultWord;

    private String status;

    private Date createTime;

    private Date updateTime;
}
