/*
 * Declares a Feign client for mission management in en-resource-service. It reads, saves, updates,
 * moves and deletes missions, links missions to maps, and lists missions by map with or without
 * paging. It also builds the mission detail page, looks up a level code by id and updates a stone
 * count. Most calls post a JSON body. getMissionListByMapCode and getLevelCodeById send their key
 * as a query parameter instead, and getLevelCodeById uses GET with id marked required.
 * missionDetailPageInfo has no @RequestBody, so Feign sends its lone argument as the body by
 * default.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.domain.Mission;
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

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * updateMission is overloaded. The UpdateMissionRequest form edits one mission on updateMission
 * and returns ResponseParams<Boolean>. The List<Mission> form posts to updateMissionList and
 * returns a bare int with no ResponseParams wrapper. The static type of the argument therefore
 * decides which route a call reaches. getMissionAndLevelList and getMissionAndLevelListNoPage take
 * the same GetMissionLevelListRequest; only the first wraps its list in ResponsePageResult.
 */
@FeignClient("en-resource-service")
public interface MissionService {
    /**
     * 查询关卡列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/getMissionList", method = RequestMethod.POST)
    public ResponseParams<MissionSetDto> getMissionList(@RequestBody GetMissionListRequest request);

    /**
     * 查询关卡详情
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/getMissionInfo", method = RequestMethod.POST)
    public ResponseParams<MissionDto> getMissionInfo(@RequestBody GetMissionInfoRequest request);
    
    /**
     * 更新关卡详情
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/updateMission", method = RequestMethod.POST)
    public ResponseParams<Boolean> updateMission(@RequestBody UpdateMissionRequest request);

    /**
     * 批量更新关卡(同一地图),返回提交的关卡数
     * @param missionList
     * @return
     */
    @RequestMapping(value = "/v1/mission/updateMissionList", method = RequestMethod.POST)
    public int updateMission(@RequestBody List<Mission> missionList);
    
    /**
     * 移动关卡
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/moveMission", method = RequestMethod.POST)
    public ResponseParams<Boolean> moveMission(@RequestBody MoveMissionRequest request);

    /**
     * 保存关卡信息
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/saveMission", method = RequestMethod.POST)
    public ResponseParams<Integer> saveMission(@RequestBody SaveMissionRequest request);

    /**
     * 删除关卡信息
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/deleteMission", method = RequestMethod.POST)
    public ResponseParams<Boolean> deleteMission(@RequestBody GetMissionInfoRequest request);

    /**
     * 保存地图关卡关联
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/saveMapResource", method = RequestMethod.POST)
    public ResponseParams<Boolean> saveMapResource(@RequestBody MapResourceSaveRequest request);

    /**
     * 删除地图关卡关联
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/deleteMapResource", method = RequestMethod.POST)
    public ResponseParams<Boolean> deleteMapResource(@RequestBody MapResourceDeleteRequest request);

    /**
     * 根据地图code查询关卡列表
     * @param mapCode
     * @return
     */
    @RequestMapping(value = "/v1/mission/getMissionListByMapCode", method = RequestMethod.POST)
    public ResponseParams<List<MissionDto>> getMissionListByMapCode(@RequestParam("mapCode") String mapCode);

    /**
     * 更新关卡地图关联列表信息
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/updateMapResource", method = RequestMethod.POST)
    public ResponseParams<Boolean> updateMapResource(@RequestBody MissionSetDto request);

    /**
     * 根据地图ID查询关卡列表信息
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/getMissionAndLevelList", method = RequestMethod.POST)
    public ResponseParams<ResponsePageResult<List<MissionFullDto>>> getMissionAndLevelList(@RequestBody GetMissionLevelListRequest request);

    /**
     * 根据地图ID查询关卡列表信息不分页
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/getMissionAndLevelListNoPage", method = RequestMethod.POST)
    public ResponseParams<List<MissionFullDto>> getMissionAndLevelListNoPage(@RequestBody GetMissionLevelListRequest request);

    /**
     * 获取关卡详情页
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/mission/missionDetailPageInfo", method = RequestMethod.POST)
    public ResponseParams<MissionDetailPageDto> missionDetailPageInfo(GetMissionDetailPageRequest request);

    /**
     * 根据id获取关卡code
     * @param id
     * @return
     */
    @RequestMapping(value = "/v1/mission/getLevelCodeById", method = RequestMethod.GET)
    public ResponseParams<MapMissionDto>  getLevelCodeById(@RequestParam(value = "id",required = true) Long id);

    /**
     * Posts an UpdateStoneNumDto as the JSON body and gets ResponseParams<Boolean> back. The
     * Boolean is the whole result, with no updated count or mission returned.
     */
    @RequestMapping(value = "/v1/mission/updateStoneNum", method = RequestMethod.POST)
    public ResponseParams<Boolean>  updateStoneNum(@RequestBody UpdateStoneNumDto dto);
}
