// Stand-in for the user service's client type: the auth account calls of en-user-service.
package com.garraro.user.api.auth;

import com.garraro.frame.common.response.ResponseParams;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "en-user-service")
public interface AccountService {

    /** Re-checks the books the user holds. */
    @RequestMapping(value = "/v1/account/verifyUserBook", method = RequestMethod.POST)
    ResponseParams<Boolean> verifyUserBook(@RequestParam("uid") String uid);
}
