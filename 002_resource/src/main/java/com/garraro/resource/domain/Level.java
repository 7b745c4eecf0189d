/*
 * Level row with per-skill counts and descriptions, the counts of maps, missions, courses and
 * picture books it holds, a reading range and a resource version. Serializable, so it can be
 * carried inside a serialized Mission.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 等级（en_level）
 */
@Data
public class Level implements Serializable {
    private Integer id;

    private String levelCode;

    private String levelName;

    private Integer levelIndex;

    /**
     * 2: 已确认
     */
    private Integer useStatus;

    private String listen;

    private Integer vocabularyNum;

    private String vocabularyDesc;

    private Integer grammarNum;

    private String grammarDesc;

    private Integer readingNum;

    private String readingDesc;

    private Integer writingNum;

    private String writingDesc;

    private Integer mapNum;

    private Integer missionNum;

    private Integer courseNum;

    private Integer pictureBookNum;

    /**
     * 蓝思阅读区间，负数为 BR
     */
    private Integer readStartIndex;

    /**
     * Upper end of the reading range that starts at readStartIndex.
     */
    private Integer readEndIndex;

    private String target;

    private String attachCode;

    private String introduction;

    private String levelAbilityDesc;

    private Integer maxStoneNum;

    /**
     * 资源版本，等级下地图变动时加一
     */
    private Integer version;

    private String status;

    private String updateBy;

    private Date createTime;

    private Date updateTime;
}
