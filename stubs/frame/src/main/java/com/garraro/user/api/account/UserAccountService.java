// Stand-in for the user service's client type: account calls (stones, ella coins, VIP) of en-user-service.
package com.garraro.user.api.account;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.dto.account.EventTypeEnum;
import com.garraro.user.dto.account.ModifyUserEllaCoinRequest;
import com.garraro.user.dto.account.ModifyUserStoneRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "en-user-service")
public interface UserAccountService {

    /** Adds or takes stones; data is false when the user is unknown or has too few. */
    @RequestMapping(value = "/v1/userAccount/modifyUserStone", method = RequestMethod.POST)
    ResponseParams<Boolean> modifyUserStone(@RequestBody ModifyUserStoneRequest request);

    /** Adds or takes ella coins of the given account; data is false when the user is unknown or has too few. */
    @RequestMapping(value = "/v1/userAccount/modifyUserEllaCoin", method = RequestMethod.POST)
    ResponseParams<Boolean> modifyUserEllaCoin(@RequestBody ModifyUserEllaCoinRequest request);

    /** Whether the user has spent stones on this event and relation. */
    @RequestMapping(value = "/v1/userAccount/checkStoneHasConsumed", method = RequestMethod.GET)
    ResponseParams<Boolean> checkStoneHasConsumed(@RequestParam("uid") String uid,
                                                  @RequestParam("eventType") EventTypeEnum eventType,
                                                  @RequestParam("relationId") String relationId);

    /** Extends the user's VIP time by the given days; false when the user is unknown. */
    @RequestMapping(value = "/v1/userAccount/updateUserVipInfo", method = RequestMethod.POST)
    Boolean updateUserVipInfo(@RequestParam("uid") String uid, @RequestParam("day") Integer day);
}
