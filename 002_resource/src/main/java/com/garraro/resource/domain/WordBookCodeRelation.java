/*
 * Plain link row from a word to one book code.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 单词与来源图书的关联
 */
@Data
public class WordBookCodeRelation {
    private Integer id;

    private String word;

    private String bookCode;
}
