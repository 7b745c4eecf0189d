/*
 * Per-user map and mission bookkeeping backed by the database mappers. It reads a user's map and
 * mission rows into status maps or code collections, and resets them through mapper updates. It
 * brings the user's copies in line with catalog versions at three depths: level to user maps, map
 * to user missions, and mission to mission resources. It walks catalog order to find the previous
 * or next mission, which decides whether a mission can be clicked. It also seeds the user map and
 * mission rows that are missing for every level up to a given one.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserCourseInfo;
import com.garraro.resource.domain.UserCourseInfoExample;
import com.garraro.resource.domain.UserLevelResourceVersion;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.domain.UserMissionGiveStone;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserCourseInfoMapper;
import com.garraro.resource.mapper.UserLevelResourceVersionMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Holds no state of its own beyond injected beans, so every result comes from the mappers or from
 * the two transactional services it calls.
 */
@Service
public class MapAndMissionUtilServiceImpl implements MapAndMissionUtilService {

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private UserLevelResourceVersionMapper userLevelResourceVersionMapper;

    @Autowired
    private MapTService mapTService;

    @Autowired
    private MissionTService missionTService;

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private LevelMapper levelMapper;

    @Autowired
    private CourseBookMapper courseBookMapper;

    @Autowired
    private UserMissionGiveStoneMapper userMissionGiveStoneMapper;

    @Autowired
    private UserCourseInfoMapper userCourseInfoMapper;



    /**
     * 用户勋章状态
     *
     * @param uid
     * @return key: missionCode val: status
     */
    @Override
    public Map<String, String> getUserMissionStatus(String uid) {
        UserMissionExample example = new UserMissionExample();
        example.createCriteria()
                .andUidEqualTo(uid);
        List<UserMission> userMissions = userMissionMapper.selectByExample(example);
        // Collectors.toMap throws IllegalStateException if the uid has two rows with the same
        // missionCode, and NullPointerException if a row's status is null.
        Map<String, String> userMissionStatus = userMissions.stream().collect(Collectors.toMap(UserMission::getMissionCode, UserMission::getStatus));
        return userMissionStatus;
    }

    /**
     * 用户地图状态
     *
     * @param uid
     * @return key: mapCode val: status
     */
    @Override
    public Map<String, String> getUserMapStatus(String uid) {
        UserMapExample example = new UserMapExample();
        example.createCriteria()
                .andUidEqualTo(uid);
        List<UserMap> userMaps = userMapMapper.selectByExample(example);
        // Same duplicate-key and null-value rules as the mission status map: a repeated mapCode or
        // a null status throws instead of returning.
        Map<String, String> userMapStatus = userMaps.stream().collect(Collectors.toMap(UserMap::getMapCode, UserMap::getStatus));
        return userMapStatus;
    }

    /**
     * 设置用户地图数据未开始
     *
     * @param uid
     */
    @Override
    public void setUserMapNotStart(String uid) {
        userMapMapper.updateUserMapNotStart(uid);
    }

    /**
     * 设置用户勋章数据未开始
     *
     * @param uid
     */
    @Override
    public void setUserMissionNotStart(String uid) {
        userMissionMapper.updateUserMissionNotStart(uid);
    }

    /**
     * Returns the 1-based position of missionCode among a map's missions whose type is not 0, or 0
     * when it is not found. For example, with ordered missions A (type 0), B (type 1) and C (type
     * 2), C gives 2 because A is skipped.
     */
    @Override
    public int getMissionIndex(String uid, String missionCode, String mapCode){
        UserMissionExample example = new UserMissionExample();
        //根据地图和用户相等,并且类型不等于0的排序进行查询
        example.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(mapCode).andMissionTypeNotEqualTo(0);
        // Ordering by mission_index makes the loop counter equal the mission's position in the
        // map.
        example.setOrderByClause(" mission_index");
        List<UserMission> userMissionList = userMissionMapper.selectByExample(example);

        // The user's own row decides the source: if it exists, the user's ordered list above is
        // scanned; if not, the catalog list for the map is scanned. The user list is queried in
        // both cases.
        BaseMission mission = userMissionMapper.selectByUidAndMissionCode(uid,missionCode);
        //mission 等于null 说明这个课本勋章已经被下架了
        if(mission != null){
            int missionIndex = 1;
            //在勋章表里面进行遍历  找到这个勋章在地图里面的位置
            for(UserMission userMission : userMissionList){
                if(userMission.getMissionCode().equals(missionCode)){
                    return missionIndex;
                }
                missionIndex ++;
            }
        } else {
            Mission query = new Mission();
            query.setMapCode(mapCode);
            query.setStatus("NORMAL");
            // Only catalog missions with status NORMAL count, in the order the mapper returns
            // them.
            List<Mission> missionList = missionMapper.selectMissionList(query);
            //只判断升级勋章
            List<Mission> missions = missionList.stream().filter(m -> m.getMissionType() != 0).collect(Collectors.toList());
            int missionIndex = 1;

            for(Mission m:missions){
                if(m.getMissionCode().equals(missionCode)){
                    return missionIndex;
                }
                missionIndex ++;
            }
        }
        // Reached when the code is absent from whichever list was scanned.
        return 0;
    }


    /**
     * A blank or null mapCode means no map filter, so all of the user's mission codes are
     * returned. The result is an empty mutable list when there are no rows.
     */
    @Override
    public List<String> getUserMissionCodes(String uid, String mapCode) {
        List<String> userMissionCodes = new ArrayList<>();
        UserMissionExample example = new UserMissionExample();
        example.createCriteria()
                .andUidEqualTo(uid);
        if (StringUtils.isNotBlank(mapCode)) {
            // Adds the map condition to the first and only criteria group, so it is ANDed with the
            // uid condition and not ORed.
            example.getOredCriteria().get(0).andMapCodeEqualTo(mapCode);
        }
        List<UserMission> userMissions = userMissionMapper.selectByExample(example);
        if (!CollectionUtils.isEmpty(userMissions)) {
            userMissionCodes = userMissions.stream().map(UserMission::getMissionCode).collect(Collectors.toList());
        }
        return userMissionCodes;
    }

    @Override
    public List<String> getUserMapCodes(String uid) {
        // An empty list when the user has no maps (callers add to it and call contains on it).
        List<String> userMapCodes = new ArrayList<>();
        UserMapExample example = new UserMapExample();
        example.createCriteria().andUidEqualTo(uid);
        List<UserMap> userMaps = userMapMapper.selectByExample(example);
        if (!CollectionUtils.isEmpty(userMaps)) {
            userMapCodes = userMaps.stream().map(UserMap::getMapCode).collect(Collectors.toList());
        }
        return userMapCodes;
    }

    @Override
    public Set<String> getUserMissionCodes(String uid) {
        UserMissionExample example = new UserMissionExample();
        example.createCriteria().andUidEqualTo(uid);
        List<UserMission> userMissions = userMissionMapper.selectByExample(example);
        // The set form drops duplicate mission codes, which suits the contains checks in
        // snapUserLevelResource.
        Set<String> userMissionCodeSet = new HashSet<>();
        if (userMissions != null && userMissions.size() > 0) {
            userMissionCodeSet = userMissions.stream().map(UserMission::getMissionCode).collect(Collectors.toSet());
        }
        return userMissionCodeSet;
    }

    /**
     * For each catalog level, compares the user's stored resource version with the level's
     * version. On any difference, or when there is no record, it rebuilds the user's maps for that
     * level, then saves the version record.
     */
    @Override
    public void needMapUpdate(String uid) {
        List<Level> levelList = levelMapper.selectAll();
        if (levelList == null || levelList.size() == 0) {
            // No levels means nothing to compare, so no version rows are written.
            return;
        }

        levelList.forEach(level -> {
            String levelCode = level.getLevelCode();
            // 获取用户资源版本 没有的话是假数据 新增版本并初始化用户地图 更新版本
            UserLevelResourceVersion userVersion = userLevelResourceVersionMapper.selectByUidAndLevelCode(uid, levelCode);
            // Uses equals, not an ordering, so any difference triggers a rebuild, including a
            // catalog version lower than the user's.
            if (userVersion == null || !userVersion.getVersion().equals(level.getVersion())) {
                boolean r = mapTService.moveAndInsertUserMap(uid, level, userVersion);
                if (userVersion == null) {
                    userVersion = new UserLevelResourceVersion();
                    userVersion.setUid(uid);
                    userVersion.setLevelCode(levelCode);
                }
                // The version is advanced only when moveAndInsertUserMap reports success.
                // Otherwise it keeps its old value (unset on a new record), so the mismatch stays.
                if (r) {
                    userVersion.setVersion(level.getVersion());
                }
                // No id means the record was built just above and has no row yet, so it is
                // inserted; a loaded record is updated by primary key.
                if (userVersion.getId() == null) {
                    userLevelResourceVersionMapper.insertSelective(userVersion);
                } else {
                    userLevelResourceVersionMapper.updateByPrimaryKeySelective(userVersion);
                }
            }
        });
    }

    /**
     * Brings one user map's missions up to the catalog map's version. Nothing is done for a null
     * user map, a map code missing from the catalog, or equal versions.
     */
    @Override
    public void needMissionUpdate(String uid, UserMap userMap) {
        if (userMap == null) {
            return;
        }
        String mapCode = userMap.getMapCode();
        com.garraro.resource.domain.Map map = mapMapper.selectByMapCode(mapCode);
        if (map == null) {
            return;
        }
        if (userMap.getVersion().equals(map.getVersion())) {
            return;
        }
        // The version is written only after the mission migration returns, so a migration that
        // throws leaves the old version in place for the next call.
        missionTService.moveAndInsertAndDelUserMission(uid, userMap);
        // A fresh object carrying only id and version limits the selective update to the version
        // column.
        UserMap updateItem = new UserMap();
        updateItem.setId(userMap.getId());
        updateItem.setVersion(map.getVersion());
        userMapMapper.updateByPrimaryKeySelective(updateItem);
    }

    /**
     * Replaces a user mission's resources only when the catalog version orders after the user's
     * copy, unlike the equals checks used for maps.
     */
    @Override
    public void needMissionResUpdate(String uid, UserMission userMission) {
        if (userMission == null) {
            return;
        }
        String missionCode = userMission.getMissionCode();
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        if (mission == null) {
            return;
        }
        if (mission.getVersion().compareTo(userMission.getVersion()) > 0) {
            missionTService.replaceMissionResHandle(uid, mission, userMission);
            // Mutates the caller's object, so the caller sees the new version, and writes its
            // non-null fields back by primary key.
            userMission.setVersion(mission.getVersion());
            userMissionMapper.updateByPrimaryKeySelective(userMission);
        }
    }

    /**
     * Resolves the course book through the user mission's resourceId, used as the CourseBook
     * primary key. It returns an empty string when either row is missing.
     */
    @Override
    public String getBookCodeByMissionId(Long missionId) {
        UserMission userMission = userMissionMapper.selectByPrimaryKey(missionId);
        if (userMission == null) {
            return "";
        }
        Integer resourceId = userMission.getResourceId();
        CourseBook courseBook = courseBookMapper.selectByPrimaryKey(resourceId);
        if (courseBook == null) {
            return "";
        }
        return courseBook.getBookCode();
    }

    /**
     * Three-way result: true when there is no give-stone record or it is marked handled (isHandle
     * 1); false when the aggregated stone count is at most the mission's passNum; null otherwise.
     * For example, with passNum 3, a count of 3 gives false and 4 gives null.
     */
    @Override
    public Boolean judgeAddStoneNum(String uid, String missionCode, Integer addStone) {
        // missionCode must exist in the catalog, because the result is dereferenced at once for
        // passNum.
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        Integer passNum = mission.getPassNum();
        UserMissionGiveStone userMissionGiveStone = userMissionGiveStoneMapper.selectByUidAndMissionCode(uid, missionCode);
        //如果 数据为null 和 isHandle == 1 直接返回true 表示赠送石头
        if(userMissionGiveStone == null || userMissionGiveStone.getIsHandle() == 1) {
            return true;
        }
        UserCourseInfoExample example = new UserCourseInfoExample();
        example.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode).andCourseIdEqualTo(mission.getResourceId());
        // Aggregates the user's course-info rows for this mission, limited to the course whose id
        // is the mission's resourceId.
        UserCourseInfo userCourseInfo = userCourseInfoMapper.sumAndAvgByExample(example);
        Integer acquiredStoneNum = userCourseInfo.getStoneNum();
        //用户勋章中已获取的石头数
        if(acquiredStoneNum <= passNum){
            //直接返回
            return false;
        }else {
            return null;
        }
    }

    /**
     * 判断用户的勋章是否可以点击
     * @param uid
     * @param missionCode
     * @param status
     * @return
     */
    @Override
    public Boolean missionClickable(String uid, String missionCode,String status) {

        //跳级和复习勋章 都可以点击
        //判断这个勋章是否存在
        if(missionCode == null){
            return false;
        }

        //如果用户的勋章是解锁那么就表示可以点击
        if("PASS".equals(status)){
            return true;
        }
        // The status argument is trusted as given; the user's stored status is not read for these
        // three cases.
        if("DOING".equals(status)){
            return true;
        }
        if("UNLOCKED".equals(status)){
            return true;
        }
        // Any other status needs the user's own row; without it the mission is not clickable.
        UserMission userMission = userMissionMapper.selectByUidAndMissionCode(uid, missionCode);
        if (userMission == null) {
            return false;
        }
        //这里获取用户的勋章类型 用来可否点击
        if(userMission.getMissionType() != null && userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())){
            return true;
        }
        Mission mission = getBeforeMission(userMission.getMissionCode());
        //设计到level、map、mission的最小化接口。如果上一个勋章为空，说明这个勋章就为第一个勋章。 这里设置为可点击
        if(mission == null){
            return true;
        }
        // The previous mission counts only through the user's own row for it; a catalog-only
        // predecessor with no user row makes this mission not clickable.
        UserMission preMission = userMissionMapper.selectByUidAndMissionCode(uid, mission.getMissionCode());
        //用户已经通过的勋章
        if(preMission == null){
            return false;
        }
        // 上一个勋章已通过
        if("PASS".equals(preMission.getStatus())){
            return true;
        }
        //上一个勋章没有通关||状态没有解锁  要在这里从提交的勋章index后进行查询 是否存在（使用于复习勋章
        Integer missionIndex = mission.getMissionIndex();
        // Looks at the previous mission's map and index, so a passed mission after the previous
        // one, such as a review mission, still unlocks this one.
        List<UserMission> userMissions = userMissionMapper.selectNextPass(uid, missionIndex, mission.getMapCode());
        if( userMissions == null || userMissions.size() == 0){
            return false;
        }else {
            return true;
        }

    }


    /**
     * 获取前一个
     *
     * @param missionCode
     * @return Mission
     */
    @Override
    public Mission getBeforeMission(String missionCode) {
        // Finds the previous mission: first in the same map, then the last mission of the
        // preceding map in the same level. It never crosses into an earlier level, so the first
        // mission of a level gets null.
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        if (mission == null) {
            return null;
        }
        Integer missionIndex = mission.getMissionIndex();
        // 优先在当前map找
        Mission preMission = missionMapper.selectMinAbsMission(mission.getMapCode(), missionIndex, 1);
        if (preMission == null) {
            //当前level下的上一个地图
            com.garraro.resource.domain.Map currentMap = mapMapper.selectByMapCode(mission.getMapCode());
            com.garraro.resource.domain.Map preMap = mapMapper.selectMinAbsMap(currentMap.getLevelCode(), currentMap.getLevelOrder(), 1);
            if(preMap == null){
                return null;
            }
            //查询上一个地图下的最后的一个勋章
            return missionMapper.selectLastByMapCode(preMap.getMapCode());
        }
        return preMission;
    }

    /**
     * @param missionCode
     * @return Mission
     */
    @Override
    public Mission getNextMission(String missionCode) {
        // Finds the next mission in the same map, else the first mission of the next map in the
        // level, else the first mission of the first map of the next level.
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        if (mission == null) {
            return null;
        }
        Integer missionIndex = mission.getMissionIndex();

        String mapCode = mission.getMapCode();
        // 下一个missionCode
        Mission nextMission  = missionMapper.selectMinAbsMission(mapCode, missionIndex, null);

        if(nextMission != null){
            return nextMission;
        }

        // 查找下一个map
        com.garraro.resource.domain.Map preMap = mapMapper.selectByMapCode(mapCode);
        if(preMap == null){
            return null;
        }

        com.garraro.resource.domain.Map map = mapMapper.selectMinAbsMap(preMap.getLevelCode(), preMap.getLevelOrder(), null);

        // 查找下一个level
        if(map == null) {
            // Level codes must be numeric strings; for example "3" becomes "4", and a non-numeric
            // code throws NumberFormatException.
            String nextLevelCode = String.valueOf(Integer.parseInt(preMap.getLevelCode()) + 1);
            // 下一个level下的第一个map

            com.garraro.resource.domain.Map nextMap = mapMapper.selectMinAbsMap(nextLevelCode, 0, null);

            if(nextMap == null){
                return null;
            }

            // 下一个map下的第一个mission
            nextMission = missionMapper.selectFirstMissionByMapCode(nextMap.getMapCode());

            // This branch and the same-map branch return the mission without setting levelCode;
            // only the next-map branch below sets it.
            return nextMission;
        }

        // 下一个map下的第一个mission
        nextMission = missionMapper.selectFirstMissionByMapCode(map.getMapCode());

        //设置下个勋章所在的levelCode
        if (nextMission != null) {
            nextMission.setLevelCode(map.getLevelCode());
        }

        return nextMission;
    }

    /**
     * @param uid
     * @return UserMission
     */
    @Override
    public UserMission getNextUserMission(String uid, String missionCode) {
        // Wraps getNextMission with the user's row for that mission.
        Mission mission = getNextMission(missionCode);
        if (mission == null) {
            return null;
        }

        UserMission userMission = userMissionMapper.selectByUidAndMissionCode(uid, mission.getMissionCode());

        //下一个勋章不知道  需要设置好mapCode等信息
        if (userMission == null) {
            //补齐筛选字段
            userMission = new UserMission();
            userMission.setMapCode(mission.getMapCode());
            userMission.setMissionCode(mission.getMissionCode());
            userMission.setLevelCode(mission.getLevelCode());
            userMission.setBaseRecord(true);
        }
        return userMission;
    }

    /**
     * 获取地图下的勋章数量
     * plus：隐藏勋章也算在其中
     * @param mapCode
     * @return
     */
    @Override
    public Integer getMissionNum(String mapCode){
        // Counts from two separate queries, so hidden missions are added to the regular count.
        Integer missionNum = missionMapper.selectMissionNumByMapCode(mapCode);
        Integer hideMissionNum = missionMapper.selectHideMissionNumByMapCode(mapCode);
        return missionNum + hideMissionNum;
    }

    /**
     * Creates the user map and mission rows missing for every level from 1 up to level, using two
     * batch inserts. Existing rows are left untouched.
     */
    @Override
    public void snapUserLevelResource(String uid, Integer level) {
        //拿到用户所有地图
        List<String> userMapCodes = getUserMapCodes(uid);
        //拿到用户所有勋章
        Set<String> userMissionCodes = getUserMissionCodes(uid);

        Set<String> result = new HashSet<>();
        // Level codes are built as strings 1..level; for example, level 3 gives {"1","2","3"}, and
        // level 0 or below gives an empty set.
        for(int i =1; i <=level ; i++) {
            result.add(String.valueOf(i));
        }

        List<com.garraro.resource.domain.Map> maps = mapMapper.selectMapsByLevelCodes(result);
        List<String>  mapCodes = new ArrayList<>();
        List<UserMap>  userMaps = new ArrayList<>();
        List<UserMission> userMissions = new ArrayList<>();

        //查询用户没有地图
        if(!CollectionUtils.isEmpty(maps)) {
            //第一批：地图判重
            for(com.garraro.resource.domain.Map m : maps) {
                // Every map's code is collected, including maps the user already has, so their
                // missing missions are still created.
                mapCodes.add(m.getMapCode());
                if(userMapCodes != null && userMapCodes.contains(m.getMapCode())) {
                    continue;
                }
                userMaps.add(MapUtils.mapToUserMap(m, uid,false));
                mapCodes.add(m.getMapCode());
            }
        }

        List<Mission> missions = missionMapper.selectMissionsByMapCodes(mapCodes);

        //第二批：勋章判重，地图已经判重
        if(!CollectionUtils.isEmpty(missions)) {
            for(int i = 0; i < missions.size(); i++) {
                Mission mission = missions.get(i);
                // Mission duplicates are checked against all of the user's mission codes, not per
                // map.
                if(userMissionCodes.contains(mission.getMissionCode())) {
                    continue;
                }
                UserMission userMission = MapUtils.missionToUserMission(mission, uid, mission.getLevelCode());
                userMissions.add(userMission);
            }

        }
        //批量插入用户缺失的地图数据
        if(!CollectionUtils.isEmpty(userMaps)) {
            // Maps are inserted before missions; each insert runs only when its list is non-empty.
            userMapMapper.insertBatch(userMaps);
        }
        //批量插入用户缺失的勋章数据
        if(!CollectionUtils.isEmpty(userMissions)) {
            userMissionMapper.batchInsert(userMissions);
        }


    }
}
