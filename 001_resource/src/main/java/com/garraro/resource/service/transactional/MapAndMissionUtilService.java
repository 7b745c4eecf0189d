/*
 * Declares per-user helpers over maps and missions. They read status maps keyed by code, reset a
 * user's maps and missions to not started, and locate a mission and step to the ones before and
 * after it. They also bring a user's copies in line with the system map and mission data, award
 * stones, and snapshot level resources. Most lookups are keyed by the user's uid together with a
 * map or mission code.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MapAndMissionUtilService {

    /**
     * 获取用户所有的任务状态,key为任务的code ,value 为任务的status
     * */
    Map<String, String> getUserMissionStatus(String uid);
    /**
     * 获取用户所有的地图状态,key为地图的code ,value 为地图的status
     * */
    Map<String, String> getUserMapStatus(String uid);
    /**
     * 获取用户的所有数据,地图,任务,如果有数据设置未开始,用于用户未选择职业之前记录开场白
     * */
    void setUserMapNotStart(String uid);
    /**
     * 获取用户的所有数据,地图,任务,如果有数据设置未开始,用于用户未选择职业之前记录开场白
     * */
    void setUserMissionNotStart(String uid);

    /**
     * 获取用户任务code在所含任务集合中的位置
     * */
    int getMissionIndex(String uid,String missionCode,String mapCode);
    /**
     * 在用户进入主界面后台判断是否需要更新地图信息
     * */
    void needMapUpdate(String uid);
    /**
     * 获取用户所有任务状态为已完成的任务code
     * */
    List<String> getUserMissionCodes(String uid, String mapCode);
    /**
     * 获取用户所有地图状态为未完成的地图code
     * */
    List<String> getUserMapCodes(String uid);
    /**
     * 获取用户所有任务状态为已完成的任务code
     * */
    Set<String> getUserMissionCodes(String uid);


    /**
     * 用户进入地图,判断是否需要同步任务信息
     * */
    void needMissionUpdate(String uid, UserMap userMap);
    /**
     * 在手动在后台替换资料库资源时需要更新任务信息
     * */
    void needMissionResUpdate(String uid, UserMission userMission);

    /**
     * 通过任务查看对应课程是否简单课程
     * */
    String getBookCodeByMissionId(Long missionId);

    /**
     * 给用户增加宝石,前提是当前任务未领取过
     * */
    Boolean judgeAddStoneNum(String uid, String missionCode, Integer stoneNum);

    /**
     * 用于校验用户点击是否可点击
     * */
    Boolean missionClickable(String uid,String missionCode,String status);

    /**
     * 通过资源id获取通关任务后的引导
     * */
    Mission getBeforeMission(String missionCode);
    /**
     * 通过资源id看看下一关的任务是什么
     * */
    Mission getNextMission(String missionCode);
    /**
     * Unlike getNextMission, this also takes the uid, and it returns the user's own UserMission
     * record rather than the system Mission.
     */
    UserMission getNextUserMission(String uid, String missionCode);

    /**
     * Counted per map code with no uid, so the result does not depend on any user's progress.
     */
    Integer getMissionNum(String mapCode);

    /**
     * 用户支付后,快照用户资源信息
     * */
    void snapUserLevelResource(String uid,Integer level);
}
