/*
 * Declares a second MyBatis mapper that reads user missions and mission definitions by uid and map
 * code. It can narrow the result by mission index, a list of mission codes or a single mission
 * code. As with the other mapper, each method binds to the statement of the same id, and its
 * @Param names are the placeholders that statement uses.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserMission;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface UserMissionNewMapper {

    List<UserMission> getUserMissionInfoByMapCodeAndUid(@Param("uid") String uid, @Param("mapCode") String mapCode, @Param("missionIndex") Integer start);

    List<Mission> getMissionInfoByMapCodeAndUid(@Param("mapCode") String mapCode, @Param("missionIndex") Integer missionIndex);

    List<UserMission> selectAllUserMissions(@Param("uid") String uid, @Param("mapCode") String mapCode);

    /**
     * The whole code list is bound as missionCodeList for the statement to iterate over.
     */
    List<UserMission> getUserMissionByMissionCode(@Param("uid") String uid,  @Param("mapCode") String mapCode, @Param("missionCodeList") List<String>missionCodeList);

    UserMission getUserMissionByMissionCodeAndUid(@Param("uid") String uid,  @Param("mapCode") String mapCode, @Param("missionCode") String missionCode);

    /**
     * 获取用户地图任务
     * @param uid
     * @param mapCode
     * @param missionIndex
     * @return
     */
    UserMission getUserMissionByUidAndMapCodeAndIndex(@Param("uid") String uid, @Param("mapCode") String mapCode, @Param("missionIndex") Integer missionIndex);

}
