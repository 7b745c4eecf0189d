/*
 * Declares a Feign client that moves a user's map and mission progress forward after a test or a
 * Lexile evaluation, sets up free content for a user, or marks a level's maps and missions as
 * passed.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.appdto.AfterLexilePassDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * updateUserMapAfterTest returns NextMissionInfoDto directly, and the two update methods return
 * nothing. Those three calls therefore carry no ResponseParams status to check, and a failure
 * shows up only as an exception from the Feign call. levelCode is the only optional parameter;
 * when it is null, Feign leaves it out of the query string.
 */
@FeignClient("en-resource-service")
public interface UserMapAndMissionService {
    /**
     * 测验通过后同步用户地图和任务(levelCode为空时只同步mapCode对应的地图),返回下一关信息
     */
    @RequestMapping(value = "/v1/userMapAndMission/updateUserMapAfterTest", method = RequestMethod.POST)
    public NextMissionInfoDto updateUserMapAfterTest(@RequestParam(value = "levelCode", required = false) String levelCode,
            @RequestParam("uid") String uid, @RequestParam("mapCode") String mapCode,
            @RequestParam("missionCode") String missionCode);

    /**
     * 历练检测通过后更新用户地图和任务
     */
    @RequestMapping(value = "/v1/userMapAndMission/updateUserMapAfterLexileTest", method = RequestMethod.POST)
    public void updateUserMapAfterLexileTest(@RequestBody AfterLexilePassDto afterLexilePassDto);

    /**
     * 初始化用户免费地图和任务
     */
    @RequestMapping(value = "/v1/userMapAndMission/updateUserMapForFree", method = RequestMethod.POST)
    public void updateUserMapForFree(@RequestParam("uid") String uid, @RequestParam("vipFlag") String vipFlag);

    /**
     * 将指定等级的地图及其任务置为PASS
     */
    @RequestMapping(value = "/v1/userMapAndMission/snapAll", method = RequestMethod.POST)
    public ResponseParams<Boolean> snapAll(@RequestParam("uid") String uid, @RequestParam("levelCode") String levelCode);
}
