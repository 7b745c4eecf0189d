package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.aop.annotion.EvictDataCache;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.util.OrderUtil;
import com.garraro.resource.constants.DataConstants;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.OperateEnum;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.SysResourceUpdateLog;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.dto.UpdateLevelNumDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.service.transactional.UserMapTService;
import com.garraro.resource.utils.CacheEnum;
import com.garraro.resource.utils.CacheUtilsNew;
import com.garraro.resource.utils.MapUtils;
import com.garraro.user.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Transactional writes for missions and the bookkeeping that follows them: level and map counts, map
 * and mission versions, and the sync of users' copies when they next enter a map.
 */
@Service
public class MissionTServiceImpl implements MissionTService {

    private static final Logger log = LogManager.getLogger(MissionTServiceImpl.class);

    @Autowired
    private MissionMapper missionMapper;
    @Autowired
    private MapMapper mapMapper;
    @Autowired
    private LevelMapper levelMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private UserMapMapper userMapMapper;
    @Autowired
    private MapTService mapTService;
    @Autowired
    private SysResourceOperateService sysResourceOperateService;
    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;
    @Autowired
    private DistributedCache redisCache;
    /**
     * Lazy: UserMapTServiceImpl is @Async and reaches this bean through MapAndMissionUtilService.
     */
    @Lazy
    @Autowired
    private UserMapTService userMapTService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveMission(Mission mission) {
        Map map = mapMapper.selectByMapCode(mission.getMapCode());
        mission.setMissionCode(OrderUtil.createNo("EM", 3));
        mission.setStatus("NORMAL");
        mission.setVersion(1);
        mission.setCreateTime(new Date());
        mission.setMissionStoneNum(missionMapper.selectStoneNum(mission.getMissionType(), mission.getResourceId()));
        int result = missionMapper.insertSelective(mission);
        if (result > 0) {
            UpdateLevelNumDto dto = new UpdateLevelNumDto(map.getLevelCode());
            dto.setPlusMissionNum(1);
            dto.setPlusStoneNum(mission.getMissionStoneNum());
            doAfterMissionChange(dto, mission, OperateEnum.INSERT);
        }
        return result;
    }

    /**
     * Soft delete: the row stays with status DELETE and the later missions of the map move up.
     */
    @Override
    @EvictDataCache(resourceName = "MissionMapper:selectByMissionCode", operation = "UPDATE", evictAll = true)
    @Transactional(rollbackFor = Exception.class)
    public int deleteMission(Integer id, String uid) {
        Mission mission = missionMapper.selectByPrimaryKey(id.longValue());
        if (mission == null || "DELETE".equals(mission.getStatus())) {
            return 0;
        }
        Mission item = new Mission();
        item.setId(mission.getId());
        item.setStatus("DELETE");
        item.setUpdateBy(uid);
        item.setUpdateTime(new Date());
        int result = missionMapper.updateByPrimaryKeySelective(item);
        if (result > 0) {
            Map map = mapMapper.selectByMapCode(mission.getMapCode());
            moveDelMissionIndex(mission.getMapCode(), mission.getMissionIndex(), mission.getMissionCode(), null, map.getId().intValue());
            UpdateLevelNumDto dto = new UpdateLevelNumDto(map.getLevelCode());
            dto.setMinusMissionNum(1);
            dto.setMinusStoneNum(mission.getMissionStoneNum());
            mission.setUpdateBy(uid);
            doAfterMissionChange(dto, mission, OperateEnum.DELETE);
        }
        return result;
    }

    /**
     * A new resourceId raises the mission version, so users' copies take the new resource when
     * they next open the map (needMissionResUpdate).
     */
    @Override
    @EvictDataCache(resourceName = "MissionMapper:selectByMissionCode", operation = "UPDATE", evictAll = true)
    @Transactional(rollbackFor = Exception.class)
    public int updateMission(Mission mission) {
        Mission before = missionMapper.selectByPrimaryKey(mission.getId());
        if (before == null) {
            return 0;
        }
        boolean replaced = mission.getResourceId() != null && !mission.getResourceId().equals(before.getResourceId());
        if (replaced) {
            mission.setVersion((before.getVersion() == null ? 0 : before.getVersion()) + 1);
            Integer missionType = mission.getMissionType() == null ? before.getMissionType() : mission.getMissionType();
            mission.setMissionStoneNum(missionMapper.selectStoneNum(missionType, mission.getResourceId()));
        }
        mission.setUpdateTime(new Date());
        int result = missionMapper.updateByPrimaryKeySelective(mission);
        if (result > 0 && replaced) {
            // the replacement time, against which users' unlock times tell whether the new resource is news to them
            redisCache.set(DataConstants.MISSION_RES_UPDATE_TIME + before.getMissionCode(), String.valueOf(System.currentTimeMillis()));
            // only a card that had a course has user courses to switch
            if (DataEnum.MissionType.TYPE_COURSE.getTypeValue().equals(before.getMissionType()) && before.getResourceId() != null) {
                userMapTService.updateUserAfterMissionChange(before, mission.getResourceId(), OperateEnum.UPDATE);
            }
            Map map = mapMapper.selectByMapCode(before.getMapCode());
            doAfterMissionChange(new UpdateLevelNumDto(map.getLevelCode(), mission.getMissionStoneNum(), before.getMissionStoneNum()),
                    before, OperateEnum.UPDATE);
        }
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + before.getMapCode(), null, CacheEnum.DEL).run();
        return result;
    }

    /**
     * Level counts, then for an insert or delete the map's mission count and version (a new version
     * makes users' copies sync on their next visit, see needMissionUpdate). An insert is logged
     * against the new map version so that the sync can tell which missions were added.
     */
    @Override
    public int doAfterMissionChange(UpdateLevelNumDto updateLevelNumDto, Mission mission, OperateEnum operateEnum) {
        updateLevelNumDto.formatDto();
        int result = levelMapper.updateNumByCode(updateLevelNumDto);
        if (OperateEnum.INSERT == operateEnum || OperateEnum.DELETE == operateEnum) {
            Map map = mapMapper.selectByMapCode(mission.getMapCode());
            int lastVersion = map.getVersion() == null ? 0 : map.getVersion();
            int missionNum = map.getMissionNum() == null ? 0 : map.getMissionNum();
            Map item = new Map();
            item.setId(map.getId());
            item.setVersion(lastVersion + 1);
            item.setMissionNum(Math.max(missionNum + (OperateEnum.INSERT == operateEnum ? 1 : -1), 0));
            mapTService.updateMap(item);
            if (OperateEnum.INSERT == operateEnum) {
                sysResourceOperateService.addSysResourceOperateLog(DataEnum.SYS_RESOURCE_TYPE.MAP.getValue(),
                        DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue(), map.getMapCode(),
                        mission.getMissionCode(), mission.getCreateBy(), lastVersion, lastVersion + 1);
            }
        }
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + mission.getMapCode(), null, CacheEnum.DEL).run();
        return result;
    }

    /**
     * Clickable when the user holds the mission and it is started, passed, hidden, first, or follows
     * a passed one (MapAndMissionUtilService.missionClickable).
     */
    @Override
    public Boolean isMissionClickable(UserInfoDto user, String missionCode, String mapCode, Integer missionIndex, Integer missionType) {
        if (user == null || StringUtils.isBlank(missionCode)) {
            return false;
        }
        UserMission userMission = userMissionMapper.selectByUidAndMissionCode(user.getUid(), missionCode);
        return mapAndMissionUtilService.missionClickable(user.getUid(), missionCode, userMission == null ? null : userMission.getStatus());
    }

    /**
     * The user's next mission after missionId (a user or template mission id). When the user holds
     * none, the catalogue's next one: on a SURE map the user lacks in a level the user already has
     * maps of, the answer is marked snapLastUserMission with that map and the current mission code,
     * so that updateUserMapAfterTest copies the map; otherwise it comes back LOCKED.
     */
    @Override
    public NextMissionInfoDto getJumpMissionInfo(Long missionId, String uid) {
        UserMission own = userMissionMapper.selectByPrimaryKey(missionId);
        BaseMission current = own != null && Objects.equals(uid, own.getUid()) ? own : null;
        if (current == null) {
            current = missionMapper.selectByPrimaryKey(missionId);
        }
        if (current == null) {
            return null;
        }
        NextMissionInfoDto result = missionMapper.selectNextMissionInfoDto(uid, current.getMissionCode());
        if (result != null) {
            result.setIsCrossMap(!Objects.equals(current.getMapCode(), result.getMapCode()));
            return result;
        }
        Mission next = mapAndMissionUtilService.getNextMission(current.getMissionCode());
        Map nextMap = next == null ? null : mapMapper.selectByMapCode(next.getMapCode());
        if (nextMap == null) {
            return null;
        }
        result = new NextMissionInfoDto();
        result.setMapId(String.valueOf(nextMap.getId()));
        result.setMapCode(nextMap.getMapCode());
        result.setLevelCode(nextMap.getLevelCode());
        result.setIsCrossMap(!Objects.equals(current.getMapCode(), nextMap.getMapCode()));
        if ("SURE".equals(nextMap.getStatus()) && userMapMapper.selectByUidAndMapCode(uid, nextMap.getMapCode()) == null
                && !CollectionUtils.isEmpty(userMapMapper.selectByLevelCode(uid, nextMap.getLevelCode()))) {
            result.setMissionCode(current.getMissionCode());
            result.setSnapLastUserMission(true);
            return result;
        }
        result.setMissionId(String.valueOf(next.getId()));
        result.setMissionCode(next.getMissionCode());
        result.setMissionName(next.getMissionName());
        result.setMissionType(next.getMissionType());
        result.setMissionCoords(next.getMissionCoords());
        result.setMissionStatus("LOCKED");
        return result;
    }

    @Override
    public List<java.util.Map<String, Object>> selectMissionGoods(List<String> missionCodes) {
        if (CollectionUtils.isEmpty(missionCodes)) {
            return new ArrayList<>();
        }
        return missionMapper.selectMissionGoods(missionCodes);
    }

    /**
     * Opens the place index on the map: the mission there and all after it move one on (index,
     * coords column and, for hidden missions, the parent index).
     */
    @Override
    public void moveInsertMissionIndex(String mapCode, Integer index) {
        missionMapper.listIndexGreaterOrLessParame(mapCode, true, index).stream()
                .filter(m -> !"DELETE".equals(m.getStatus()))
                .forEach(m -> shiftMission(m, 1));
    }

    /**
     * Closes the place of the removed mission: every later mission of the map moves one back.
     */
    @Override
    public void moveDelMissionIndex(String mapCode, Integer startIndex, String missionCode, Integer levelId, Integer mapId) {
        log.info("moveDelMissionIndex mapCode:{}, index:{}, missionCode:{}, mapId:{}", mapCode, startIndex, missionCode, mapId);
        missionMapper.listIndexGreaterOrLessParame(mapCode, true, startIndex).stream()
                .filter(m -> m.getMissionIndex() > startIndex && !missionCode.equals(m.getMissionCode()) && !"DELETE".equals(m.getStatus()))
                .forEach(m -> shiftMission(m, -1));
    }

    private void shiftMission(Mission mission, int step) {
        Mission item = new Mission();
        item.setId(mission.getId());
        item.setMissionIndex(mission.getMissionIndex() + step);
        String coords = mission.getMissionCoords();
        if (StringUtils.isNotBlank(coords) && coords.contains(",")) {
            String[] xy = coords.split(",");
            item.setMissionCoords((Integer.parseInt(xy[0].trim()) + step) + "," + xy[1].trim());
        }
        if (DataEnum.MissionType.TYPE_HIDE.getTypeValue().equals(mission.getMissionType()) && NumberUtils.isDigits(mission.getParentCode())) {
            item.setParentCode(String.valueOf(Integer.parseInt(mission.getParentCode()) + step));
        }
        missionMapper.updateByPrimaryKeySelective(item);
    }

    /**
     * Brings the user's missions of the map in line with the catalogue: copies of deleted missions
     * go, moved ones take the new index and coords, and missions added since the user's map
     * version (update log) are inserted as NOTSTARTED, with a notice for the user.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void moveAndInsertAndDelUserMission(String uid, UserMap map) {
        Mission param = new Mission();
        param.setMapCode(map.getMapCode());
        param.setStatus("NORMAL");
        java.util.Map<String, Mission> missions = missionMapper.selectMissionList(param).stream()
                .collect(Collectors.toMap(Mission::getMissionCode, Function.identity(), (a, b) -> a));
        UserMissionExample example = new UserMissionExample();
        example.createCriteria().andUidEqualTo(uid).andMapCodeEqualTo(map.getMapCode());
        Set<String> userMissionCodes = new HashSet<>();
        for (UserMission userMission : userMissionMapper.selectByExample(example)) {
            Mission mission = missions.get(userMission.getMissionCode());
            if (mission == null) {
                userMissionMapper.delByUidAndMissionCode(uid, userMission.getMissionCode());
                continue;
            }
            userMissionCodes.add(mission.getMissionCode());
            if (!Objects.equals(mission.getMissionIndex(), userMission.getMissionIndex())
                    || !Objects.equals(mission.getMissionCoords(), userMission.getMissionCoords())) {
                UserMission item = new UserMission();
                item.setId(userMission.getId());
                item.setMissionIndex(mission.getMissionIndex());
                item.setMissionCoords(mission.getMissionCoords());
                userMissionMapper.updateByPrimaryKeySelective(item);
            }
        }
        String insertType = DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue();
        List<SysResourceUpdateLog> logs = sysResourceOperateService.getNeedUpdateResource(DataEnum.SYS_RESOURCE_TYPE.MAP.getValue(),
                map.getMapCode(), insertType, map.getVersion() == null ? 0 : map.getVersion());
        for (SysResourceUpdateLog updateLog : logs) {
            Mission mission = missions.get(updateLog.getOpCode());
            if (mission == null || !userMissionCodes.add(mission.getMissionCode())) {
                continue;
            }
            userMissionMapper.insertSelective(MapUtils.missionToUserMission(mission, uid, map.getLevelCode()));
            sysResourceOperateService.insertSysResourceNotify(uid, mission.getMissionCode(), insertType);
        }
    }

    /**
     * Points the user's copy at the mission's current resource; the caller stores it with the new
     * version.
     */
    @Override
    public void replaceMissionResHandle(String uid, Mission mission, UserMission userMission) {
        log.info("replaceMissionResHandle uid:{}, missionCode:{}, resourceId:{}->{}", uid, mission.getMissionCode(),
                userMission.getResourceId(), mission.getResourceId());
        userMission.setResourceId(mission.getResourceId());
        userMission.setMissionName(mission.getMissionName());
        userMission.setPassNum(mission.getPassNum());
        userMission.setMissionStoneNum(mission.getMissionStoneNum());
        sysResourceOperateService.insertSysResourceNotify(uid, mission.getMissionCode(),
                DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_REPLACE.getValue());
    }
}
