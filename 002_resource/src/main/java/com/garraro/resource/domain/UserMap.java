package com.garraro.resource.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户地图（en_user_map）。mapName, missionNum, icoUrl, backgroundUrl, bottomUrl 不是本表的列，
 * 由 FillMapAndMissionFiledAspect 从地图填入。
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserMap extends BaseMap {
    private String uid;

    private Integer mapIndex;

    /**
     * 已获得能量石数
     */
    private Integer stoneNum;

    private String fetchType;
}
