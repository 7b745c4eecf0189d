/*
 * Declares updates to a user's map and mission progress when a mission begins or finishes, and
 * updates to users after a system mission changes.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.domain.Mission;

import org.springframework.scheduling.annotation.Async;

public interface UserMapTService {
    /**
     * 异步插入/更新地图进度
     * */
    @Async
    Integer updateUserMapWhenMissionFinish(String mapCode, String uid, String missionCode, Integer stoneNum, String missionStatus);
    /**
     * 插入或更新地图进度
     * */
    int updateUserMapWhenMissionBegin(String mapCode, String uid);

    /**
     * Takes the Mission as it was before the change, the resource id after it, and the OperateEnum
     * kind of change.
     */
    boolean updateUserAfterMissionChange(Mission beforeMission, Integer afterResourceId, OperateEnum operateEnum);

    int updateUserMapAndMissionToDoing(String uid,String mapCode,String missionCode);

    int updateUserMissionWhenMissionBegin(String missionCode, String uid);
}
