/*
 * Plain link row from one user's word to the mission it came from.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 用户单词与来源关卡的关联
 */
@Data
public class UserWordMissionRel {
    private Long id;

    private String uid;

    private String word;

    private String missionCode;
}
