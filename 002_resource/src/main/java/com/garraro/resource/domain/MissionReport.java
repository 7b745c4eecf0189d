/*
 * Reporting row for a mission: counts of views, starts, purchases, invites and completions. Level,
 * map and mission positions are held as text.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 关卡报表信息
 */
@Data
public class MissionReport implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String levelCode;

    /**
     * A String, though BaseMission.missionIndex is an Integer.
     */
    private String mapIndex;

    private String missionIndex;

    private String missionType;

    private String missionTypeName;

    private String missionName;

    /**
     * 浏览量
     */
    private Integer viewNum;

    /**
     * 开启量
     */
    private Integer startNum;

    /**
     * 购买开启量
     */
    private Integer buyNum;

    /**
     * 邀请量
     */
    private Integer inviteNum;

    /**
     * 通关量
     */
    private Integer overNum;

    private Date createTime;
}
