/*
 * Writes map records and keeps level counters and per-user map copies in step with them. Saving or
 * soft-deleting a map adjusts the owning level's counts, and the index helpers shift levelOrder
 * values within a level. getMissionAndResource builds a map's resource package and NORMAL missions
 * and caches them as bytes under "MAP_RESOURCE:" plus the map code. moveAndInsertUserMap reads the
 * level's map-insert update logs from the user's last resource version, keeps SURE maps the user
 * lacks, and passes each to handleInsertUserMap. That method checks judgeInsertUserMap, copies the
 * map and its missions to the user, and may record a notification.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.aop.annotion.EvictDataCache;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.BaseMap;
import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.MapResourceRel;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.MissionAndResource;
import com.garraro.resource.domain.PicGallery;
import com.garraro.resource.domain.SysResourceUpdateLog;
import com.garraro.resource.domain.UserLevelResourceVersion;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.UpdateLevelNumDto;
import com.garraro.resource.mapper.AttachMapper;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MapResourceRelMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PicGalleryMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.utils.CacheEnum;
import com.garraro.resource.utils.CacheUtilsNew;
import com.garraro.resource.utils.MapUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class MapTServiceImpl implements MapTService {

    private static final Logger log = LogManager.getLogger(MapTServiceImpl.class);

    @Autowired
    private MapMapper mapMapper;
    @Autowired
    private LevelMapper levelMapper;
    @Autowired
    private MissionMapper missionMapper;
    /**
     * Stores one serialized MissionAndResource per map under "MAP_RESOURCE:" plus the map code;
     * getMissionAndResource both reads and fills it.
     */
    @Autowired
    private DistributedCache redisCache;
    @Autowired
    private MapResourceRelMapper mapResourceRelMapper;
    @Autowired
    private AttachMapper attachMapper;
    @Autowired
    private PicGalleryMapper picGalleryMapper;
    @Autowired
    private UserMapMapper userMapMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private SysResourceOperateService sysResourceOperateService;
    @Autowired
    private UserMapper userMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int doSureByLevelCode(String levelCode, String uid) {
        return mapMapper.doSureByLevelCode(levelCode, uid);
    }

    /**
     * The update is selective, so only non-null fields of map are written; the annotation names
     * the cached selectByMapCode resource for this update.
     */
    @Override
    @EvictDataCache(resourceName = "MapMapper:selectByMapCode", operation = "UPDATE")
    @Transactional(rollbackFor = Exception.class)
    public int updateMap(Map map) {
        return mapMapper.updateByPrimaryKeySelective(map);
    }

    @Override
    @EvictDataCache(resourceName = "MapMapper:selectByMapCode", operation = "UPDATE", evictAll = true)
    @Transactional(rollbackFor = Exception.class)
    public int deleteMap(Map map) {
        // Soft delete: the row is kept and only its status changes to DELETE through the selective
        // update.
        map.setStatus("DELETE");
        int result = mapMapper.updateByPrimaryKeySelective(map);
        // Level counters are reduced only when the update touched a row, so a map that was not
        // found leaves the level unchanged.
        if (result>0){
            UpdateLevelNumDto dto = new UpdateLevelNumDto(map.getLevelCode());
            // The level loses the stone total summed for this map code, one map, and the map's
            // missionNum (0 when null); for example, missionNum 6 and a stone sum of 12 subtract 6
            // missions and 12 stones.
            dto.setMinusStoneNum(mapMapper.sumMapStoneNum(map.getMapCode()));
            dto.setMinusMapNum(1);
            dto.setMinusMissionNum(null == map.getMissionNum()? 0:map.getMissionNum());
            levelMapper.updateNumByCode(dto);
            //删除关卡id下面挂载的修行
            missionMapper.deleteByMapCode(map.getMapCode());
        }

        return result;
    }

    @Override
    @EvictDataCache(resourceName = "MapMapper:selectByMapCode", operation = "UPDATE", evictAll = true)
    @Transactional(rollbackFor = Exception.class)
    public int saveMap(Map map) {
        int result = mapMapper.insertSelective(map);
        // Only a successful insert raises the level's map count by one; both branches return the
        // insert count unchanged.
        if (result > 0) {
            levelMapper.mapNumPlusOne(map.getLevelCode());
            return result;
        }
        return result;

    }

    @Override
    public MissionAndResource getMissionAndResource(String mapCode) {
        // A blank code returns an empty MissionAndResource without touching the cache or the
        // database.
        if (StringUtils.isBlank(mapCode)) {
            return new MissionAndResource();
        }
        MissionAndResource resource = null;
        try {
            // If the cached entry cannot be read or cast, the key is deleted so the rebuild below
            // writes a fresh value.
            resource = (MissionAndResource) redisCache.getBytesObject("MAP_RESOURCE:" + mapCode);
        } catch (Exception e) {
            redisCache.del("MAP_RESOURCE:" + mapCode);
        }
        if (null != resource) {
            return resource;
        }

        resource = new MissionAndResource();
        //获取关卡资源
        MapResourceRel resourceRel = mapResourceRelMapper.selectByMapCode(mapCode);
        if (null != resourceRel) {
            // Attachments and gallery pictures are looked up by the resource package code, not the
            // map code; the gallery filter carries that package code in its mapCode field.
            List<Attach> dynamicList = attachMapper.selectByRelCode(resourceRel.getResourcePackageCode());
            PicGallery paramPicGallery = new PicGallery();
            paramPicGallery.setMapCode(resourceRel.getResourcePackageCode());
            List<PicGallery> picGalleryList = picGalleryMapper.selectPicGalleryList(paramPicGallery);
            resource.setDynamicList(dynamicList);
            resource.setPicGalleryList(picGalleryList);
        }

        //获取关卡下修行列表
        Mission paramMission = new Mission();
        paramMission.setMapCode(mapCode);
        // Only missions with status NORMAL belong in the cached object, and missionCodes keeps
        // their query order.
        paramMission.setStatus("NORMAL");
        List<String> missionCodes = new ArrayList<>();
        List<Mission> missionList = missionMapper.selectMissionList(paramMission);
        // A map with no missions is still cached with just its resource lists, so later calls skip
        // the database until the key is removed.
        if (CollectionUtils.isEmpty(missionList)) {
            new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + mapCode, resource, CacheEnum.SET_BYTES).run();
            return resource;
        }
        missionList.forEach(v -> {
            missionCodes.add(v.getMissionCode());
        });
        resource.setMissionList(missionList);
        resource.setMissionCodes(missionCodes);
        // The cached value holds both the full mission list and the parallel list of their codes.
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + mapCode, resource, CacheEnum.SET_BYTES).run();
        return resource;
    }

    @Override
    public Long getFirstMapidByLevelCode(String levelCode) {
        return mapMapper.selectFirstMapidByLevelCode(levelCode);
    }

    @Override
    public Long getFirstMapIdByLevelCode(String uid, String levelCode) {
        return mapMapper.selectFirstMapIdByLevelCode(uid, levelCode);
    }

    /**
     * Opens a slot at levelOrder: only when a map already sits there, each map returned by the
     * greater-order query is raised by one, with one update per map.
     */
    @Override
    public void moveInsertMapIndex(String levelCode, Integer levelOrder) {
        //下移
        Map map = mapMapper.selectByLevelAndOrder(levelCode, levelOrder);
        if (map != null) {
            List<Map> maps = mapMapper.selectByLevelCodeAndGreaterThanOrder(levelCode, levelOrder);
            maps.forEach(item -> {
                item.setLevelOrder(item.getLevelOrder() + 1);
                mapMapper.updateByPrimaryKeySelective(item);
            });

        }
    }

    @Override
    public boolean moveAndInsertUserMap(String uid, Level level, UserLevelResourceVersion userLevelResourceVersion) {

        log.info("moveAndInsertUserMap->" + uid + ":" + level.getLevelCode());
        String levelCode = level.getLevelCode();
        //查询用户本级别现有地图
        List<UserMap> userMapList = userMapMapper.selectByLevelCode(uid, levelCode);
        Set<String> userMapCodeSet = null;
        if (userMapList != null) {
            userMapCodeSet = userMapList.stream().map(BaseMap::getMapCode).
                    collect(Collectors.toSet());
        }
        // With no version record the logs are read from version 1; otherwise they are read from
        // the user's stored version.
        Integer lastVersion = userLevelResourceVersion == null ? 1 : userLevelResourceVersion.getVersion();
        List<SysResourceUpdateLog> sysResourceUpdateLogList = sysResourceOperateService.getNeedUpdateResource(DataEnum.SYS_RESOURCE_TYPE.LEVEL.getValue()
                , level.getLevelCode(), DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue(), lastVersion);
        // An empty or null log list means there is nothing to insert, and false is returned.
        if (sysResourceUpdateLogList == null || sysResourceUpdateLogList.size() == 0) {
            //直接视为无
            return false;
        }
        List<Map> insertMapList = new ArrayList<>();
        for (SysResourceUpdateLog sysResourceUpdateLog : sysResourceUpdateLogList) {
            // Each log's opCode is used as a map code; maps the user already has are skipped, and
            // a null set skips nothing.
            if (userMapCodeSet != null && userMapCodeSet.contains(sysResourceUpdateLog.getOpCode())) {
                continue;
            }
            Map map = mapMapper.selectByMapCode(sysResourceUpdateLog.getOpCode());
            //只有已绘制的地图才可以插入
            if (map.getStatus().equals("SURE")) {
                insertMapList.add(map);
            }
        }
        if (insertMapList.size() == 0) {
            //直接视为无
            return false;
        }
        // The user's in-progress map is read once and shared by every insert, so each notification
        // check compares against the same position.
        UserMap doingMap = userMapMapper.selectDoingUserMap(uid);
        // True is returned once any candidate is queued, even if handleInsertUserMap later
        // declines it.
        insertMapList.forEach(insertMap -> handleInsertUserMap(uid, insertMap, doingMap));
        return true;
    }

    /**
     * Level codes are compared as integers. The result is true if the user's highest user-map
     * level is at or above levelCode, or if the user's own level code is non-empty and at or above
     * it. If the user has no level code, a last user map at this level with a lower levelOrder
     * than the incoming map forces false. Example: highest map level 3, empty user level, last map
     * order 5, incoming map at level 3 with order 7 gives false.
     */
    private boolean judgeInsertUserMap(String uid, String levelCode, Integer levelOrder) {
        boolean result = false;
        String maxLevelCode = userMapMapper.selectMaxLevelCode(uid);
        if (Integer.valueOf(maxLevelCode) >= Integer.valueOf(levelCode)) {
            result = true;
        }

        boolean isPassAccount = false;//是否是通过账号登陆

        // 用户当前等级
        String level = userMapper.selectUserLevelCode(uid);
        if (level != null && !level.equals("")) {
            int levelValue = Integer.parseInt(level);
            // 插入地图对应的等级
            int levelCodeValue = Integer.parseInt(levelCode);
            if (levelCodeValue <= levelValue) {
                result = true;
            }
        }
        // 未找到用户等级执行 以前的逻辑
        else {
            UserMap lastMap = userMapMapper.selectLastMap(uid, levelCode);
            if (lastMap != null) {
                if (lastMap.getLevelOrder() < levelOrder) {
                    //存在异常，不插入
                    if (!isPassAccount) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds one SURE map and its missions to the user's records with status NOTSTARTED, but only
     * after judgeInsertUserMap approves it.
     */
    private void handleInsertUserMap(String uid, Map map, UserMap doingMap) {
        log.info("handleInsertUserMap->" + uid + ":" + map.getMapCode());
        if (map == null) {
            return;
        }
        if (!map.getStatus().equals("SURE")) {
            //未绘制过的不能加入
            return;
        }
        String mapCode = map.getMapCode();
        String levelCode = map.getLevelCode();
        Integer levelOrder = map.getLevelOrder();
        boolean isInsert = judgeInsertUserMap(uid, levelCode, levelOrder);
        if (!isInsert) {
            //异常情况，不插入
            return;
        }
        // When selectMinAbsMap finds nothing for this level and order, the user's last mission
        // from their last map at this level is fetched so it can be reused below.
        Map oldMap = mapMapper.selectMinAbsMap(levelCode, levelOrder, null);
        UserMission userMissionLexile = null;
        String status = "NOTSTARTED";
        if (oldMap == null) {
            UserMap lastUserMap = userMapMapper.selectLastMap(uid, levelCode);
            if (lastUserMap != null) {
                userMissionLexile = userMissionMapper.selectLastMission(uid, lastUserMap.getMapCode());
            }
        }
        // The user copy is inserted before the missions so that mission records follow an existing
        // user map.
        UserMap record = MapUtils.mapToUserMap(map, uid, false);
        record.setStatus(status);
        userMapMapper.insertSelective(record);
        //Mission插入
        Mission queryParam = new Mission();
        queryParam.setMapCode(mapCode);
        // Missions are queried by map code only, with no status filter, unlike
        // getMissionAndResource.
        List<Mission> missions = missionMapper.selectMissionList(queryParam);
        for (Mission mission : missions) {
            // If the fetched user mission has the same code, it is moved onto the new map with the
            // new index, coordinates and status, and nothing is inserted for it; every other
            // mission gets a new user record.
            if (userMissionLexile != null && userMissionLexile.getMissionCode().equals(mission.getMissionCode())) {
                userMissionLexile.setMapCode(mission.getMapCode());
                userMissionLexile.setStatus(status);
                userMissionLexile.setMissionIndex(mission.getMissionIndex());
                userMissionLexile.setMissionCoords(mission.getMissionCoords());
                userMissionMapper.updateByPrimaryKeySelective(userMissionLexile);
                continue;
            }
            UserMission userMission = MapUtils.missionToUserMission(mission, uid, levelCode);
            userMission.setStatus(status);

            userMissionMapper.insertSelective(userMission);
        }
        //通知插回地图
        if (doingMap != null && doingMap.getLevelOrder().compareTo(record.getLevelOrder()) >= 0) {
            log.info("handleInsertUserMap insertSysResourceNotify" + uid + ":" + map.getMapCode());
            sysResourceOperateService.insertSysResourceNotify(uid, mapCode, DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue());
        }
    }

    /**
     * 将lexile调到最后一个mission
     *
     * @param mapCode
     */
    @Override
    public void moveLexileMission(String mapCode) {
        Map map = mapMapper.selectByMapCode(mapCode);

        if (map.getStatus().equals("SURE")) {
            // 禁止操作 已绘制不允许操作
            return;
        }
        String levelCode = map.getLevelCode();
        Map lastMap = mapMapper.selectLastByLevelCode(levelCode);
        if (lastMap == null) {
            return;
        }
        // Only levelOrder values are compared here, and the method stops unless the level's last
        // map has a lower order than this map.
        if (lastMap.getLevelOrder() >= map.getLevelOrder()) {
            return;
        }
        if (lastMap.getMapCode().equals(mapCode)) {
            Mission lexileMission = missionMapper.selectLexileMission(mapCode, 4);
            if (lexileMission != null) {
                return;
            }
            //获取前一个map的lexile mission
            Map preMap = getPreMap(mapCode);
            lexileMission = missionMapper.selectLexileMission(preMap.getMapCode(), 4);
            lexileMission.setMapCode(mapCode);
            Mission currMission = missionMapper.selectLastByMapCode(mapCode);
            // The moved mission takes the coordinate after this map's last mission and an index
            // one past it.
            String coords = MapUtils.getNextCoord(currMission.getMissionCoords());

            lexileMission.setMissionCoords(coords);
            lexileMission.setMissionIndex(currMission.getMissionIndex() + 1);
            missionMapper.updateByPrimaryKeySelective(lexileMission);
        }
    }

    @Override
    public void incrSysVersion(Level level) {
        level.setVersion(level.getVersion() + 1);
        levelMapper.updateByPrimaryKeySelective(level);
    }

    @Override
    public void moveDelMapIndex(String levelCode, Integer levelOrder) {
        Map map = mapMapper.selectByLevelAndOrder(levelCode, levelOrder);
        if (map != null) {
            List<Map> maps = mapMapper.selectByLevelCodeAndGreaterThanOrder(levelCode, levelOrder);
            //去除需要删除的
            maps = maps.stream().filter(item1 -> !item1.getLevelOrder().equals(levelOrder)).collect(Collectors.toList());
            maps.sort(Comparator.comparing(BaseMap::getLevelOrder));
            Integer preLevelOrder = levelOrder;

            for (Map item : maps) {
                int currLevelOrder = item.getLevelOrder();
                item.setLevelOrder(preLevelOrder);
                mapMapper.updateByPrimaryKeySelective(item);
                preLevelOrder = currLevelOrder;
            }
        }
    }

    /**
     * Walks the user's ordered maps and returns the one just before the matching level and order.
     * It returns null for LV1's order 1, and the last map in the list when nothing matches.
     */
    private UserMap getPreUserMap(String uid, String levelCode, Integer levelOrder) {
        if (LevelEnum.LV1.getCode().equals(levelCode) && levelOrder == 1) {
            return null;
        }
        List<UserMap> userMaps = userMapMapper.selectListByOrder(uid);
        UserMap pre = null;
        for (UserMap userMap : userMaps) {
            if (userMap.getLevelCode().equals(levelCode) && userMap.getLevelOrder().equals(levelOrder)) {
                return pre;
            }
            pre = userMap;
        }
        return pre;
    }

    /**
     * Returns the map just before mapCode in selectListByOrder order, or null when mapCode is
     * first or absent; callers that dereference the result need a predecessor to exist.
     */
    private Map getPreMap(String mapCode) {
        List<Map> maps = mapMapper.selectListByOrder();
        Map pre = null;
        for (Map map : maps) {
            if (map.getMapCode().equals(mapCode)) {
                return pre;
            }
            pre = map;
        }
        return null;
    }


}
