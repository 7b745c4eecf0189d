/*
 * Serves the card (mission) endpoints of a map. Card rows are read through MyBatis mappers, and
 * most card writes go through the transactional helpers in missionTService and mapTService. Cards
 * on a map are ordered by missionIndex, and each index is paired with its missionCoords. An
 * explicit insert shifts the later cards up, a step move swaps a card with its neighbour, and a
 * top or bottom move rotates a run of cards. Map resources (background, static icons, dynamic
 * images) are stored under the map's resource package code. Writes that change a map's cards or
 * resources then delete the cache key MAP_RESOURCE:<mapCode>. The detail-page reads combine remote
 * user data, a per-user card copy or the template card, question counts and a cached "new" flag.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.aop.annotion.EvictDataCache;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.MissionService;
import com.garraro.resource.api.UserMapAndMissionSnapshotService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.BaseMap;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.LexileLevelHistory;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.MapResourceRel;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.MissionAndResource;
import com.garraro.resource.domain.PicGallery;
import com.garraro.resource.domain.QuestionRecord;
import com.garraro.resource.domain.ResExam;
import com.garraro.resource.domain.ResPeriodTest;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.dto.ResponsePageResult;
import com.garraro.resource.dto.UpdateStoneNumDto;
import com.garraro.resource.dto.appdto.MapMissionDto;
import com.garraro.resource.dto.missiondto.MissionDetailPageDto;
import com.garraro.resource.dto.missiondto.MissionDto;
import com.garraro.resource.dto.missiondto.MissionFullDto;
import com.garraro.resource.dto.missiondto.MissionSetDto;
import com.garraro.resource.dto.request.map.MapResourceDeleteRequest;
import com.garraro.resource.dto.request.map.MapResourceSaveRequest;
import com.garraro.resource.dto.request.mission.GetMissionDetailPageRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;
import com.garraro.resource.dto.request.mission.GetMissionLevelListRequest;
import com.garraro.resource.dto.request.mission.GetMissionListRequest;
import com.garraro.resource.dto.request.mission.MoveMissionRequest;
import com.garraro.resource.dto.request.mission.SaveMissionRequest;
import com.garraro.resource.dto.request.mission.UpdateMissionRequest;
import com.garraro.resource.mapper.AttachMapper;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.LexileLevelHistoryMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MapResourceRelMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PicGalleryMapper;
import com.garraro.resource.mapper.QuestionRecordMapper;
import com.garraro.resource.mapper.ResExamMapper;
import com.garraro.resource.mapper.ResPeriodTestMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.utils.CacheEnum;
import com.garraro.resource.utils.CacheUtilsNew;
import com.garraro.resource.utils.FillModeUtils;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ModeTransformUtils;
import com.garraro.resource.utils.ResponsePageResultUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.request.userinfo.FindUserByIdRequest;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName MissionServiceImpl
 * @Description 卡片相关接口
 */
@RestController
public class MissionServiceImpl implements MissionService {

    private static final Logger log = LogManager.getLogger(MissionServiceImpl.class);

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private MapMapper mapMapper;

    /**
     * Returns a map's cards, dynamic images and icons together and writes map rows.
     */
    @Autowired
    private MapTService mapTService;

    @Autowired
    private AttachMapper attachMapper;

    @Autowired
    private PicGalleryMapper picGalleryMapper;

    /**
     * Inserts, updates and deletes cards and shifts card indexes on insert.
     */
    @Autowired
    private MissionTService missionTService;

    @Autowired
    private MapResourceRelMapper mapResourceRelMapper;

    /**
     * Used to delete the MAP_RESOURCE:<mapCode> entry after edits and to read the per-user
     * new-resource flags in missionDetailPageInfo.
     */
    @Autowired
    private DistributedCache redisCache;

    @Autowired
    private UserInfoService userInfoService;

    /**
     * Supplies the question count for type 2 cards; examMapper does the same for type 3 cards.
     */
    @Autowired
    private ResPeriodTestMapper testMapper;

    @Autowired
    private ResExamMapper examMapper;

    /**
     * Per-user card copies, which are looked up before the template table by id.
     */
    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private UserMapAndMissionSnapshotService userMapAndMissionSnapshotService;

    @Autowired
    private CourseBookMapper courseBookMapper;

    @Autowired
    private UserCourseMapper userCourseMapper;

    @Autowired
    private LexileLevelHistoryMapper lexileLevelHistoryMapper;

    @Autowired
    private QuestionRecordMapper questionRecordMapper;

    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;

    /**
     * Finds the map by id, then loads its cards, dynamic images and icons by map code. These are
     * joined with the map into one MissionSetDto, and the requested id is set as mapId on it.
     */
    @EnableValidate
    @Override
    public ResponseParams<MissionSetDto> getMissionList(@RequestBody GetMissionListRequest request) {
        // 1.校验mapId是否存在
        Map map = mapMapper.selectByPrimaryKey(request.getId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }
        // 2.获取地图卡片信息和地图的动态图片静态图标
        MissionAndResource missionAndResource = mapTService.getMissionAndResource(map.getMapCode());
        // 3.拼装返回对象
        MissionSetDto result = new MissionSetDto();
        ModeTransformUtils.jointMissionListResult(result, map, missionAndResource.getMissionList(), missionAndResource.getDynamicList(), missionAndResource.getPicGalleryList());
        result.setMapId(request.getId());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Returns the template card copied into a MissionDto, where BeanUtils fills only the
     * properties whose names and types match.
     */
    @EnableValidate
    @Override
    public ResponseParams<MissionDto> getMissionInfo(@RequestBody GetMissionInfoRequest request) {
        // 1.查询卡片信息
        Mission mission = missionMapper.selectByPrimaryKey(request.getId());
        if (null == mission) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        MissionDto result = new MissionDto();
        BeanUtils.copyProperties(mission, result);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Inserts a card at a given or computed position on an existing map, then deletes the map's
     * cached resources. An explicit index of zero or below is rejected before the map lookup.
     */
    @EnableValidate
    @Override
    public ResponseParams<Integer> saveMission(@RequestBody SaveMissionRequest request) {
        // 1.参数检查：卡片位置检查
        if (request.getMissionIndex() != null && request.getMissionIndex() <= 0) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        // 2.校验地图是否存在
        Map map = mapMapper.selectByPrimaryKey(request.getMapId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }
        // 3.校验卡片位置是否合法
        // 3.1 如果入参没有填写位置，则根据卡片类型计算卡片位置（卡片填充模式时生效）
        if (request.getMissionIndex() == null) {
            // In fill mode the index is computed, and the existing cards are not shifted.
            request.setMissionIndex(getNextIndex(request.getMissionType(), request.getMissionCoords(), map.getMapCode()));
        } else {
            // 3.2 卡片位置管理模式，获取地图下最大的卡片位置
            int maxIndex = missionMapper.selectMaxIndexByMapCode(map.getMapCode());
            // 3.3 卡片新增时，所选的位置比当前地图的最大卡片位置ID大1以上，则提示失败
            int abs = request.getMissionIndex() - maxIndex;
            if (abs > 1) {
                return ResponseParamUtils.build(RetCodeEnum.MAP_INDEX_ERROR, null);
            }
            // 3.4 大于等于所选的位置全部向上移动
            missionTService.moveInsertMissionIndex(map.getMapCode(), request.getMissionIndex());
        }
        // 4.保存卡片信息
        Mission mission = new Mission();
        // The copy comes after the index is settled, so the new card carries the computed or
        // validated index.
        BeanUtils.copyProperties(request, mission);
        // The map code comes from the looked-up map, not from the request.
        mission.setMapCode(map.getMapCode());
        mission.setCreateBy(request.getUid());
        int result = missionTService.saveMission(mission);
        // 5.删除地图下所有卡片信息缓存
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + map.getMapCode(), null, CacheEnum.DEL).run();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * @param missionType   卡片类型
     * @param missionCoords 位置坐标：(100,100)
     * @param mapCode       地图Code
     * @Description 获取下一个位置
     */
    private int getNextIndex(Integer missionType, String missionCoords, String mapCode) {
        // 1. 通过卡片类型判断
        if (missionType > 0) {
            // 1.1 >0：地图下最大的卡片位置ID + 1
            int index = missionMapper.selectMaxIndexByMapCode(mapCode);
            // Example: a highest index of 7 on the map gives 8.
            return index + 1;
        }
        // 1.2 <=0：截取坐标（100,100）的第一部分 + 1
        String index = missionCoords.split(",")[0];
        // For coords "120,300" the text "120" becomes index 121. The text before the first comma
        // must parse as an integer, or Integer.valueOf throws NumberFormatException.
        return Integer.valueOf(index) + 1;
    }

    /**
     * Checks the map and the resource name, then writes the card through missionTService and
     * reports whether the returned count is positive.
     */
    @EnableValidate
    @Override
    public ResponseParams<Boolean> updateMission(@RequestBody UpdateMissionRequest request) {
        // 1.修改卡片信息
        Mission mission = new Mission();
        // The card object is built before the map check, but nothing is written when the map is
        // missing.
        BeanUtils.copyProperties(request, mission);
        mission.setUpdateBy(request.getUid());
        // The name check uses the map id from the request, not the map code stored on the card.
        Map map = mapMapper.selectByPrimaryKey(request.getMapId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }

        // 校验资源名称是否已经存在
        List<Mission> missionList = missionMapper.getMissionList(map.getMapCode());
        // A name clash counts only against other cards on the same map. The card's own row is
        // excluded by ID, so saving it with an unchanged name passes. A card without a name clashes with none.
        List<Mission> missions = missionList.stream().filter(s -> s.getResourceName() != null && s.getResourceName().equals(request.getResourceName())).filter(s -> !s.getId().equals(request.getId())).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(missions)) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_RESOURCE_EXISTS);
        }
        int result = missionTService.updateMission(mission);
        // 2.返回修改结果
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (result > 0));
    }

    /**
     * Moves one card to the top or bottom, or by one step, in one transaction. It is also
     * annotated to evict all MissionMapper:selectByMissionCode entries on update. Cards on a map
     * whose status is SURE are not moved.
     */
    @EvictDataCache(resourceName = "MissionMapper:selectByMissionCode", operation = "UPDATE", evictAll = true)
    @EnableValidate
    @Transactional(rollbackFor = Exception.class)
    @Override
    public ResponseParams<Boolean> moveMission(@RequestBody MoveMissionRequest request) {
        // 1.查询当前卡片信息
        Mission mission = missionMapper.selectByPrimaryKey(request.getId().longValue());
        if (null == mission) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }

        Map map = mapMapper.selectByMapCode(mission.getMapCode());
        // When the map exists, its status must be non-null, since equals is called on it.
        if (map != null && map.getStatus().equals("SURE")) {
            return ResponseParamUtils.build(RetCodeEnum.REF_MAP_RESOURCE_SURE);
        }

        // 2. 参数校验：上下移动卡片、顶部底部移动卡片只能二选一
        if (!Objects.isNull(request.getTopOrBottom())) {
            return moveToTopOrBottom(mission, request);
        } else if (!Objects.isNull(request.getUpOrDown())) {
            return moveToSite(mission, request);
        }
        return ResponseParamUtils.build(RetCodeEnum.UPDATE_FILL);
    }

    /**
     * @Description 卡片移动到顶部或底部
     */
    private ResponseParams<Boolean> moveToTopOrBottom(
            Mission mission, MoveMissionRequest request) {
        // 1.查询需要移动的卡片和地图下其他所有卡片
        List<Mission> preUpdateMssionList = missionMapper.listIndexGreaterOrLessParame(
                mission.getMapCode(), !request.getTopOrBottom(), mission.getMissionIndex());
        // 2.校验位置是否改变
        if (CollectionUtils.isNotEmpty(preUpdateMssionList) && Objects.equals(preUpdateMssionList.get(0).getMissionIndex(), mission.getMissionIndex())) {
            // The list is used as running from the target end to the moved card, with the moved
            // card last. If its first entry already has the card's index, the card is at that end
            // and success is returned without writes.
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        }
        // 3.按配置，进行卡片位置的位移
        List<Mission> updateMissionList = new ArrayList<>(preUpdateMssionList.size());
        // The first entry's index and coords are copied out because the loop overwrites them
        // before the moved card takes that slot.
        Mission tempMission = new Mission();
        BeanUtils.copyProperties(preUpdateMssionList.get(0), tempMission);
        // Example: cards at 1, 2, 3 and 4, moving card 3 to the top, give the list [1,2,3]. Card 1
        // takes slot 2, card 2 takes slot 3 and card 3 takes slot 1, while card 4 stays.
        for (int i = 0; i < preUpdateMssionList.size() - 1; i++) {
            Mission currentMission = preUpdateMssionList.get(i);
            Mission nextMission = preUpdateMssionList.get(i + 1);
            // Index and coords move together, so each card keeps the coordinates of its slot.
            currentMission.setMissionIndex(nextMission.getMissionIndex());
            currentMission.setMissionCoords(nextMission.getMissionCoords());
            currentMission.setUpdateBy(request.getUid());
            updateMissionList.add(currentMission);
        }
        // 4.设置移动的卡片位置（将移动的卡片放到顶部或者底部）
        mission.setMissionIndex(tempMission.getMissionIndex());
        mission.setMissionCoords(tempMission.getMissionCoords());
        mission.setUpdateBy(request.getUid());
        // The last list entry is the moved card's own row and is skipped by the loop. This
        // separately loaded object writes the saved end slot over it.
        updateMissionList.add(mission);
        // 5.修改卡片位置
        int result = updateMission(updateMissionList);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (result > 0));
    }

    /**
     * @Description 卡片与相邻卡片交换位置
     */
    private ResponseParams<Boolean> moveToSite(
            Mission mission, MoveMissionRequest request) {
        // 1.查询与当前卡片顺位相邻的卡片
        Mission changeMission = missionMapper.selectMinAbsMission(mission.getMapCode(),
                mission.getMissionIndex(), request.getUpOrDown() ? 1 : null);
        // A null neighbour means the card has no adjacent card in that direction. This is reported
        // as success with nothing written.
        if (null == changeMission) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
        }
        // 2.交换两个卡片的位置（ID不变）
        int tempMissionIndex = changeMission.getMissionIndex();
        String tempMissionCoords = changeMission.getMissionCoords();
        changeMission.setUpdateBy(request.getUid());
        changeMission.setMissionIndex(mission.getMissionIndex());
        changeMission.setMissionCoords(mission.getMissionCoords());
        mission.setMissionIndex(tempMissionIndex);
        mission.setMissionCoords(tempMissionCoords);
        mission.setUpdateBy(request.getUid());
        // 3.修改卡片位置
        List<Mission> updateMissionList = new ArrayList<>(2);
        updateMissionList.add(mission);
        updateMissionList.add(changeMission);
        int result = updateMission(updateMissionList);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (result > 0));
    }

    /**
     * Writes the non-null fields of each card by primary key, then deletes the MAP_RESOURCE entry
     * of the first card's map. Every card is taken to share that map, which both move paths
     * supply. The list must be non-empty because get(0) builds the key. The result is the list
     * size, not a count of changed rows.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateMission(@RequestBody List<Mission> missionList) {
        missionList.forEach(m -> missionMapper.updateByPrimaryKeySelective(m));
        new CacheUtilsNew("MAP_RESOURCE:" + missionList.get(0).getMapCode(), null, CacheEnum.DEL).run();
        return missionList.size();
    }

    @EnableValidate
    @Override
    public ResponseParams<Boolean> deleteMission(@RequestBody GetMissionInfoRequest request) {
        // The Long id is passed as an int, and a positive delete count becomes true.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (missionTService.deleteMission(request.getId().intValue(), request.getUid()) > 0));
    }

    /**
     * Adds or replaces one map resource chosen by resourceType. The background URL is stored on
     * the map row, while static icons and dynamic images are stored under the map's resource
     * package code. The map must have a resource relation row, because its package code is read
     * before the switch.
     */
    @EnableValidate
    @Override
    public ResponseParams<Boolean> saveMapResource(
            @RequestBody MapResourceSaveRequest request) {
        // 1.校验地图是否存在
        Map map = mapMapper.selectByPrimaryKey(request.getMapId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }
        // Stays 0 for an unknown resourceType, so the response is false, though the cache key is
        // still deleted.
        int result = 0;
        // Icons and animations belong to the map's resource package, where getMissionList reads them.
        String packageCode = mapResourceRelMapper.selectByMapCode(map.getMapCode()).getResourcePackageCode();
        // 2.保存地图资源
        switch (request.getResourceType()) {
            // 2.1 地图背景图片
            case "background":
                map.setBackgroundUrl(request.getUrl());
                map.setUpdateBy(request.getUid());
                result = mapTService.updateMap(map);
                break;
            // 2.2 地图的静态图标
            case "ico":
                // 2.2.1 校验新增参数
                PicGallery picGallery = FillModeUtils.fillPicGallery(
                        request.getIcoType(), request.getUrl(), packageCode, request.getIcoStatus());
                // The filled gallery object serves as the query example. When it matches nothing
                // it is inserted, otherwise the first match is updated.
                List<PicGallery> picGalleryList = picGalleryMapper.selectPicGalleryList(picGallery);
                // 2.2.2 判断静态图标是新增还是修改
                if (CollectionUtils.isEmpty(picGalleryList)) {
                    result = picGalleryMapper.insertSelective(picGallery);
                } else {
                    // Only the URL of an existing icon changes, and when there are several matches
                    // only the first one is touched.
                    picGalleryList.get(0).setOssUrl(request.getUrl());
                    result = picGalleryMapper.updateByPrimaryKeySelective(picGalleryList.get(0));
                }
                break;
            // 2.3 地图的动态图片
            case "dynamic":
                // 2.3.1 按地图和文件顺序查询动态图片
                Attach attach = attachMapper.selectByRelCodeAndOrder(
                        packageCode, request.getFileOrder());
                // 2.3.2 判断是新增还是修改
                if (null == attach) {
                    // A dynamic image is identified by package code plus file order. Saving the
                    // same order again replaces its path instead of adding a second image.
                    result = attachMapper.insertSelective(FillModeUtils.fillAttach(
                            request.getUrl(), packageCode, request.getFileOrder()));
                } else {
                    attach.setFilePath(request.getUrl());
                    result = attachMapper.updateByPrimaryKeySelective(attach);
                }
                break;
            default:
                break;
        }
        // Runs whatever the write result was.
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + map.getMapCode(), null, CacheEnum.DEL).run();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (result > 0));
    }

    /**
     * Removes one resource by type: the background URL is set to an empty string, or the icon or
     * image row is deleted by resourceId alone. The looked-up map supplies the cache key.
     */
    @EnableValidate
    @Override
    public ResponseParams<Boolean> deleteMapResource(
            @RequestBody MapResourceDeleteRequest request) {
        // 1.校验地图是否存在
        Map map = mapMapper.selectByPrimaryKey(request.getMapId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }
        // 2.删除地图资源
        int result = 0;
        switch (request.getResourceType()) {
            // 2.1 删除背景图片
            case "background":
                map.setBackgroundUrl("");
                map.setUpdateBy(request.getUid());
                result = mapTService.updateMap(map);
                break;
            // 2.2 删除静态图标
            case "ico":
                result = picGalleryMapper.deleteByPrimaryKey(request.getResourceId());
                break;
            // 2.3 删除任务动态图片
            case "dynamic":
                result = attachMapper.deleteByPrimaryKey(request.getResourceId());
                break;
            default:
                break;
        }
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + map.getMapCode(), null, CacheEnum.DEL).run();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, (result > 0));
    }

    /**
     * Returns the map's template cards as DTOs. A blank code gives PARAM_ERROR, and a map with no
     * cards gives MISSION_NOT_EXISTS instead of an empty list.
     */
    @Override
    public ResponseParams<List<MissionDto>> getMissionListByMapCode(
            @RequestParam("mapCode") String mapCode) {
        // 1.校验参数
        if (StringUtils.isBlank(mapCode)) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        // 2.查询地图的卡片列表
        Mission paramMission = new Mission();
        paramMission.setMapCode(mapCode);
        List<Mission> missionList = missionMapper.selectMissionList(paramMission);
        if (CollectionUtils.isEmpty(missionList)) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        // 3.拼装返回参数
        List<MissionDto> result = new ArrayList<>(missionList.size());
        missionList.forEach(item -> {
            MissionDto dto = new MissionDto();
            BeanUtils.copyProperties(item, dto);
            result.add(dto);
        });
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Replaces the map's background URL and then, for each list that has entries, all dynamic
     * images or icons of the resource package. Afterwards it deletes the cache key and returns
     * true without checking the write counts.
     */
    @Override
    @EnableValidate
    public ResponseParams<Boolean> updateMapResource(@RequestBody MissionSetDto dto) {
        // 1. 查询地图是否存在
        Map map = mapMapper.selectByPrimaryKey(dto.getMapId());
        if (null == map) {
            return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
        }

        // 2. 更新地图
        MapResourceRel resourceRel = mapResourceRelMapper.selectByMapCode(map.getMapCode());
        // The DTO's background URL is copied as given, whatever its value.
        map.setBackgroundUrl(dto.getBackgroundUrl());
        mapTService.updateMap(map);
        List<Attach> attachList = ModeTransformUtils.transformToAttach(
                dto.getDynamicDtoList(), resourceRel.getResourcePackageCode());
        List<PicGallery> picGalleryList = ModeTransformUtils.transformToPicGallery(
                dto.getIcoGroupMap(), resourceRel.getResourcePackageCode());

        // 3. 先删除附件资源和图片库，然后批量新增附件资源和图片库
        if (!CollectionUtils.isEmpty(attachList)) {
            attachMapper.deleteByRelCode(resourceRel.getResourcePackageCode());
            attachMapper.insertBatch(attachList);
        }
        if (!CollectionUtils.isEmpty(picGalleryList)) {
            // Called with the package code, the same code the new gallery rows were built with.
            picGalleryMapper.deleteByMapCode(resourceRel.getResourcePackageCode());
            picGalleryMapper.insertBatch(picGalleryList);
        }

        // 4. 删除地图下所有卡片信息缓存
        new CacheUtilsNew(redisCache, "MAP_RESOURCE:" + map.getMapCode(), null, CacheEnum.DEL).run();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Returns true for any non-hidden card. A hidden card passes only when the map has a
     * non-hidden card at the index given by its parentCode, which must hold integer text. Example:
     * a hidden card with parentCode "3" passes if some card at index 3 is not hidden. It fails if
     * there is no card at 3 or all of them are hidden.
     */
    private boolean checkHideData(Mission mission) {
        if (!DataEnum.MissionType.TYPE_HIDE.getTypeValue().equals(mission.getMissionType())) {
            return true;
        }
        Mission missionParam = new Mission();
        missionParam.setMapCode(mission.getMapCode());
        missionParam.setMissionIndex(Integer.valueOf(mission.getParentCode()));
        List<Mission> missions = missionMapper.selectMissionList(missionParam);
        if (CollectionUtils.isEmpty(missions)) {
            return false;
        }
        for (Mission v : missions) {
            if (!DataEnum.MissionType.TYPE_HIDE.getTypeValue().equals(v.getMissionType())) {
                return true;
            }
        }
        return false;
    }

    @EnableValidate
    @Override
    public ResponseParams<ResponsePageResult<List<MissionFullDto>>> getMissionAndLevelList(@RequestBody GetMissionLevelListRequest request) {
        log.info("getMissionAndLevelList -- req:{}", request);
        // PageHelper pages the next query run on this thread, so startPage must stay directly
        // before the mapper call. The page number defaults to 1, and the page size is passed as
        // given.
        PageHelper.startPage(request.getPageNo() == null ? 1 : request.getPageNo(), request.getPageSize());
        java.util.Map mission = MapUtils.java2Map(request);
        List<Mission> list = null;
        // A non-empty applyType switches to the query for unused cards. In both branches the
        // request fields are passed as a parameter map.
        if (StringUtils.isNotEmpty(request.getApplyType())) {
            list = missionMapper.selectUnusedMissionFullInfList(mission);
        } else {
            list = missionMapper.selectMissionFullInfList(mission);
        }
        if (list == null) {
            // A null list gives a page built from null.
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(null));
        }
        List<MissionFullDto> result = fillMissionFullDtos(list);
        log.debug("getMissionAndLevelList - resposne :{}", result);

        // The mapper's list, which PageHelper paged, is passed with the DTOs built from it.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(list, result));
    }

    /**
     * Runs the same full query as the paged method, with no paging and no applyType switch. A null
     * list gives success with null data.
     */
    @Override
    public ResponseParams<List<MissionFullDto>> getMissionAndLevelListNoPage(@RequestBody GetMissionLevelListRequest request) {
        log.info("getMissionAndLevelList -- req:{}", request);
        java.util.Map mission = MapUtils.java2Map(request);
        List<Mission> list = missionMapper.selectMissionFullInfList(mission);
        if (list == null) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
        List<MissionFullDto> result = fillMissionFullDtos(list);
        log.debug("getMissionAndLevelList - resposne :{}", result);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }


    /**
     * Copies each card and flattens its nested map (name, level order) and level (name, code) into
     * the DTO. When the map or level is missing, those fields are not set here.
     */
    private List<MissionFullDto> fillMissionFullDtos(List<Mission> list) {
        List<MissionFullDto> result = new ArrayList<>();
        for (Mission miss : list) {
            MissionFullDto dto = new MissionFullDto();
            BeanUtils.copyProperties(miss, dto);
            if (miss.getMap() != null) {
                dto.setMapName(miss.getMap().getMapName());
                dto.setLevelOrder(miss.getMap().getLevelOrder());
            }
            if (miss.getLevel() != null) {
                dto.setLevelName(miss.getLevel().getLevelName());
                dto.setLevelCode(miss.getLevel().getLevelCode());
            }
            result.add(dto);
        }
        return result;
    }


    /**
     * Builds the card detail page. It reads the user remotely, prefers the user's own card copy
     * over the template card, adds award stones and a question count by card type, and reads map
     * level data and a cached "new" flag.
     */
    @Override
    public ResponseParams<MissionDetailPageDto> missionDetailPageInfo(@RequestBody GetMissionDetailPageRequest request) {
        log.info("missionDetailPageInfo -- req:{}", request);
        MissionDetailPageDto dto = new MissionDetailPageDto();
        FindUserByIdRequest fr = new FindUserByIdRequest();
        fr.setUid(request.getUid());
        fr.setIsIos(request.getIsIos());
        ResponseParams<UserInfoDto> user = userInfoService.getUserInfoById(fr);
        // The remote response itself must be non-null, because its data is read directly.
        UserInfoDto userInfo = user.getData();
        if (null == userInfo) {
            return ResponseParamUtils.build(CommonRetCode.STATUS_ERROR, null);
        }
        BaseMission mission = userMissionMapper.selectByPrimaryKey(request.getMissionId());

        // With no per-user copy the template card is used, and recordFlag is false without any
        // lookup.
        if (Objects.isNull(mission)) {
            mission = missionMapper.selectByPrimaryKey(request.getMissionId());
            if (Objects.isNull(mission)) {
                return ResponseParamUtils.build(CommonRetCode.STATUS_ERROR, null);
            }
            dto.setRecordFlag(Boolean.FALSE);
        } else {
            dto.setRecordFlag(getRecordFlag(request.getUid(), mission));
        }
        BaseMap map = mapMapper.selectByMapCode(mission.getMapCode());
        Integer resId = mission.getResourceId();
        if (null == resId) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_RESOURCE_IS_NULL);
        }
        Integer missionType = mission.getMissionType();
        // Award stones are looked up by card type and resource id before the type is checked.
        Integer stoneNum = missionMapper.selectStoneNum(mission.getMissionType(), mission.getResourceId());

        int questionNum = 0;
        // Only types 2 and 3 have a question count, and any other type keeps 0.
        if (null == missionType) {
            return ResponseParamUtils.build(CommonRetCode.STATUS_ERROR, null);
        } else if (missionType == 2) {//试卷
            ResPeriodTest test = testMapper.selectByPrimaryKey(Long.valueOf(resId.toString()));
            if (null != test) {
                // The count goes through a short, so only values within the short range come back
                // unchanged.
                questionNum = test.getQuestionNum().shortValue();
            }
        } else if (missionType == 3) {//考试
            ResExam exam = examMapper.selectByPrimaryKey(Long.valueOf(resId.toString()));
            if (null != exam) {
                questionNum = exam.getQuestionNum().shortValue();
            }
        }


        dto.setAwardStoneNum(stoneNum);
        dto.setBalance(userInfo.getBalance());
        dto.setQuestionNums(questionNum);
        dto.setStoneNums(userInfo.getStoneNum());
        // One time unit per question, so 20 questions give 20.
        dto.setUsedTime(1 * questionNum);
        dto.setMissionIndex(mission.getMissionIndex());
        dto.setClickAble(mapAndMissionUtilService.missionClickable(request.getUid(), mission.getMissionCode(), mission.getStatus()));
        // The map must exist for its card's map code, since its level fields are read here.
        dto.setLevelCode(map.getLevelCode());
        dto.setLevelOrder(map.getLevelOrder());

        //检查缓存中是否存在该用户的卡片资源新增标记
        String key = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue() + ":" + userInfo.getUid() + ":" + mission.getMissionCode();
        String isNew = redisCache.get(key);
        if (isNew != null) {
            dto.setIsNew(true);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, dto);
    }

    /**
     * Reports whether the user has a record for the card. Type 1 checks for a course row, type 3
     * for a question record by mission code, and type 4 for a level history row by resource id.
     * Other types give false, and a null type throws NullPointerException when the switch unboxes
     * it.
     */
    private boolean getRecordFlag(String uid, BaseMission mission) {
        Integer missionType = mission.getMissionType();
        boolean recordFlag = false;
        switch (missionType) {
            case 1:
                //课程
                UserCourse userCourse = userCourseMapper.selectByUidAndMissionCode(uid, mission.getMissionCode());
                recordFlag = userCourse != null ? true : false;
                break;
            case 3:
                //考试
                String missionCode = mission.getMissionCode();
                QuestionRecord questionRecord = questionRecordMapper.selectByUidAndMissionId(uid, missionCode);
                recordFlag = questionRecord != null ? true : false;
                break;
            case 4:
                Integer resourceId = mission.getResourceId();
                LexileLevelHistory lexileLevelHistory = lexileLevelHistoryMapper.findByUidAndEvaluationId(uid, resourceId);
                recordFlag = lexileLevelHistory != null ? true : false;
                break;
            default:
                break;
        }
        return recordFlag;
    }

    @Override
    public ResponseParams<MapMissionDto> getLevelCodeById(@RequestParam(value = "id", required = true) Long id) {
        // Tries the per-user copy first and then the template card, so the same id is looked up in
        // both tables.
        BaseMission mission = userMissionMapper.selectByPrimaryKey(id);
        if (Objects.isNull(mission)) {
            mission = missionMapper.selectByPrimaryKey(id);
            if (Objects.isNull(mission)) {
                return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
            }
        }
        // The map must exist for the card's map code, since its fields are read without a check.
        BaseMap map = mapMapper.selectByMapCode(mission.getMapCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, MapMissionDto.builder().missionIndex(mission.getMissionIndex()).levelCode(map.getLevelCode()).levelOrder(map.getLevelOrder()).mapCode(map.getMapCode()).build());

    }

    /**
     * Sets the stone count on the book, then on the template cards and on this user's card copies
     * whose resource ids belong to the book. A book with no resources stops after the book update
     * and still returns true.
     */
    @Override
    public ResponseParams<Boolean> updateStoneNum(@RequestBody UpdateStoneNumDto updateStoneNumDto) {
        //根据bookCode更新book中 stoneNum
        String bookCode = updateStoneNumDto.getBookCode();
        Integer stoneNum = updateStoneNumDto.getStoneNum();
        courseBookMapper.updateStoneNumByBookCode(bookCode, stoneNum);
        // 根据 bookCode 查出book下所有resourceId
        List<Long> resourceIds = courseBookMapper.selectResourceIdsByBookCode(bookCode);
        if (resourceIds == null || resourceIds.size() == 0) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, Boolean.TRUE);
        }
        // 根据resourceId更新mission和user_mission里的 stoneNum
        missionMapper.updateStoneNumByBookCode(resourceIds, stoneNum);
        // The uid limits this update to one user's copies, while the template rows above were
        // updated without a user filter.
        userMissionMapper.updateStoneNumByBookCode(resourceIds, stoneNum, updateStoneNumDto.getUid());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, Boolean.TRUE);
    }


}
