/*
 * Moves a user's maps and missions from blank or NOTSTARTED to DOING to PASS, and keeps user
 * course rows in step when a mission's resource changes. When a mission finishes, the map is set
 * to PASS only if that mission is the last positive-type mission in the map's mission list; any
 * stone count goes to the same mapper update. To start a mission, updateUserMapAndMissionToDoing
 * first checks the map and mission rows. It then moves the map and the mission to DOING, calling
 * MapAndMissionUtilService with the uid for each one changed.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.UserMapTService;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class UserMapTServiceImpl implements UserMapTService {
    private static final Logger log = LogManager.getLogger(UserMapTServiceImpl.class);

    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private UserCourseMapper userCourseMapper;

    @Autowired
    private CourseBookMapper courseBookMapper;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    @Async
    public Integer updateUserMapWhenMissionFinish(String mapCode, String uid, String missionCode, Integer stoneNum, String missionStatus) {
        // Any non-blank missionStatus proposes PASS. The checks below may withdraw that proposal,
        // but never add it.
        log.info("UserMapTServiceImpl.updateUserMapWhenMissionFinish param:{},{}", mapCode, uid);
        // 只有地图的最后一个mission结束时才将地图置为通过
        String status = StringUtils.isBlank(missionStatus)? null: "PASS";
        // A blank missionCode skips the last-mission check, so PASS stays whenever missionStatus
        // was non-blank.
        if (StringUtils.isNotBlank(missionCode)) {
            Mission param = new Mission();
            param.setMapCode(mapCode);
            List<Mission> missions = missionMapper.selectMissionList(param);
            if (!CollectionUtils.isEmpty(missions)) {
                // "Last" means the final positive-type mission in the order selectMissionList
                // returns. Take missions A (type 1), B (type 1) and C (type 0). Finishing B keeps
                // PASS because C is filtered out, while finishing A drops it. Codes are compared
                // ignoring case.
                List<String> missionCodes = missions.stream()
                        .filter(m -> m.getMissionType() > 0)
                        .map(BaseMission::getMissionCode)
                        .collect(Collectors.toList());
                if (missionCodes.isEmpty()) {
                    // A map with no positive-type missions is never set to PASS here.
                    status = null;
                } else {
                    log.info("UserMapTServiceImpl.updateUserMapWhenMissionFinish is last mission:{},{}",
                            missionCode, missionCodes.get(missionCodes.size() - 1));
                    if (!missionCode.equalsIgnoreCase(missionCodes.get(missionCodes.size() - 1))) {
                        status = null;
                    }
                }
            }
        }

        // With neither a status nor a stone count there is nothing to write, so 0 is returned.
        // Otherwise either value may still reach the mapper as null.
        if (Objects.isNull(status) && Objects.isNull(stoneNum)) {
            return 0;
        }
        return userMapMapper.updateAfterMissionPass(uid, mapCode, status, stoneNum);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateUserMapWhenMissionBegin(String mapCode, String uid) {

        // Blank arguments or a missing user_map row return 0 without writing.
        if (StringUtils.isBlank(mapCode) || StringUtils.isBlank(uid)) {
            return 0;
        }
        // 更新user_map的status由NOTSTARTED改为DOING
        UserMapExample example = new UserMapExample();
        example.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(mapCode);
        List<UserMap> userMaps = userMapMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(userMaps)) {
            return 0;
        }
        // Only the first matching row is read and changed.
        UserMap prevUserMap = userMaps.get(0);
        // Only a blank or NOTSTARTED status, compared ignoring case, becomes DOING. A map already
        // DOING or PASS is left alone and returns 0.
        if (StringUtils.isBlank(prevUserMap.getStatus()) ||
                StringUtils.equalsIgnoreCase(prevUserMap.getStatus(), "NOTSTARTED")){
            prevUserMap.setStatus("DOING");
            // The util service is called before the row write, inside the same transaction.
            mapAndMissionUtilService.setUserMapNotStart(uid);
            return userMapMapper.updateByPrimaryKeySelective(prevUserMap);
        }
        return 0;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateUserAfterMissionChange(Mission beforeMission, Integer afterResourceId, OperateEnum operateEnum) {
        // user_course表更新
        switch (operateEnum) {
            // Only UPDATE changes anything. User course rows for this mission that point at the
            // old resource's course code are moved to the course code of the new resource's course
            // book. Every other operation falls through to break.
            case  UPDATE:
                CourseBook beforeCourseBook = courseBookMapper.selectByPrimaryKey(beforeMission.getResourceId());
                CourseBook afterCourseBook = courseBookMapper.selectByPrimaryKey(afterResourceId);
                UserCourseExample example = new UserCourseExample();
                example.createCriteria().andMissionCodeEqualTo(beforeMission.getMissionCode())
                        .andCourseCodeEqualTo(beforeCourseBook.getCourseCode());
                UserCourse param = new UserCourse();
                param.setCourseCode(afterCourseBook.getCourseCode());
                userCourseMapper.updateByExampleSelective(param, example);
                break;
            default:
                break;
        }
        // Returns false for every operation, even after a successful update.
        return false;
    }


    @Override
    public int updateUserMapAndMissionToDoing(String uid, String mapCode, String missionCode) {
        // Returns 1 on every path, so the result does not tell whether anything changed.
        UserMap userMap = userMapMapper.selectByUidAndMapCode(uid,mapCode);
        // A missing or already passed map stops here, so nothing is moved back to DOING.
        if(userMap == null || "PASS".equals(userMap.getStatus())){
            return 1;
        }
        UserMission userMission = userMissionMapper.selectByUidAndMissionCode(uid,missionCode);
        if(userMission == null || "PASS".equals(userMission.getStatus())){
            return 1;
        }
        // Hidden-type missions are never moved to DOING, and neither is their map.
        if (userMission.getMissionType() != null && userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
            return 1;
        }
        // The map is updated before the mission. Each call applies its own blank or NOTSTARTED
        // check.
        updateUserMapWhenMissionBegin(mapCode, uid);
        updateUserMissionWhenMissionBegin(missionCode, uid);
        return 1;
    }


    @Override
    public int updateUserMissionWhenMissionBegin(String missionCode, String uid) {
        // Blank arguments or a missing user_mission row return 0 without writing.
        if (StringUtils.isBlank(missionCode) || StringUtils.isBlank(uid)) {
            return 0;
        }
        // 更新user_mission的status由NOTSTARTED改为DOING
        UserMissionExample example = new UserMissionExample();
        example.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode);
        List<UserMission> userMissions = userMissionMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(userMissions)) {
            return 0;
        }
        UserMission prevUserMission = userMissions.get(0);
        if (StringUtils.isBlank(prevUserMission.getStatus()) ||
                StringUtils.equalsIgnoreCase(prevUserMission.getStatus(), "NOTSTARTED")){
            // An unlock time that is already set is kept, so only the first start stamps it.
            if (prevUserMission.getUnlockTime() == null) {
                prevUserMission.setUnlockTime(new Date());
            }
            prevUserMission.setStatus("DOING");
            mapAndMissionUtilService.setUserMissionNotStart(uid);
            return userMissionMapper.updateByPrimaryKeySelective(prevUserMission);
        }
        return 0;
    }
}
