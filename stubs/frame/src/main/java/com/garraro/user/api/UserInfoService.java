// Stand-in for the user service's client type: user profile calls of en-user-service.
package com.garraro.user.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.dto.AccountDto;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.request.userinfo.FindUserByIdRequest;
import com.garraro.user.dto.request.userinfo.UpdateUserLevelRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "en-user-service")
public interface UserInfoService {

    /** The user with its account; balance is the iOS coin balance when isIos is 1. */
    @RequestMapping(value = "/v1/userInfo/getUserInfoById", method = RequestMethod.POST)
    ResponseParams<UserInfoDto> getUserInfoById(@RequestBody FindUserByIdRequest request);

    @RequestMapping(value = "/v1/userInfo/selectUserByUid", method = RequestMethod.GET)
    ResponseParams<UserInfoDto> selectUserByUid(@RequestParam("uid") String uid);

    @RequestMapping(value = "/v1/userInfo/updateUserLevelInfo", method = RequestMethod.POST)
    ResponseParams<Boolean> updateUserLevelInfo(@RequestBody UpdateUserLevelRequest request);

    @RequestMapping(value = "/v1/userInfo/getUserAccountInfo", method = RequestMethod.GET)
    ResponseParams<AccountDto> getUserAccountInfo(@RequestParam("uid") String uid);

    /** The user with this mobile number, or null when there is none. */
    @RequestMapping(value = "/v1/userInfo/getUserByMobile", method = RequestMethod.GET)
    UserInfoDto getUserByMobile(@RequestParam("mobile") String mobile);
}
