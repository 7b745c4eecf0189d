/*
 * MyBatis mapper for UserMissionGiveStone rows: selective insert and update, a single row per uid
 * and mission code, and totals per map or per mission.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserMissionGiveStone;

import org.apache.ibatis.annotations.Param;

public interface UserMissionGiveStoneMapper{

    int insertSelective(UserMissionGiveStone missionGiveStone);

    int updateByPrimaryKeySelective(UserMissionGiveStone missionGiveStone);

    UserMissionGiveStone selectByUidAndMissionCode(@Param("uid") String uid, @Param("missionCode") String missionCode);

    /**
     * 此地图赠送形象宝石总数
     * @param uid
     * @param mapCode
     * @return
     */
    Integer selectSumSendStoneNumByMap(@Param("uid") String uid, @Param("mapCode") String mapCode);

    /**
     * 此任务赠送形象宝石总数
     * @param uid
     * @param missionCode
     * @return
     */
    Integer selectSumSendStoneNumByMission(@Param("uid") String uid, @Param("missionCode") String missionCode);
}
