/*
 * Plain record of one pending stone grant for a user's mission, tagged with a resource change type
 * and a marker showing whether it has been given.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 用户关卡待补发能量石流水（en_user_mission_give_stone_flow）
 */
@Data
public class UserMissionGiveStoneFlow {
    private Long id;

    private String uid;

    private String mapCode;

    private String missionCode;

    private Integer giveNum;

    /**
     * 资源变更类型（DataEnum.SYS_RESOURCE_UPDATE_TYPE 的值）
     */
    private String type;

    /**
     * 0: 未发放，1: 已发放
     */
    private Integer isGive;
}
