/*
 * Serves a learner's map list, the mission grid of one map and the detail of one mission, merging
 * per-user copies (UserMap, UserMission) with the catalog Map and Mission rows. selectUserMap,
 * selectUserMission and userMissionInfo each load the user over RPC first and answer
 * USER_NOT_EXISTS if none is found. They then run the mapAndMissionUtilService update checks,
 * logging and ignoring any failure so the read still answers. Where a user copy exists it drives
 * status, progress and clickability; otherwise catalog rows are shown as LOCKED. Redis keys under
 * the SYS_RESOURCE_UPDATE and IRA report prefixes mark new maps, missions, resources and reports.
 * The field missionNumOfFirstMap is written by getMapGreaterThanLevlCode and read by
 * fillByUserMap, so the former must run first, as it does in selectUserMap.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.dto.goods.GoodsStatusEnum;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.api.UserMapAndMissionSnapshotService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.Attach;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.MissionAndResource;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapBo;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.dto.MapDto;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.PicBookMissionDto;
import com.garraro.resource.dto.appdto.UserMapListDto;
import com.garraro.resource.dto.appdto.UserMissionDto;
import com.garraro.resource.dto.appdto.UserMissionListDto;
import com.garraro.resource.dto.missiondto.DynamicDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.dto.request.BaseRequest;
import com.garraro.resource.dto.request.map.GetMapInfoRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;
import com.garraro.resource.mapper.IraReadReportMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.LevelTService;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.service.transactional.UserCourseReportService;
import com.garraro.resource.service.transactional.UserMissionTService;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ModeTransformUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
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
public class UserMapAndMissionSnapshotServiceImpl implements UserMapAndMissionSnapshotService {
    private static final Logger log = LogManager.getLogger(UserMapAndMissionSnapshotServiceImpl.class);
    /**
     * Mission count of the catalog map whose level code is LV1 and whose level order is 1. It
     * stays 0 until getMapGreaterThanLevlCode finds such a map, and it keeps its last value
     * between calls on this instance.
     */
    private Integer missionNumOfFirstMap = 0;

    @Autowired
    private UserMapMapper userMapMapper;
    @Autowired
    private RpcService rpcService;
    @Autowired
    private MapTService mapTService;
    @Autowired
    private MissionTService missionTService;
    @Autowired
    private LevelTService levelTService;
    @Autowired
    private UserMissionTService userMissionTService;
    @Autowired
    private MapMapper mapMapper;
    @Autowired
    private MissionMapper missionMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private UserCourseMapper userCourseMapper;
    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;
    @Autowired
    private DistributedCache redisCache;
    @Autowired
    private LexileResTypeService lexileResTypeService;
    @Autowired
    private UserMapAndMissionService userMapAndMissionService;
    @Autowired
    private UserMapAndMissionServiceImpl userMapAndMissionServiceImpl;
    @Autowired
    private IraReadReportMapper iraReadReportMapper;
    @Autowired
    private UserCourseReportService userCourseReportService;

    /**
     * Builds the map list in two parts: the user's own maps, shown UNLOCKED with pass counts, then
     * catalog maps above the user's level that the user does not own, shown LOCKED. A user with no
     * maps gets them created through updateUserMapForFree with "N", and the list is read again.
     */
    @Override
    public ResponseParams<List<UserMapListDto>> selectUserMap(@RequestBody BaseRequest request) {
        String uid = request.getUid();
        UserInfoDto userInfoDto = rpcService.selectUserByUid(uid);
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }

        List<UserMapListDto> result = new ArrayList<>();

        try {
            // A failed update check must not block the listing, so the exception is only logged.
            mapAndMissionUtilService.needMapUpdate(request.getUid());
        }catch (Exception e){
            log.error("check map update error",e);
        }

        //获取当前用户等级之上的会推荐的Map
        List<MapDto> mapDtoList = getMapGreaterThanLevlCode(userInfoDto.getLevel());

        //获取用户自己的Map
        List<MapDto> userMaps = getUserMap(userInfoDto.getUid());

        // An empty result here means the user has no map rows yet. Re-reading after the free-map
        // call lets the rest of the method work on the new rows.
        if (userMaps.size() == 0) {
            userMapAndMissionService.updateUserMapForFree(userInfoDto.getUid(),"N");
            userMaps = getUserMap(userInfoDto.getUid());
        }

        //获取用户首页地图-地图名称-以及地图对应的通过的任务数
        Map<String, String> mapAndPassMissionNum = ModeTransformUtils.getStringKStringVMap(userMissionMapper.countByUidGroupByMapCode(userInfoDto.getUid(),
                "PASS", userMaps.stream().map(MapDto::getMapCode).collect(Collectors.toList())), "mapCode", "num");
        // mapAndPassMissionNum, built just above, maps each owned mapCode to its count of PASS
        // missions, held as a string. userMapCodeSet lets the catalog loop skip owned maps: if the
        // user owns M1 and the catalog returns M1 and M2, only M2 is appended as a LOCKED entry.
        Set<String> userMapCodeSet = new HashSet<>();
        for (MapDto userMap : userMaps) {

            // fillByUserMap reads missionNumOfFirstMap, which getMapGreaterThanLevlCode has set
            // earlier in this method.
            UserMapListDto userMapListDto = fillByUserMap(userMap, mapAndPassMissionNum, userInfoDto.getLevel());
            // Key shape is SYS_RESOURCE_UPDATE:<insert type value>:<uid>:<mapCode>. Any stored
            // value marks the map as new; the content of the value is not examined.
            String key = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue() + ":" + request.getUid() + ":" + userMap.getMapCode();
            String isNew = redisCache.get(key);
            if (isNew != null) {
                userMapListDto.setIsNew(true);
            }
            result.add(userMapListDto);
            userMapCodeSet.add(userMap.getMapCode());
        }

        // Catalog maps come after all owned maps, keeping the order the mapper returned.
        for (MapDto dto : mapDtoList) {
            if (userMapCodeSet.contains(dto.getMapCode())) {
                continue;
            }
            UserMapListDto userMapListDto = fillByMap(dto);
            result.add(userMapListDto);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }


    /**
     * The request id is tried first as a UserMap primary key and, failing that, as a catalog Map
     * primary key. MAP_NOT_EXISTS is returned only when neither table has it. baseMap then
     * supplies the name, level, mission count and code for both branches.
     */
    @EnableValidate
    @Override
    public ResponseParams<UserMissionListDto> selectUserMission(@RequestBody GetMapInfoRequest request) {
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        //大地图
        UserMap userMap = userMapMapper.selectByPrimaryKey(request.getId());

        com.garraro.resource.domain.Map baseMap = null;
        UserMissionListDto result;
        if (Objects.nonNull(userMap)) {
            try{
                // The mission update check runs before fillByUserMissions reads the user's
                // missions. A failure is logged so the map still loads.
                mapAndMissionUtilService.needMissionUpdate(userInfoDto.getUid(),userMap);
            }catch (Exception e){
                log.error("check mission insert error",e);
            }
            result = UserMissionListDto.builder().backgroundUrl(userMap.getBackgroundUrl())
                    .bottomUrl(userMap.getBottomUrl())
                    .build();
            fillByUserMissions(result, userMap, userInfoDto);
            baseMap = mapMapper.selectByMapCode(userMap.getMapCode());
            // reportCode is assigned inside the condition and is used only when it is non-blank.
            // The Redis flag is set to "success" on the first view, so newReport is true once per
            // report code and false on later calls while the key remains.
            String reportCode;
            if (StringUtils.isNotBlank(userMap.getMapCode())
                    && StringUtils.isNotBlank(request.getUid())
                    && StringUtils.isNotBlank(reportCode=iraReadReportMapper.getReportCodeByUidAndMapCode(request.getUid(), userMap.getMapCode()))){
                String status = redisCache.get("BOE:EN:IRA:REPORT_CODE:" + reportCode);
                if(StringUtils.isBlank(status)){
                    result.setNewReport(Boolean.TRUE);
                    redisCache.set("BOE:EN:IRA:REPORT_CODE:" + reportCode,"success");
                }
            }
            // Owned maps always show the report entry; catalog-only maps never do.
            result.setShowReport(Boolean.TRUE);
        } else {
            // The id is not a user map, so the catalog map is shown with every mission treated as
            // not yet entered.
            com.garraro.resource.domain.Map map = mapMapper.selectByPrimaryKey(request.getId());
            if (null == map) {
                return ResponseParamUtils.build(RetCodeEnum.MAP_NOT_EXISTS);
            }
            result = UserMissionListDto.builder().backgroundUrl(map.getBackgroundUrl())
                    .bottomUrl(map.getBottomUrl())
                    .build();
            fillByMissions(result, map, userInfoDto);
            result.setShowReport(Boolean.FALSE);
            baseMap = map;
        }
        // Same new-map key shape as in selectUserMap, built from the resolved map's code.
        String key = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MAP_RESOURCE_INSERT.getValue() + ":" + userInfoDto.getUid() + ":" + baseMap.getMapCode();
        String isNew = redisCache.get(key);
        if (isNew != null) {
            result.setIsNew(true);
        }
        setUserInfo(result, userInfoDto);
        result.setMapName(baseMap.getMapName());
        result.setLevelCode(baseMap.getLevelCode());
        // The mission total comes from the utility service, not from the size of the built list,
        // which also contains blank filler slots.
        Integer missionNum = mapAndMissionUtilService.getMissionNum(baseMap.getMapCode());
        result.setMissionNum(missionNum);
        result.setMapCode(baseMap.getMapCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Looks up the request id as a UserMission first; if found, the mission and resource update
     * checks run before the detail query. The detail comes from the user table, then from the
     * catalog table; if neither has it, MISSION_NOT_EXISTS is returned with the book code found
     * for that id. Catalog-only missions are LOCKED and not clickable.
     */
    @Override
    public ResponseParams<CourseMissionDto> userMissionInfo(@RequestBody GetMissionInfoRequest request) {
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }

        UserMission userMission = userMissionMapper.selectByPrimaryKey(request.getId());
        if (userMission != null) {
            UserMap userMap =userMapMapper.selectByUidAndMapCode(request.getUid(),userMission.getMapCode());
            try{
                mapAndMissionUtilService.needMissionUpdate(userInfoDto.getUid(),userMap);
            }catch (Exception e){
                log.error("check mission del error",e);
            }

            try{
                mapAndMissionUtilService.needMissionResUpdate(userInfoDto.getUid(),userMission);
            }catch (Exception e){
                log.error("check mission resource update error",e);
            }
        }

        // The user-mission query is tried first, so a user copy takes precedence over the catalog
        // row for the same id.
        CourseMissionDto result = userMissionMapper.selectCourseMissionInfo(request.getId());
        if (Objects.isNull(result)) {
            result = missionMapper.selectCourseMissionInfo(request.getId());
            if (Objects.isNull(result)) {
                CourseMissionDto data = new CourseMissionDto();
                data.setBookCode(mapAndMissionUtilService.getBookCodeByMissionId(request.getId()));

                return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS,data);
            }
            // The user has no copy of this mission, so it cannot be entered.
            result.setStatus("LOCKED");
            result.setIsClickable(Boolean.FALSE);
        } else {
            // After this status mapping the status is only LOCKED or UNLOCKED. The clickable check
            // below can still turn a LOCKED mission into UNLOCKED; for example NOTSTARTED becomes
            // LOCKED, and a clickable result makes it UNLOCKED.
            result.setPassNum(userMission.getPassNum());
            result.setStatus("NOTSTARTED".equalsIgnoreCase(result.getStatus()) ? "LOCKED" : "UNLOCKED");
            result.setIsClickable(mapAndMissionUtilService.missionClickable(request.getUid(), result.getMissionCode(), result.getStatus()));
            if(result.getIsClickable() && !"DOING".equals(result.getStatus()) && !"PASS".equals(result.getStatus()) ){
                result.setStatus("UNLOCKED");
            }
        }
        // Mission-level new flag; the key shape matches the map key but uses the mission insert
        // type and missionCode.
        String key = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue() + ":" + userInfoDto.getUid() + ":" + result.getMissionCode();
        String isNew = redisCache.get(key);
        if (isNew != null) {
            result.setIsNew(true);
        }

        //返回是否有新的资源
        String replaceKey = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_REPLACE.getValue() + ":" + userInfoDto.getUid() + ":" + result.getMissionCode();
        String isNewResource = redisCache.get(replaceKey);
        if(isNewResource!=null){
            result.setIsNewResource(true);
        }
        // A resource-replacement flag on a mission the user cannot enter is removed from Redis, so
        // it will not appear on later calls either.
        if(!result.getIsClickable() && result.getIsNewResource()){
            redisCache.del(replaceKey);
            result.setIsNewResource(false);
        }
        // unlockTime is null for catalog-only missions, which skips the time comparison.
        Date unlockTime = userMission!=null ? userMission.getUnlockTime():null;
        // Compares the unlock time in epoch milliseconds, as a string, with the stored resource
        // update time using string order. For example, unlock "1500" against update "1200" gives a
        // positive result, so the flag is dropped because the resources changed before the user
        // unlocked the mission. String order agrees with numeric order only when both strings have
        // the same number of digits.
        if(unlockTime!=null && result.getIsNewResource()){
            String resUpdateTime = redisCache.get("mission_res_update_time_"+userMission.getMissionCode());
            String unlockTimeStr = String.valueOf(unlockTime.getTime());
            if(unlockTimeStr.compareTo(resUpdateTime)>0){
                redisCache.del(replaceKey);
                result.setIsNewResource(false);
            }
        }

        result.setBalance(userInfoDto.getBalance());
        // A null stone count is reported as 0.
        Integer accountStoneNum = null == userInfoDto.getStoneNum() ? 0 : userInfoDto.getStoneNum().intValue();
        result.setStoneNum(accountStoneNum);
        // Fills the total and passed course counts for this mission and user.
        setCourseInfoOfMission(result, request.getUid());

        //是否完成阶段报告
        result.setIsFinished(!CollectionUtils.isEmpty(userCourseReportService.getUserCourseReportByUidAndMissionCode(request.getUid(),result.getMissionCode())));

        // 蓝思分查询-当前课程下的LexileLevel对应LevelCode
        result.setLexileLevelCode(lexileResTypeService.getLexileLevelCode(result.getCourseCode(), result.getLexileLevel()));

        // 已下架或英语状态为NO时，任务不可用
        if(DataEnum.SHELVESFLAG.SHELVES_OFF.getValue().equals(result.getShelvesFlag()) || "NO".equals(result.getEnglishStatus())){
            // An off-shelf mission, or one whose English status is "NO", is marked unavailable;
            // otherwise available keeps the DTO's own value.
            result.setAvailable(false);
        }

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * for picBook mission info
     * @param request
     * @return
     */
    @Override
    public ResponseParams<PicBookMissionDto> userPicMissionInfo(@RequestBody GetMissionInfoRequest request) {
        // Picture-book missions are handled entirely by UserMapAndMissionServiceImpl.
        return userMapAndMissionServiceImpl.userPicMissionInfo(request);
    }

    //读取两个相邻(上下bonusBook)，返回currentMission 任务是否能进入
    @Override
    public Boolean missionClickable(@RequestParam("uid")String uid,@RequestParam("currentMissionId")Long currentMissionId,@RequestParam("levelCode")String levelCode,@RequestParam("type")String type) {
        //第一个任务可以直接返回，不用判断
        if(currentMissionId ==-1 || currentMissionId ==0){
            // Ids -1 and 0 stand for the first mission, which is always enterable.
            return true;
        }

        //关卡中
        UserMission prev = userMissionTService.getAdjacentMissionInfo(uid, currentMissionId, levelCode, StringUtils.isBlank(type) ? "up" : type);
        // With no neighbouring mission there is nothing to wait for, so the mission is enterable.
        if(Objects.isNull(prev) ){
            return true;
        }
        // Enterable only when the neighbour's status is PASS, compared ignoring case.
        return "PASS".equalsIgnoreCase(prev.getStatus());
    }

    // 地图列表中-未进入的关卡显示处理
    private UserMapListDto fillByMap(MapDto mapDto) {
        // Placeholder for a catalog map the user has not entered: LOCKED, NOTSTARTED, not in
        // progress and no missions done. mapIndex takes the map's level order.
        return UserMapListDto.builder()
                .id(mapDto.getId())
                .mapName(mapDto.getMapName())
                .levelName(mapDto.getLevelName())
                .levelCode(mapDto.getLevelCode())
                .dynamicUrl(mapDto.getDynamicUrl())
                .missionNum(mapDto.getMissionNum())
                .mapIndex(mapDto.getLevelOrder())
                .icoUrl(mapDto.getIcoUrl())
                .status("LOCKED")
                .processStatus("NOTSTARTED")
                .isDoing(Boolean.FALSE)
                .userMissionNum(0)
                .mapCode(mapDto.getMapCode())
                .build();
    }

    // 地图列表-用户已经进入的任务显示处理
    private UserMapListDto fillByUserMap(MapDto userMap, Map<String, String> mapAndPassMissionNum, String userLevel) {
        // Entry for an owned map: always UNLOCKED, with processStatus copied from the user map's
        // status.
        UserMapListDto dto = UserMapListDto.builder()
                .id(userMap.getId())
                .mapName(userMap.getMapName())
                .levelName(userMap.getLevelName())
                .levelCode(userMap.getLevelCode())
                .dynamicUrl(userMap.getDynamicUrl())
                .missionNum(userMap.getMissionNum())
                .mapIndex(userMap.getLevelOrder())
                .icoUrl(userMap.getIcoUrl())
                .status("UNLOCKED")
                .processStatus(userMap.getStatus())
                .mapCode(userMap.getMapCode())
                .build();

        // For a user with a blank level, the first LV1 map (level order 1) shows the catalog
        // mission count when it differs from the user copy. For example, a copy recording 8
        // missions against a catalog count of 10 displays 10. The override needs
        // missionNumOfFirstMap > 0.
        if (StringUtils.isBlank(userLevel) && missionNumOfFirstMap > 0
                && !userMap.getMissionNum().equals(missionNumOfFirstMap)
                && LevelEnum.LV1.getCode().equals(userMap.getLevelCode())
                && userMap.getLevelOrder() == 1) {
            dto.setMissionNum(missionNumOfFirstMap);
        }

        // The pass count arrives as a string and is parsed; a map with no PASS rows shows 0.
        dto.setUserMissionNum(Objects.nonNull(mapAndPassMissionNum.get(userMap.getMapCode())) ? Integer.valueOf(mapAndPassMissionNum.get(userMap.getMapCode())) : 0);
        // In progress when the user map status is DOING, ignoring case.
        dto.setIsDoing("DOING".equalsIgnoreCase(userMap.getStatus()));
        return dto;
    }

    /**
     * 获取用户在该地图下的任务，并检查任务资源更新
     *
     * @param userInfoDto
     * @param mapCode
     * @return 用户任务列表
     */
    private List<UserMission> getUserMissionByMapCode(UserInfoDto userInfoDto, String mapCode) {
        // Reads the user's missions on one map, ordered by level_code, mission_index and
        // mission_coords. For users without a level who are not VIP, catalog missions the user
        // lacks are appended as unsaved UserMission objects so the grid is complete. Each stored
        // mission gets a resource update check, and a failure on one is logged without stopping
        // the rest.
        UserMissionExample example = new UserMissionExample();
        example.createCriteria().andUidEqualTo(userInfoDto.getUid()).andMapCodeEqualTo(mapCode);
        example.setOrderByClause(" level_code,mission_index,mission_coords ");
        List<UserMission> userMissionList = userMissionMapper.selectByExample(example);

        userMissionList.forEach(userMission -> {
            try{
                mapAndMissionUtilService.needMissionResUpdate(userInfoDto.getUid(),userMission);
            }catch (Exception e){
                log.error("check mission resource update error",e);
            }
        });

        //无等级的非VIP用户，将缺少的任务补充返回给前端
        if (StringUtils.isNotBlank(userInfoDto.getLevel()) || "Y".equalsIgnoreCase(userInfoDto.getIsVip())) {
            // A user with a level, or a VIP user ("Y", ignoring case), sees only stored rows.
            return userMissionList;
        }
        //whole mission list
        List<String> userMissionCodes = mapAndMissionUtilService.getUserMissionCodes(userInfoDto.getUid(), null);
        // Catalog missions of this map whose code is not among the user's codes are built with a
        // null level code and are only returned, never inserted. They are appended after the
        // sorted rows; fillUserMissionForDynamic sorts the whole list later.
        Mission paramMission = new Mission();
        paramMission.setMapCode(mapCode);
        List<Mission> missions = missionMapper.selectMissionList(paramMission);
        if (CollectionUtils.isEmpty(missions)) {
            return userMissionList;
        }

        for (Mission mission : missions) {
            if (userMissionCodes.contains(mission.getMissionCode())) {
                continue;
            }
            //仅返回，不插入
            userMissionList.add(MapUtils.missionToUserMission(mission, userInfoDto.getUid(), null));
        }

        return userMissionList;
    }

    /**
     * 获取用户地图列表
     *
     * @param uid
     * @return
     */
    private List<MapDto> getUserMap(String uid) {
        // Copies each UserMapBo into a MapDto by matching property names. A null or empty mapper
        // result gives an empty list.
        List<MapDto> result = new ArrayList<>();
        List<UserMapBo> userMapBos = userMapMapper.selectUserMaps(uid, null);
        if (userMapBos != null && userMapBos.size() > 0) {
            for (UserMapBo userMapBo : userMapBos) {
                MapDto tmp = new MapDto();
                BeanUtils.copyProperties(userMapBo, tmp);
                result.add(tmp);
            }
        }

        return result;
    }

    //记录老用户的userMap
    private void addMapResSnap(UserInfoDto userInfoDto) {
        // For a user with a non-empty level, walks every level from the highest level code already
        // stored for the user up to the user's level, both inclusive. For example, a stored max of
        // "2" and a level of "4" snapshots levels 2, 3 and 4. Both values are parsed as int, so
        // both must be numeric strings.
        String uid = userInfoDto.getUid();
        String level = userInfoDto.getLevel();
        if(level==null ||level.equals("")){
            return ;
        }
        String levelCode = userMapMapper.selectMaxLevelCode(uid);
        List<String> userMapCodes = userMapMapper.selectUserMapCodes(uid);
        int maxLevel = Integer.parseInt(level);
        for(int currentLevelCode= Integer.parseInt(levelCode);currentLevelCode<=maxLevel;currentLevelCode++){
            snapUserMapAndMission(String.valueOf(currentLevelCode),uid,userMapCodes);
        }
    }
    //记录老用户的userMap
    private void snapUserMapAndMission(String levelCode, String uid, List<String> userMapCodes) {
        // For one level, inserts a UserMap for each confirmed (SURE) map the user lacks, then a
        // UserMission for each mission on those new maps whose code the user lacks. Each mission
        // is stamped with its map's level code. If no map was inserted it returns early, so
        // missions of maps already owned are not back-filled here.
        com.garraro.resource.domain.Map queryMap = new com.garraro.resource.domain.Map();
        queryMap.setLevelCode(String.valueOf(levelCode));
        queryMap.setStatus("SURE");

        List<com.garraro.resource.domain.Map> mapList = mapMapper.selectListByMap(queryMap);
        List<String> mapCodes =new ArrayList<>();
        HashMap<String,String> mapCode2LeveCode= new HashMap<>();
        for(com.garraro.resource.domain.Map map :mapList){
            if(userMapCodes.contains(map.getMapCode())){
                continue;
            }
            UserMap userMap = MapUtils.mapToUserMap(map, uid, false);
            userMapMapper.insertSelective(userMap);
            mapCodes.add(map.getMapCode());
            mapCode2LeveCode.put(map.getMapCode(),map.getLevelCode());
        }
        if(mapCodes.size()==0){
            return;
        }
        // This one-argument overload returns a Set, so the skip check below is a set lookup.
        Set<String> userMissionCodeSet = mapAndMissionUtilService.getUserMissionCodes(uid);
        List<Mission> missions = missionMapper.selectMissionsByMapCodes(mapCodes);
        for (Mission mission : missions) {
            if(userMissionCodeSet.contains(mission.getMissionCode())){
                continue;
            }
            String mapLevelCode = mapCode2LeveCode.get(mission.getMapCode());
            UserMission userMission = MapUtils.missionToUserMission(mission, uid, mapLevelCode);
            userMissionMapper.insertSelective(userMission);
        }
    }


    /**
     * 读取level_code大于传入值的map
     *
     * @param levelCode
     * @return
     */
    private List<MapDto> getMapGreaterThanLevlCode(String levelCode) {
        // Returns confirmed (SURE) maps with a level code above the given one, or all of them when
        // the level is blank. As a side effect it records the first LV1 map's mission count for
        // fillByUserMap.
        List<MapDto> result = new ArrayList<MapDto>();

        com.garraro.resource.domain.Map mapParam = new com.garraro.resource.domain.Map();
        mapParam.setStatus("SURE");

        List<MapDto> mapDtoList = mapMapper.selectMapList(mapParam);
        if (CollectionUtils.isEmpty(mapDtoList)) {
            return result;
        }

        // Every confirmed map is scanned; if more than one matches LV1 with order 1, the last one
        // wins.
        mapDtoList.forEach(m -> {
            if (LevelEnum.LV1.getCode().equals(m.getLevelCode()) && 1 == m.getLevelOrder()) {
                missionNumOfFirstMap = m.getMissionNum();
            }
        });

        if (StringUtils.isBlank(levelCode)) {
            return mapDtoList;
        }

        // Level codes are compared as strings, character by character, so "3" passes against "2".
        return mapDtoList.stream().filter(m -> m.getLevelCode().compareTo(levelCode) > 0).collect(Collectors.toList());
    }

    /**
     * 获取用户未进入关卡的任务信息
     *
     * @param result
     * @param map
     */
    private void fillByMissions(UserMissionListDto result, com.garraro.resource.domain.Map map, UserInfoDto userInfoDto) {

        // Builds the grid for a map the user has not entered: every catalog mission starts LOCKED,
        // a sold-out goods state overrides that, and blank filler slots are added for missing
        // coordinates. The level popup is always set here.
        result.setLevelPopupDto(levelTService.getLevelDtoByCode(map.getLevelCode()));

        MissionAndResource missionAndResource = mapTService.getMissionAndResource(map.getMapCode());
        //此处为地图的map状态图片的取值
        java.util.Map<String, String> statusTypeUrlMap = ModeTransformUtils.getUrlMap(missionAndResource.getPicGalleryList());

        //任务的订单状态
        java.util.Map<String, String> missionGoodsStatusMap = ModeTransformUtils.getStringKStringVMap(missionTService.selectMissionGoods(missionAndResource.getMissionCodes()), "itemCode", "goodsState");
        List<UserMissionDto> userMissionDtoList = new ArrayList<>();
        //补充空缺task,此处missionList应该是全量的
        List<Mission> wholeMissions = fillMissionForDynamic(missionAndResource.getMissionList());

        // wholeMissions also holds filler Missions that have only an index and coordinates set.
        for (Mission m : wholeMissions) {
            UserMissionDto dto = UserMissionDto.builder()
                    .id(m.getId())
                    .missionCode(m.getMissionCode())
                    .missionName(m.getMissionName())
                    .missionIndex(m.getMissionIndex())
                    .missionType(m.getMissionType())
                    .mapCode(m.getMapCode())
                    .status("LOCKED")
                    .missionCoords(m.getMissionCoords())
                    .build();

            dto.setIsDoing(Boolean.FALSE);
            // Sold out only when the goods state of the mission's code equals the OVER_SALE code.
            if (missionGoodsStatusMap.containsKey(m.getMissionCode()) && GoodsStatusEnum.OVER_SALE.getCode().equals(missionGoodsStatusMap.get(m.getMissionCode()))) {
                dto.setStatus(DataEnum.PicGalleryStatusType.TYPE_SOLD_OUT.getType());
            }
            // The icon is looked up with the final status, so sold-out missions get the sold-out
            // icon.
            dto.setIoc(statusTypeUrlMap.get(iconUrlKey(dto.getMissionType(), dto.getStatus())));
            userMissionDtoList.add(dto);
        }

        result.setUserMissionDtoList(userMissionDtoList);
        result.setDynamicDtoList(toDynamicDtos(missionAndResource.getDynamicList()));
    }


    /**
     * 获取用户答题的任务信息
     *
     * @param result
     * @param userMap
     * @param userInfoDto
     */
    private void fillByUserMissions(UserMissionListDto result, UserMap userMap, UserInfoDto userInfoDto) {
        //获取用户在该地图下的任务
        List<UserMission> userMissions = getUserMissionByMapCode(userInfoDto, userMap.getMapCode());

        // The level popup is shown when the user has no missions on this map, or none with status
        // PASS.
        Set<String> userMissionsStatusList = userMissions.stream().map(BaseMission::getStatus).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(userMissions) || !userMissionsStatusList.contains("PASS")) {
            //没有任务或者当前关卡没有通关才设置
            result.setLevelPopupDto(levelTService.getLevelDtoByCode(userMap.getLevelCode()));
        }

        // Goods states are queried only for the codes of the user's missions, so filler slots
        // never match a goods state.
        MissionAndResource missionAndResource = mapTService.getMissionAndResource(userMap.getMapCode());
        //此处为地图的map状态图片的取值
        java.util.Map<String, String> statusTypeUrlMap = ModeTransformUtils.getUrlMap(missionAndResource.getPicGalleryList());
        //任务的订单状态
        java.util.Map<String, String> missionGoodsStatusMap = ModeTransformUtils.getStringKStringVMap(missionTService.selectMissionGoods(userMissions.stream().map(BaseMission::getMissionCode).collect(Collectors.toList())), "itemCode", "goodsState");
        //补充空缺task
        List<UserMission> wholeMissions = fillUserMissionForDynamic(userMissions);

        // Each status is decided in order: DOING becomes UNLOCKED with isDoing true, sold out
        // overrides that, and a clickable mission finally becomes UNLOCKED.
        List<UserMissionDto> userMissionDtoList = new ArrayList<>();
        for (UserMission u : wholeMissions) {
            UserMissionDto dto = UserMissionDto.builder()
                    .id(u.getId())
                    .missionCode(u.getMissionCode())
                    .missionName(u.getMissionName())
                    .missionIndex(u.getMissionIndex())
                    .missionType(u.getMissionType())
                    .mapCode(u.getMapCode())
                    .missionCoords(u.getMissionCoords())
                    .status(u.getStatus())
                    .isDoing(Boolean.FALSE)
                    .build();
            // DOING is shown as UNLOCKED with the separate isDoing flag set.
            if ("DOING".equals(u.getStatus())) {
                dto.setIsDoing(Boolean.TRUE);
                dto.setStatus("UNLOCKED");
            }
            // OVER_SALE goods state replaces the status with the sold-out type.
            if (missionGoodsStatusMap.containsKey(u.getMissionCode()) && GoodsStatusEnum.OVER_SALE.getCode().equals(missionGoodsStatusMap.get(u.getMissionCode()))) {
                dto.setStatus(DataEnum.PicGalleryStatusType.TYPE_SOLD_OUT.getType());
            }
            //判断任务是否可进入
            boolean clickable = mapAndMissionUtilService.missionClickable(userInfoDto.getUid(), dto.getMissionCode(), dto.getStatus());

            // u.getStatus() is the stored status, not the rewritten dto status, so stored DOING
            // and PASS missions are not changed by this line.
            if(clickable && !"DOING".equals(u.getStatus())&& !"PASS".equals(u.getStatus())){
                dto.setStatus("UNLOCKED");
            }
            // The icon key uses the clickable result, not dto's status, so a sold-out mission
            // still gets the UNLOCKED or LOCKED icon.
            dto.setIoc(statusTypeUrlMap.get(iconUrlKey(dto.getMissionType(), clickable ? "UNLOCKED" : "LOCKED")  ));
            // Clickable missions end as UNLOCKED even if they were sold out or PASS; non-clickable
            // ones keep the status reached above.
            if (clickable) {
                dto.setStatus("UNLOCKED");
            }

            // Per-mission new flag, same key shape as in userMissionInfo.
            String key = "SYS_RESOURCE_UPDATE:" + DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue() + ":" + userInfoDto.getUid() + ":" + dto.getMissionCode();
            String isNew = redisCache.get(key);
            if (isNew != null) {
                dto.setIsNew(true);

            }
            userMissionDtoList.add(dto);
        }

        result.setUserMissionDtoList(userMissionDtoList);
        result.setDynamicDtoList(toDynamicDtos(missionAndResource.getDynamicList()));
    }


    //读取关卡内当前任务的前一个相邻任务的状态
    public UserMission getBeforeMission(List<NextMissionInfoDto> missions, UserMission currentMission) {
        //下面是关卡中的 两个相邻任务
        if (currentMission.getMissionType() != null && currentMission.getMissionType() != 0) {
            // Applies only to missions whose type is set and non-zero; for others the result is
            // null. It takes the largest list position whose missionId equals the current id,
            // ignoring case, and returns a new UserMission carrying only the status of the entry
            // before it. For list [A, B, C] with current C at 2, B's status is returned; if the id
            // is not found the position is 0, giving null.
            Long currentMissionId = currentMission.getId();
            int currentIndex = missions.stream().filter(m -> StringUtils.equalsIgnoreCase(m.getMissionId(), currentMissionId.toString())).mapToInt(missions::indexOf).max().orElse(0);
            int beforeIndex = currentIndex - 1;
            if (beforeIndex < 0) {
                return null;
            }
            NextMissionInfoDto preMissionInfoDto = missions.get(beforeIndex);
            UserMission userMission = new UserMission();
            userMission.setStatus(preMissionInfoDto.getMissionStatus());
            return userMission;
        } else {
            return null;
        }
    }

    /**
     * The result depends only on userMission's own status being DOING.
     */
    private Boolean isDoing(UserMission userMission, UserMission prevUserMission, int index, String levelCode) {
        return "DOING".equals(userMission.getStatus());
    }


    /**
     * 将missionList补充完整
     *
     * @param missionList
     * @return
     */
    private List<Mission> fillMissionForDynamic(List<Mission> missionList) {
        // Returns the catalog missions plus a blank Mission for each coordinate
        // MapUtils.coordCheckAndFill reports, sorted by mission index and then by coordinate
        // string. A blank slot at coordinate "4,2" gets index 5, one above its first comma part.
        // Every coordinate must be non-null with a numeric first part; an empty input returns an
        // empty list.
        List<Mission> result = new ArrayList<Mission>();
        if (CollectionUtils.isEmpty(missionList)) {
            return result;
        }

        //全量课程mission
        result.addAll(missionList);

        //全量课程mission的坐标
        List<String> missionCoords = missionList.stream().map(BaseMission::getMissionCoords).collect(Collectors.toList());
        // Only the first comma-separated part of the last mission's coordinates is passed as the
        // bound for filling.
        String lastCoord = missionList.get(missionList.size() - 1).getMissionCoords().split(",")[0];
        MapUtils.coordCheckAndFill(missionCoords, lastCoord, currentCoord -> {
            Mission emptyMission = new Mission();
            String tmp = currentCoord.split(",")[0];
            emptyMission.setMissionIndex(Integer.valueOf(tmp) + 1);
            emptyMission.setMissionCoords(currentCoord);
            //空白关卡
            result.add(emptyMission);
        });

        result.sort((m1, m2) -> {
            if (m1.getMissionIndex().equals(m2.getMissionIndex())) {
                return m1.getMissionCoords().compareTo(m2.getMissionCoords());
            } else {
                return m1.getMissionIndex().compareTo(m2.getMissionIndex());
            }
        });
        return result;
    }

    /**
     * 将userMissionList用户未答题的用户补充完整
     *
     * @param userMissions
     * @return
     */
    private List<UserMission> fillUserMissionForDynamic(List<UserMission> userMissions) {
        // Same filling as fillMissionForDynamic, applied to user missions, including the unsaved
        // ones appended for non-VIP users. Blank slots have no id or code and a null status.
        List<UserMission> result = new ArrayList<>();

        // 默认为所有的任务
        result.addAll(userMissions);

        List<String> missionCoords = userMissions.stream().map(BaseMission::getMissionCoords).collect(Collectors.toList());
        // The empty case is checked after collecting coordinates; an empty list returns unchanged
        // with no filler.
        if (CollectionUtils.isEmpty(userMissions)) {
            return result;
        }
        String lastCoord = userMissions.get(userMissions.size() - 1).getMissionCoords().split(",")[0];
        MapUtils.coordCheckAndFill(missionCoords, lastCoord, currentCoord -> {
            UserMission emptyMission = new UserMission();

            String tmp = currentCoord.split(",")[0];
            emptyMission.setMissionIndex(Integer.valueOf(tmp) + 1);
            emptyMission.setMissionCoords(currentCoord);
            //空白关卡
            result.add(emptyMission);
        });

        // 排序
        sortUserMission(result);

        return result;
    }

    /**
     * UserMission 排序
     *
     * @param result
     */
    private void sortUserMission(List<UserMission> result) {
        // Orders by missionIndex, breaking ties by the coordinate string; both fields must be
        // non-null on every entry.
        result.sort((m1, m2) -> {
            if (m1.getMissionIndex().equals(m2.getMissionIndex())) {
                return m1.getMissionCoords().compareTo(m2.getMissionCoords());
            } else {
                return m1.getMissionIndex().compareTo(m2.getMissionIndex());
            }
        });
    }

    /**
     * 将dynamicList中fileOrder非0的项转为DynamicDto
     *
     * @param dynamicList
     * @return
     */
    private List<DynamicDto> toDynamicDtos(List<Attach> dynamicList) {
        // Keeps only attachments with a non-null, non-zero fileOrder, in their original order.
        List<DynamicDto> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(dynamicList)) {
            return result;
        }
        dynamicList.forEach(item -> {
            if (Objects.nonNull(item.getFileOrder()) && !item.getFileOrder().equals(0)) {
                result.add(new DynamicDto(item.getFileOrder(), item.getFilePath(), item.getId()));
            }
        });
        return result;
    }

    /**
     * Builds the lookup key into the status-to-URL map: the mission type's digits followed by the
     * status type value. Positive types use PicGalleryStatusType; zero or negative types use
     * PicGalleryBookStatusType. A null type gives an empty key.
     */
    private String iconUrlKey(Integer missionType, String status) {
        if (null == missionType) {
            return "";
        }
        if (missionType > 0) {
            return missionType.toString() + DataEnum.PicGalleryStatusType.getTypeValueByType(status).toString();
        }
        return missionType.toString() + DataEnum.PicGalleryBookStatusType.getTypeValueByType(status).toString();
    }

    /**
     * 得到用户信息
     *
     * @param result
     * @param userInfoDto
     */
    private void setUserInfo(UserMissionListDto result, UserInfoDto userInfoDto) {
        // A null stone count is stored as 0; the other user fields are copied as they are.
        result.setStoneNum(null == userInfoDto.getStoneNum() ? 0 : userInfoDto.getStoneNum().intValue());
        result.setBalance(userInfoDto.getBalance());
        result.setNewMapUser(userInfoDto.getNewMapUser());
        result.setIsVisitor(userInfoDto.getIsVisitor());
        result.setIsVip(userInfoDto.getIsVip());
        result.setVipBegin(userInfoDto.getVipBegin());
        result.setVipEnd(userInfoDto.getVipEnd());
    }

    /**
     * 获取mission下课程的信息
     *
     * @param result
     * @param uid
     */
    private void setCourseInfoOfMission(CourseMissionDto result, String uid) {
        // One criteria object serves both counts: the first count uses uid and mission code only.
        // Adding the PASS status afterwards narrows the same criteria, so the second count is the
        // passed courses. Counting in the other order would make both numbers the pass count.
        UserCourseExample example = new UserCourseExample();
        UserCourseExample.Criteria criteria = example.createCriteria();
        criteria.andUidEqualTo(uid).andMissionCodeEqualTo(result.getMissionCode());
        result.setCourseTotalNum(userCourseMapper.selectCountByExample(example));
        criteria.andStatusEqualTo("PASS");
        result.setCoursePassNum(userCourseMapper.selectCountByExample(example));
    }
}
