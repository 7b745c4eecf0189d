/*
 * Plain record of one example sentence a user collected for a word, located by book, mission and
 * page, with an audio link and a status.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 用户收集的单词例句
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WordSentence {
    private Integer id;

    private String uid;

    private String word;

    private String sentence;

    private String explains;

    private String bookCode;

    private String missionCode;

    /**
     * Because this is a Byte, the page number cannot go above 127.
     */
    private Byte pageNum;

    private String ellaSpeechUrl;

    private String status;

    private Date createTime;
}
