/*
 * Declares mission administration and the per-user mission flow: saving, updating and deleting
 * missions, shifting mission indexes inside a map, syncing a user's missions with a map, and
 * deciding clickability and the next mission.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.UpdateLevelNumDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.user.dto.UserInfoDto;

import java.util.List;
import java.util.Map;

public interface MissionTService {
    /**
     * 保存关卡信息
     * */
    int saveMission(Mission mission);
    /**
     * 删除任务信息
     * */
    int deleteMission(Integer id,String uid);
    /**
     * 更新任务信息
     * */
    int updateMission(Mission mission);

    int doAfterMissionChange(UpdateLevelNumDto updateLevelNumDto, Mission mission, OperateEnum operateEnum);

    /**
     * 判断关卡是否可点亮
     * */
    Boolean isMissionClickable(UserInfoDto user, String missionCode, String mapCode, Integer missionIndex, Integer missionType);
    /**
     * 检验下一关信息
     * */
    NextMissionInfoDto getJumpMissionInfo(Long missionId, String uid);

    /**
     * Each result row is a loose String-to-Object map, so callers must know the keys it uses.
     */
    List<Map<String, Object>> selectMissionGoods(List<String> missionCodes);

    void moveInsertMissionIndex(String mapCode, Integer index);

    /**
     * Pairs with moveInsertMissionIndex, since both take a mapCode and an index, but this one also
     * needs the mission code and its level and map ids.
     */
    void moveDelMissionIndex(String mapCode, Integer startIndex,String missionCode,Integer levelId,Integer mapId);

    void moveAndInsertAndDelUserMission(String uid, UserMap map);

    void replaceMissionResHandle(String uid,Mission mission, UserMission userMission);
}
