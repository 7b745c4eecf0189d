/*
 * MyBatis mapper for UserMissionGiveStoneFlow rows: selective insert and update, a list filtered
 * by uid, mission code and isGive, and a total for a map code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserMissionGiveStoneFlow;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserMissionGiveStoneFlowMapper {
    int insertSelective(UserMissionGiveStoneFlow userMissionGiveStoneFlow);


    List<UserMissionGiveStoneFlow> selectByUidAndMissionCode(
            @Param("uid") String uid, @Param("missionCode") String missionCode,@Param("isGive") Integer isGive);

    int updateByPrimaryKeySelective(UserMissionGiveStoneFlow updateFlow);

    /**
     * 根据mapCode找到此动物赠送的所有积分
     * @param mapCode
     * @return
     */
    Integer selectSumSendStoneNumByMapCode(String mapCode);
}
