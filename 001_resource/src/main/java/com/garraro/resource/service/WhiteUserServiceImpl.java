/*
 * Serves three endpoints that resolve a user and hand the work to other services. snapAll and
 * buyAppleVip can turn a mobile number into a uid through UserInfoService, then call the
 * map-and-mission service or the account service. setLevelMission passes the request's uid and
 * level straight to MapAndMissionUtilService. An unknown mobile yields DATA_NOT_EXISTED with
 * false.
 */
package com.garraro.resource.service;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.api.WhiteUserService;
import com.garraro.resource.dto.pass.SetLevelMissionRequest;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.api.account.UserAccountService;
import com.garraro.user.dto.UserInfoDto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WhiteUserServiceImpl implements WhiteUserService {
    private static final Logger log = LogManager.getLogger(WhiteUserServiceImpl.class);

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private UserMapAndMissionService userMapAndMissionService;

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;

    /**
     * A non-empty uid takes precedence, and mobile is consulted only when uid is null or empty.
     * The delegate's response is returned unchanged.
     */
    @Override
    public ResponseParams<Boolean> snapAll(@RequestParam(value = "uid", required = false) String uid,
            @RequestParam(value = "mobile", required = false) String mobile, @RequestParam("levelCode") String levelCode) {
        if (uid == null || uid.equals("")) {
            UserInfoDto user = userInfoService.getUserByMobile(mobile);
            if (user == null) {
                return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
            }
            uid = user.getUid();
        }

        ResponseParams<Boolean> response = userMapAndMissionService.snapAll(uid, levelCode);
        return response;
    }

    @Override
    public ResponseParams<Boolean> buyAppleVip(@RequestParam("mobile") String mobile, @RequestParam("day") Integer day) {
        UserInfoDto user = userInfoService.getUserByMobile(mobile);
        if (user == null) {
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, false);
        }
        String uid = user.getUid();
        boolean r = userAccountService.updateUserVipInfo(uid, day);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, r);
    }

    @Override
    public ResponseParams setLevelMission(@RequestBody SetLevelMissionRequest request) {
        mapAndMissionUtilService.snapUserLevelResource(request.getUid(), request.getLevel());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, null);
    }
}
