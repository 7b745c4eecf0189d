/*
 * Plain per-user word record that tracks what the user did with the word: knowing, searching,
 * clicking, collecting and follow reading, each with its own time or score. Lombok adds a builder
 * and both constructors, so callers can build a row either way.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 用户单词; the is* flags are 0/1 (isKnow also 2 and 3 after a follow read)
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserWord {
    private Long id;

    private String uid;

    private String word;

    private Long categoryId;

    private String explains;

    private Integer isKnow;

    private Date knowTime;

    private Integer isSearch;

    private Integer isClick;

    private Integer isCollected;

    private Date collectTime;

    private Integer isFollow;

    private Date followTime;

    private Float followScore;

    private String voiceUrl;

    /**
     * 0: 基础词库, 1: 关卡
     */
    private Integer sourceType;

    private Date touchTime;
}
