/*
 * Declares a Feign client for the app side of maps and missions on en-resource-service. A caller
 * can list a user's maps, list the missions of one map, open a course or picture-book mission, and
 * ask whether a mission may be clicked. The first four methods send a request object as the body
 * and decode a typed ResponseParams. missionClickable instead sends four query parameters and
 * decodes a bare Boolean with no ResponseParams wrapper.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.PicBookMissionDto;
import com.garraro.resource.dto.appdto.UserMapListDto;
import com.garraro.resource.dto.appdto.UserMissionListDto;
import com.garraro.resource.dto.request.BaseRequest;
import com.garraro.resource.dto.request.map.GetMapInfoRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * missionClickable sends uid, currentMissionId, levelCode and type as request parameters rather
 * than a body. It returns Boolean directly, so callers receive no status or message alongside the
 * true or false answer.
 */
@FeignClient(value = "en-resource-service")
public interface UserMapAndMissionSnapshotService {

    /**
     * 用户地图
     * @return
     */
    @RequestMapping(value = "/v1/map/selectUserMap", method = RequestMethod.POST)
    ResponseParams<List<UserMapListDto>> selectUserMap(@RequestBody BaseRequest param);


    /**
     * 用户地图任务
     * @param param 用户id和地图id
     * @return
     */
    @RequestMapping(value = "/v1/mission/selectUserMission", method = RequestMethod.POST)
    ResponseParams<UserMissionListDto> selectUserMission(@RequestBody GetMapInfoRequest param);


    /**
     * 点击任务按钮
     * @param param 用户id和任务id
     * @return
     */
    @RequestMapping(value = "/v1/mission/userMissionInfo",method = RequestMethod.POST)
    ResponseParams<CourseMissionDto> userMissionInfo(@RequestBody GetMissionInfoRequest param);


    /**
     * 点击绘本任务
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/mission/userPicMissionInfo",method = RequestMethod.POST)
    ResponseParams<PicBookMissionDto> userPicMissionInfo(@RequestBody GetMissionInfoRequest param);

    //判断任务点击 true 可以点击/ false 不能点击
    @RequestMapping(value = "/v1/mission/missionClickable",method = RequestMethod.POST)
    Boolean missionClickable(@RequestParam("uid") String uid, @RequestParam("currentMissionId") Long currentMissionId,
                             @RequestParam("levelCode") String levelCode, @RequestParam("type") String type
    );

}
