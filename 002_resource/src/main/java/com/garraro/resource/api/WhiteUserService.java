/*
 * Declares a Feign client for whitelist user operations: passing levels, granting membership days
 * and setting a user's level and mission.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.pass.SetLevelMissionRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * snapAll marks both uid and mobile as optional, so a caller may send either one, but levelCode is
 * always required. buyAppleVip identifies the user by mobile only. setLevelMission returns a raw
 * ResponseParams whose payload callers must cast.
 */
@FeignClient("en-resource-service")
public interface WhiteUserService {
    /**
     * 白名单用户:将指定等级的地图和任务置为通过,uid为空时按手机号查用户
     */
    @RequestMapping(value = "/v1/whiteUser/snapAll", method = RequestMethod.POST)
    public ResponseParams<Boolean> snapAll(@RequestParam(value = "uid", required = false) String uid,
            @RequestParam(value = "mobile", required = false) String mobile, @RequestParam("levelCode") String levelCode);

    /**
     * 白名单用户:开通会员天数
     */
    @RequestMapping(value = "/v1/whiteUser/buyAppleVip", method = RequestMethod.POST)
    public ResponseParams<Boolean> buyAppleVip(@RequestParam("mobile") String mobile, @RequestParam("day") Integer day);

    /**
     * 白名单用户:快照到指定等级的地图和任务
     */
    @RequestMapping(value = "/v1/whiteUser/setLevelMission", method = RequestMethod.POST)
    public ResponseParams setLevelMission(@RequestBody SetLevelMissionRequest request);
}
