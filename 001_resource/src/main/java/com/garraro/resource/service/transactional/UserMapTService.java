package com.garraro.resource.service.transactional;

import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.domain.Mission;

import org.springframework.scheduling.annotation.Async;

public interface UserMapTService {
    /**
     * 异步插入/更新地图进度
     * */
    @Async
    Integer updateUserMapWhenMissionFinish(String uid, String mapCode, String missionCode, Integer mapStatus, String bookCode);
    /**
     * 插入或更新地图进度
     * */
    int updateUserMapWhenMissionBegin(String uid, String mapCode);

    boolean updateUserAfterMissionChange(Mission mission, Integer missionStatus, OperateEnum operateEnum);

    int updateUserMapAndMissionToDoing(String code,String missionCode,String mapCode);

    int updateUserMissionWhenMissionBegin(String uid, String missionCode);
}
