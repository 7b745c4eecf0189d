/*
 * Plain per-mission summary of extra energy stones given to a user, with the pass count seen when
 * the record was made and a handled marker.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 用户关卡补发能量石汇总（en_user_mission_give_stone）
 */
@Data
public class UserMissionGiveStone {
    private Long id;

    private String uid;

    private String mapCode;

    private String missionCode;

    /**
     * 累计补发数
     */
    private Integer giveNum;

    /**
     * 记录时关卡的过关数
     */
    private Integer handleNum;

    /**
     * 1: 已处理
     */
    private Integer isHandle;
}
