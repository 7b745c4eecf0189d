/*
 * Serves the map endpoints: each method reads or writes map rows through MapMapper or the
 * MapTService wrapper and wraps the outcome with ResponseParamUtils. Within a level, maps are
 * ordered by levelOrder. saveMap accepts a position from 1 up to one past the current maximum and
 * shifts existing maps back before inserting. deleteMap shifts later maps forward after removing
 * one. Creating or updating a map calls moveLexileMission with the map code and bumps the owning
 * level's version. saveMap also logs that version change and links a new default resource package
 * to the map. Deletion is refused for missing maps or maps in SURE status.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.OrderUtil;
import com.garraro.resource.api.MapService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.MapResourceRel;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.ResourceOccupantExample;
import com.garraro.resource.domain.ResourcePackage;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.dto.MapAndOrderDto;
import com.garraro.resource.dto.MapDto;
import com.garraro.resource.dto.request.map.GetMapInfoRequest;
import com.garraro.resource.dto.request.map.GetMapListRequest;
import com.garraro.resource.dto.request.map.SaveMapRequest;
import com.garraro.resource.dto.request.map.SetMapIcoRequest;
import com.garraro.resource.dto.request.map.UpdateMapRequest;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.ResourceOccupantMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.ResourcePackageTService;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ResponseParamUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MapServiceImpl implements MapService {

    private static final Logger log = LogManager.getLogger(MapServiceImpl.class);

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private MapTService mapTService;

    @Autowired
    private ResourcePackageTService packageTService;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private ResourceOccupantMapper resourceOccupantMapper;

    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private LevelMapper levelMapper;

    @Autowired
    private SysResourceOperateService sysResourceOperateService;

    @Override
    public ResponseParams<List<MapDto>> getMapList(@RequestBody GetMapListRequest request) {
        // The request's same-named properties are copied into a Map entity, which then serves as
        // the filter for selectMapList.
        Map map = new Map();
        if (null != request) {
            BeanUtils.copyProperties(request, map);
        }
        // 指定了applyType时查询未使用的地图
        List<MapDto> mapDtoList = null;
        // With a non-empty applyType, the whole request is converted into a key/value map for
        // selectUnusedMapList, and the copied entity is not used.
        if (StringUtils.isNotEmpty(request.getApplyType())) {
            java.util.Map queryMap = MapUtils.java2Map(request);
            mapDtoList = mapMapper.selectUnusedMapList(queryMap);
        } else {
            mapDtoList = mapMapper.selectMapList(map);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, mapDtoList);
    }

    @Override
    @EnableValidate
    public ResponseParams<MapDto> getMapInfo(@RequestBody GetMapInfoRequest request) {
        Map map = mapMapper.selectByPrimaryKey(request.getId());
        MapDto result = new MapDto();
        // An unknown id still returns SUCCESS, with an empty MapDto rather than an error code.
        if (null == map) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        BeanUtils.copyProperties(map, result);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    @EnableValidate
    public ResponseParams<Integer> saveMap(@RequestBody SaveMapRequest request) {
        // A null levelOrder means append to the end of the level; an explicit value must be at
        // least 1.
        if (request.getLevelOrder() != null) {
            if (request.getLevelOrder() <= 0) {
                return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
            }
        }

        // 对同一章节下地图进行排序
        Integer maxLevelOrder = mapMapper.selectMaxOrderByLevelCode(request.getLevelCode());
        if (request.getLevelOrder() == null) {
            // Example: if the level's highest order is 4, the new map gets order 5.
            request.setLevelOrder(maxLevelOrder + 1);
        } else {
            // Difference between the requested position and the current maximum. Example with max
            // 4: requesting 6 gives 2 and is rejected; requesting 5 gives 1 and appends with no
            // shift; requesting 2 gives -2 and first moves maps at position 2 and later back.
            int abs = request.getLevelOrder() - maxLevelOrder;
            if (abs > 1) {
                return ResponseParamUtils.build(RetCodeEnum.MAP_INDEX_ERROR, null);
            } else if (abs < 1) {
                // 要插入的位置在数据库中已经存在,则向后移动对应的地图
                mapTService.moveInsertMapIndex(request.getLevelCode(), request.getLevelOrder());
            }
        }
        // 创建map
        Map map = new Map();
        map.setLevelCode(request.getLevelCode());
        map.setLevelOrder(request.getLevelOrder());
        map.setMapName(request.getMapName());
        map.setUnit(request.getUnit());
        // New maps start as UNSURE, which checkMapStatus still allows to be deleted.
        map.setStatus("UNSURE");
        // The generated code is the key used afterwards by moveLexileMission, the operate log and
        // the resource package link, so it must be set before those calls.
        map.setMapCode(OrderUtil.createNo("EM", 2));
        map.setCreateTime(new Date());
        map.setCreateBy(request.getUid());
        int result = mapTService.saveMap(map);
        mapTService.moveLexileMission(map.getMapCode());

        // level版本更新
        Level level = levelMapper.selectByCode(map.getLevelCode());
        // The version is captured before incrSysVersion so that the log can record both the old
        // value and the value read from the same Level object afterwards.
        Integer lastVersion = level.getVersion();
        mapTService.incrSysVersion(level);

        sysResourceOperateService.addSysResourceOperateLog(DataEnum.SYS_RESOURCE_TYPE.LEVEL.getValue(), DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue(),
                request.getLevelCode(), map.getMapCode(), request.getUid(), lastVersion, level.getVersion());

        // 自动归档
        autoResourcePackage(map);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    @EnableValidate
    public ResponseParams<Boolean> updateMap(@RequestBody UpdateMapRequest request) {
        // The stored row is read before the update so that moveLexileMission gets the persisted
        // map code; the request copy may not carry one.
        Map tmpMap = mapMapper.selectByPrimaryKey(request.getId());
        Map map = new Map();
        BeanUtils.copyProperties(request, map);
        map.setUpdateBy(request.getUid());
        int result = mapTService.updateMap(map);
        mapTService.moveLexileMission(tmpMap.getMapCode());

        // The level to bump is taken from the request's levelCode, not from the stored row.
        Level level = levelMapper.selectByCode(map.getLevelCode());
        // level版本更新
        mapTService.incrSysVersion(level);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @EnableValidate
    @Override
    public ResponseParams<Boolean> deleteMap(@RequestBody GetMapInfoRequest request) {
        Map map = mapMapper.selectByPrimaryKey(request.getId());

        // A non-null result (missing map or SURE status) is returned directly as the response
        // code.
        RetCodeEnum errorEnum = checkMapStatus(map);
        if (null != errorEnum) {
            return ResponseParamUtils.build(errorEnum);
        }
        map.setUpdateBy(request.getUid());
        // Occupants tied to this map's missions are removed first. The order shift and the row
        // delete follow.
        updateResourceOccupant(map.getMapCode());
        // 删除地图,后面地图的mapIndex往前退一
        mapTService.moveDelMapIndex(map.getLevelCode(), map.getLevelOrder());
        int result = mapTService.deleteMap(map);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @EnableValidate
    @Override
    public ResponseParams<Boolean> setMapIco(@RequestBody SetMapIcoRequest request) {
        // One mapper call covers both images. Here the URL goes in the icon slot and the
        // bottom-image slot is passed null.
        int result = mapMapper.setMapIco(request.getId(), request.getIcoUrl(), null);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @EnableValidate
    @Override
    public ResponseParams<Boolean> setMapBottomUrl(@RequestBody SetMapIcoRequest request) {
        // Same mapper call as setMapIco, with the URL in the bottom-image slot and null for the
        // icon.
        int result = mapMapper.setMapIco(request.getId(), null, request.getIcoUrl());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    @Override
    public ResponseParams<List<MapAndOrderDto>> selectMapAndOrder() {
        List<Level> levelList = levelMapper.selectAll();
        // No levels at all is reported as STATUS_ERROR with null data.
        if(levelList == null || levelList.size() == 0){
            return ResponseParamUtils.build(CommonRetCode.STATUS_ERROR, null);
        }

        List<MapAndOrderDto> dataList = new ArrayList<>();
        levelList.forEach(level ->{
            // One max-order query per level. Each entry reports the highest order currently used,
            // and saveMap appends at that value plus one.
            Integer maxLevelOrder = mapMapper.selectMaxOrderByLevelCode(level.getLevelCode());
            MapAndOrderDto data = new MapAndOrderDto();
            data.setLevelCode(level.getLevelCode());
            data.setLevelOrder(maxLevelOrder);
            dataList.add(data);
        });

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, dataList);
    }


    /**
     * Returns null when the map may be changed. The SURE comparison ignores case.
     */
    private RetCodeEnum checkMapStatus(Map map) {
        if (null == map) {
            return RetCodeEnum.MAP_NOT_EXISTS;
        }
        if (StringUtils.equalsIgnoreCase("SURE", map.getStatus())) {
            return RetCodeEnum.UNABLE_OPERATE_FOR_SURE;
        }
        return null;
    }

    /**
     * Each new map gets its own package, code prefixed ER, named DEFAULT with status NORMAL. The
     * relation row then joins that package code to the map code.
     */
    private void autoResourcePackage(Map map) {
        ResourcePackage resourcePackage = new ResourcePackage();
        resourcePackage.setCode(OrderUtil.createNo("ER", 2));
        resourcePackage.setCreateTime(new Date());
        resourcePackage.setName("DEFAULT");
        resourcePackage.setStatus("NORMAL");
        packageTService.saveResourcePackage(resourcePackage);
        MapResourceRel resourceRel = new MapResourceRel();
        resourceRel.setMapCode(map.getMapCode());
        resourceRel.setResourcePackageCode(resourcePackage.getCode());
        packageTService.saveMapResourceRel(resourceRel);
    }

    /**
     * 删除地图,解除地图下的resourceOccupant
     */
    private void updateResourceOccupant(String mapCode) {
        log.info("method MapServiceImpl.updateResourceOccupant param:{}", mapCode);
        Mission param = new Mission();
        param.setMapCode(mapCode);
        // Missions are found by map code. If there are none, no occupant rows are touched.
        List<Mission> missions = missionMapper.selectMissionList(param);
        if (CollectionUtils.isEmpty(missions)) {
            return;
        }
        // Mission ids are widened to Long to match the occupant id criterion.
        List<Long> ids = missions.stream().map(m->m.getId().longValue()).collect(Collectors.toList());
        ResourceOccupantExample occupantExample = new ResourceOccupantExample();
        // Only occupants of mission type whose occupant id belongs to one of this map's missions
        // are deleted.
        occupantExample.createCriteria().andOccupantTypeEqualTo(DataEnum.RO_OccupantType.Occupant_MISSION.getType()).andOccupantIdIn(ids);
        resourceOccupantMapper.deleteByExample(occupantExample);
    }

    @Override
    public String getNextMapId(@RequestParam("uid") String uid, @RequestParam("mapCode") String mapCode) {
        // Without a user-map record for this uid and map code, there is no level to advance from
        // and null is returned.
        UserMap userMap = userMapMapper.selectByUidAndMapCode(uid, mapCode);
        if (userMap == null) {
            return null;
        }
        String level = userMap.getLevelCode();

        // Level codes are treated as decimal integers, for example "3" becomes "4". A non-numeric
        // code makes parseInt throw NumberFormatException.
        String nextLevelCode = String.valueOf(Integer.parseInt(level) + 1);
        Long id = mapMapper.selectFirstMapIdByLevelCode(uid, nextLevelCode);
        // The user-specific lookup is tried first. A null or 0 id falls back to the first map of
        // the next level regardless of user.
        if (id == null || id == 0) {
            id = mapMapper.selectFirstMapidByLevelCode(nextLevelCode);
        }
        return id == null ? null : String.valueOf(id);
    }


}
