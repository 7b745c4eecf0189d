/*
 * Assembles the app home page and two one-shot popups for a user. userHomePage fetches the user
 * through UserInfoService. getUserMap then takes the level of the user's DOING map (LV1 when there
 * is none), loads the user's maps for that level, and joins per-map PASS mission counts and
 * given-stone sums. fillUserMapDto builds each entry, while getUserMap writes mapIndex, doingLevel
 * and the mission totals onto the shared HomePageDto. levelPopup and picBookPopup return content
 * only while a per-uid flag key exists in the distributed cache, and they delete the key once the
 * content is built, so each flag yields one popup.
 */
package com.garraro.resource.service;

import com.garraro.common.api.EllabookUserClient;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.HomePageService;
import com.garraro.resource.api.LevelService;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMapBo;
import com.garraro.resource.domain.UserMapExample;
import com.garraro.resource.dto.MapDto;
import com.garraro.resource.dto.appdto.HomePageDto;
import com.garraro.resource.dto.appdto.LevelPopupDto;
import com.garraro.resource.dto.appdto.PicBookPopupDto;
import com.garraro.resource.dto.appdto.UserMapDto;
import com.garraro.resource.dto.request.BaseRequest;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.PictureBookLevelRelMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.LevelTService;
import com.garraro.resource.utils.MapUtils;
import com.garraro.resource.utils.ModeTransformUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
public class HomePageServiceImpl implements HomePageService {

    private static final Logger log = LogManager.getLogger(HomePageServiceImpl.class);

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private UserMapMapper userMapMapper;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private LevelTService levelTService;

    /**
     * Holds the per-uid popup flags EXPERIENCE_POPUP:<uid> and PIC_BOOK_POPUP:<uid>. This class
     * only reads and deletes them.
     */
    @Autowired
    private DistributedCache redisCache;

    @Autowired
    private PictureBookLevelRelMapper pictureBookLevelRelMapper;

    @Autowired
    private UserMissionGiveStoneMapper userMissionGiveStoneMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private LevelService levelService;

    @Autowired
    EllabookUserClient ellabookUserClient;




    /**
     * A blank uid gets getLevelPopup's result with no flag check, and that result is null when the
     * level is unknown. A non-blank uid gets null data unless its EXPERIENCE_POPUP flag is set.
     */
    @Override
    public ResponseParams<LevelPopupDto> levelPopup(@RequestParam("uid") String uid, @RequestParam("levelCode") String levelCode) {

        //没有levelCode时默认为lv1
        if (StringUtils.isBlank(levelCode)) {
            levelCode = LevelEnum.LV1.getCode();
        }
        if (StringUtils.isBlank(uid)) {
            // A uid made only of spaces counts as blank here but is not empty, so getLevelPopup
            // takes its per-user branch for it.
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, getLevelPopup(uid, levelCode));
        }
        String tmpKey = redisCache.get("EXPERIENCE_POPUP:" + uid);

        if (StringUtils.isBlank(tmpKey)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
        }
        LevelPopupDto result = getLevelPopup(uid, levelCode);
        if (null == result) {
            return ResponseParamUtils.build(RetCodeEnum.LEVEL_NOT_EXISTS);
        }
        // The flag is cleared only after a level was found. An unknown level code therefore
        // answers LEVEL_NOT_EXISTS and leaves the flag for the next call.
        redisCache.del("EXPERIENCE_POPUP:" + uid);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);

    }

    @Override
    public ResponseParams<HomePageDto> userHomePage(@RequestBody BaseRequest request) {
        UserInfoDto userInfoDto = null;
        ResponseParams<UserInfoDto> userInfoResponse = userInfoService.selectUserByUid(request.getUid());
        // A non-SUCCESS response from the user service is handled the same as a missing user.
        if (CommonRetCode.SUCCESS.getCode().equals(userInfoResponse.getCode())) {
            userInfoDto = userInfoResponse.getData();
        }
        if (null == userInfoDto || null == userInfoDto.getUid()) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        HomePageDto result = new HomePageDto();
        result.setUid(request.getUid());
        // The display name falls back to the mobile number when enName is blank.
        result.setEnName(StringUtils.isBlank(userInfoDto.getEnName())?userInfoDto.getMobile():userInfoDto.getEnName());
        // Visitors (isVisitor is Y, in any case) get only uid, name and the map data; level,
        // lexile level and avatar stay unset.
        if (StringUtils.equalsIgnoreCase("Y", userInfoDto.getIsVisitor())) {
            result.setUserMapDtoList(getUserMap(result, userInfoDto));
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        //因为可能没有选择分级 所以此处要做一下
        result.setLevel(levelService.transferLexileLevel(userInfoDto.getLexileLevel()));
        result.setLexileLevel(userInfoDto.getLexileLevel());
        result.setAvatar(userInfoDto.getAvatar());
        // getUserMap does not read the level set above. It derives the level from the user's DOING
        // map instead.
        result.setUserMapDtoList(getUserMap(result, userInfoDto));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * An empty PicBookPopupDto, with needPopup not set, means no popup. It is returned for a blank
     * uid or when PIC_BOOK_POPUP:<uid> is absent.
     */
    @Override
    public ResponseParams<PicBookPopupDto> picBookPopup(@RequestParam("uid") String uid) {
        PicBookPopupDto result = new PicBookPopupDto();
        if (StringUtils.isBlank(uid)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        String popupFlag = redisCache.get("PIC_BOOK_POPUP:" + uid);
        if (StringUtils.isBlank(popupFlag)) {
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
        }
        UserInfoDto userInfoDto = null;
        ResponseParams<UserInfoDto> userInfoResponse = userInfoService.selectUserByUid(uid);
        if (CommonRetCode.SUCCESS.getCode().equals(userInfoResponse.getCode())) {
            userInfoDto = userInfoResponse.getData();
        }
        // Only a null user is rejected here; unlike userHomePage, a user with a null uid still
        // passes.
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        result.setNeedPopup(Boolean.TRUE);
        result.setName(userInfoDto.getEnName());
        // Books are counted by the user's level field, not by the lexile level.
        result.setPicBookNum(pictureBookLevelRelMapper.countByLevelCode(userInfoDto.getLevel()));
        // The flag is cleared after the popup is built, so the next call returns the empty result.
        redisCache.del("PIC_BOOK_POPUP:" + uid);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * The level comes from the user's DOING map and defaults to LV1 when there is no DOING map or
     * its levelCode is blank. That one level selects the maps and also feeds doingLevel and both
     * mission totals; for example, a DOING map in LV2 gives LV2 maps and LV2 totals.
     */
    private List<UserMapDto> getUserMap(HomePageDto result, UserInfoDto userInfoDto) {
        //DOING 地图所在级别如果没有 则为lv1
        String level = "";
        UserMap doingUserMap = userMapMapper.selectDoingUserMap(userInfoDto.getUid());
        if(doingUserMap != null){
            level = doingUserMap.getLevelCode();
        }
        List<UserMapBo> tmpBos = userMapMapper.selectUserMaps(userInfoDto.getUid(),
                StringUtils.isBlank(level) ? LevelEnum.LV1.getCode() : level);
        result.setDoingLevel(StringUtils.isBlank(level) ? LevelEnum.LV1.getCode() : level);

        List<String> tmpMapCodes = new ArrayList<>();
        List<MapDto> userMaps = new ArrayList<>();

        tmpBos.forEach(t -> {
            MapDto tmp = new MapDto();
            BeanUtils.copyProperties(t, tmp);
            userMaps.add(tmp);
            tmpMapCodes.add(tmp.getMapCode());
        });

        Map<String, String> mapAndPassMissionNum = new HashMap<>();
        // The grouped PASS count is skipped when the user has no maps. The lookup then stays
        // empty, and every entry gets 0 passed missions.
        if (!CollectionUtils.isEmpty(tmpMapCodes)) {
            List<Map<String, Object>> countMapMissionList = userMissionMapper.countByUidGroupByMapCode(userInfoDto.getUid(), "PASS", tmpMapCodes);
            // Turns rows such as {mapCode=M1, num=3} into M1 → "3". The values stay strings and
            // are parsed in fillUserMapDto.
            mapAndPassMissionNum = ModeTransformUtils.getStringKStringVMap(countMapMissionList, "mapCode", "num");
        }

        List<UserMapDto> userMapDtoList = new ArrayList<>();

        for (MapDto mapDto : userMaps) {
            UserMapDto userMapDto = fillUserMapDto(mapDto,mapAndPassMissionNum,userInfoDto);

            // If several maps are DOING, the last one in list order sets mapIndex. The DOING
            // processStatus overrides whatever fillUserMapDto set, including NOTSTARTED on flagged
            // maps.
            if ("DOING".equalsIgnoreCase(mapDto.getStatus())) {
                result.setMapIndex(userMapDto.getMapIndex());
                userMapDto.setProcessStatus("DOING");
            }
            userMapDtoList.add(userMapDto);
            //获取赠送奖励
            Integer giveStoneNum = userMissionGiveStoneMapper.selectSumSendStoneNumByMap(userInfoDto.getUid(),mapDto.getMapCode());
            // Given stones are added on top of the map's own stone count; for example, 12
            // collected plus 5 given makes gotStoneNum 17.
            userMapDto.setGotStoneNum(userMapDto.getGotStoneNum().intValue()+giveStoneNum.intValue());
        }
        // Both totals cover the whole level, not only the maps listed.
        result.setTotalMissionNum(missionMapper.selectTotalMissionNums(StringUtils.isBlank(level) ? LevelEnum.LV1.getCode() : level));
        result.setUserTotalMissionNum(userMissionMapper.countByUidAndLevelCode(userInfoDto.getUid(),StringUtils.isBlank(level) ? LevelEnum.LV1.getCode() : level));
        return userMapDtoList;
    }


    /**
     * Builds one entry from a map row. mapName joins levelName and mapName with no separator, so
     * "LV1" and "Forest" give "LV1Forest". gotStoneNum falls back to 0 when stoneNum is null.
     */
    private UserMapDto fillUserMapDto(MapDto mapDto,Map<String, String> mapAndPassMissionNum,UserInfoDto userInfoDto){
        UserMapDto userMapDto = UserMapDto.builder()
                .id(mapDto.getId())
                .icoUrl(mapDto.getIcoUrl())
                .mapName(mapDto.getLevelName()+mapDto.getMapName())
                .missionNum(mapDto.getMissionNum())
                .mapIndex(mapDto.getLevelOrder())
                .dynamicUrl(mapDto.getDynamicUrl())
                .gotStoneNum((Objects.nonNull(mapDto.getStoneNum()))?mapDto.getStoneNum().intValue():0)
                .build();
        // A true userMapFlag marks the map LOCKED and NOTSTARTED with 0 passed missions. A null or
        // false flag takes the unlocked branch.
        if(Objects.nonNull(mapDto.getUserMapFlag()) && mapDto.getUserMapFlag()){
            userMapDto.setProcessStatus("NOTSTARTED");
            userMapDto.setStatus("LOCKED");
            userMapDto.setSurplusStoneNum(mapMapper.countTotalStoneNum(mapDto.getMapCode()));
            userMapDto.setUserMissionNum(0);
        }else {
            userMapDto.setProcessStatus(mapDto.getStatus());
            userMapDto.setStatus("UNLOCKED");
            // The passed count comes from the PASS lookup by mapCode, parsed from its string
            // value; a map without a row gets 0.
            userMapDto.setUserMissionNum((Objects.nonNull(mapAndPassMissionNum.get(mapDto.getMapCode())))?Integer.valueOf(mapAndPassMissionNum.get(mapDto.getMapCode())).intValue():0);
            // For a user with a blank level who is not VIP, missionNum is replaced by the count
            // stored on the map row itself, when that row exists.
            if(StringUtils.isBlank(userInfoDto.getLevel()) && !"Y".equalsIgnoreCase(userInfoDto.getIsVip())){
                com.garraro.resource.domain.Map map = mapMapper.selectByMapCode(mapDto.getMapCode());
                if (map != null){
                    userMapDto.setMissionNum(map.getMissionNum());
                }
            }
            // In both branches, surplusStoneNum is the map's total stone count; stones already got
            // are not subtracted here, unlike in getUserMapBak.
            userMapDto.setSurplusStoneNum(mapMapper.countTotalStoneNum(mapDto.getMapCode()));
        }
        return userMapDto;

    }

    /**
     * Builds the list from all SURE maps of result's level (LV1 when blank) rather than from the
     * user's maps. It walks them in list order, keeps the last map the user owns in prevUserMap,
     * and adds each map's counts onto result's totals.
     */
    private List<UserMapDto> getUserMapBak(HomePageDto result) {
        String levelCode = StringUtils.isBlank(result.getLevel()) ? LevelEnum.LV1.getCode() : result.getLevel();
        List<UserMapDto> userMapDtoList = new ArrayList<>();
        com.garraro.resource.domain.Map mapParam = new com.garraro.resource.domain.Map();
        mapParam.setStatus("SURE");
        mapParam.setLevelCode(levelCode);
        List<MapDto> mapDtoList = mapMapper.selectMapList(mapParam);
        if (CollectionUtils.isEmpty(mapDtoList)) {
            return userMapDtoList;
        }
        UserMapExample example = new UserMapExample();
        example.createCriteria().andUidEqualTo(result.getUid());
        List<UserMap> tmp = userMapMapper.selectByExample(example);
        // User maps are keyed by mapCode so that each level map can be checked for ownership.
        Map<String, Object> userMaps = ModeTransformUtils.getCodeAndTMap(tmp, "mapCode");

        java.util.Map<String, Integer> stoneMap = new HashMap<>();
        // Collects the total stones per map code for the level, parsed from the num column.
        mapMapper.countMapStoneNumByLevelCode(levelCode).forEach(row ->
                stoneMap.put(row.get("mapCode").toString(), Integer.parseInt(row.get("num").toString()))
        );
        UserMap prevUserMap = null;
        for (MapDto dto : mapDtoList) {
            UserMapDto tmp1 = new UserMapDto();
            tmp1.setId(dto.getId());
            tmp1.setIcoUrl(dto.getIcoUrl());
            tmp1.setMapName(dto.getLevelName() + dto.getMapName());
            tmp1.setMissionNum(dto.getMissionNum());
            tmp1.setMapIndex(dto.getLevelOrder());
            tmp1.setDynamicUrl(dto.getDynamicUrl());
            if (!CollectionUtils.isEmpty(userMaps) && userMaps.containsKey(dto.getMapCode())) {
                UserMap v = (UserMap) userMaps.get(dto.getMapCode());
                tmp1.setProcessStatus(v.getStatus());
                if (MapUtils.isDoingMap(v, prevUserMap, levelCode)) {
                    result.setMapIndex(v.getMapIndex());
                    tmp1.setProcessStatus("DOING");
                }
                tmp1.setStatus("UNLOCKED");
                tmp1.setUserMissionNum(v.getMissionNum());
                tmp1.setGotStoneNum(v.getStoneNum());
                // Remaining stones are the map total minus the stones the user got, with null
                // counted as 0; for example, 30 − 12 gives 18.
                tmp1.setSurplusStoneNum(stoneMap.get(dto.getMapCode()) -
                        (null == v.getStoneNum() ? 0 : v.getStoneNum()));
                prevUserMap = v;
            } else {
                // A map the user lacks is UNLOCKED only while no earlier map in the list was
                // owned. After the first owned map, every later unowned map is LOCKED.
                tmp1.setStatus(null == prevUserMap ? "UNLOCKED" : "LOCKED");
                tmp1.setProcessStatus("NOTSTARTED");
                tmp1.setSurplusStoneNum(stoneMap.get(dto.getMapCode()));
            }
            userMapDtoList.add(tmp1);
            // Adds to whatever totals result already holds, counting a null mission count as 0.
            result.setTotalMissionNum(result.getTotalMissionNum() + (null == tmp1.getMissionNum() ? 0 : tmp1.getMissionNum()));
            result.setUserTotalMissionNum(result.getUserTotalMissionNum() + (null == tmp1.getUserMissionNum() ? 0 : tmp1.getUserMissionNum()));
        }
        return userMapDtoList;
    }

    /**
     * Returns null when levelTService has no level for the code, and levelPopup turns that into
     * LEVEL_NOT_EXISTS.
     */
    private LevelPopupDto getLevelPopup(String uid, String levelCode) {

        LevelPopupDto result = levelTService.getLevelDtoByCode(levelCode);
        if (null == result) {
            return null;
        }
        // param is used only by the anonymous branch below.
        com.garraro.resource.domain.Map param = new com.garraro.resource.domain.Map();
        param.setLevelCode(levelCode);
        param.setStatus("SURE");
        // Any non-null, non-empty uid, spaces included, asks for the user's first map id in the
        // level. Otherwise the first SURE map of the level is used, and mapId stays unset when the
        // level has none.
        if(uid != null && !uid.equals("")){
          result.setMapId(mapMapper.selectFirstMapIdByLevelCode(uid,levelCode));
        }else{
            List<MapDto> mapDtoList = mapMapper.selectMapList(param);
            if (!CollectionUtils.isEmpty(mapDtoList)) {
                result.setMapId(mapDtoList.get(0).getId());
            }
        }

        return result;
    }
}
