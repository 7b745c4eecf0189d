// Stand-in for the user service's client type: follow-reading records of en-user-service.
package com.garraro.user.api.learn;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.dto.learn.SaveFollowRecordRequest;
import com.garraro.user.dto.learn.UserFollowRecordRequest;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "en-user-service")
public interface UserWordFollowService {

    /** Counts the user's follow records in a mission by content type (WORD, SENTENCE), over the last learnTime seconds when given. */
    @RequestMapping(value = "/v1/userWordFollow/countUserFollowRecord", method = RequestMethod.GET)
    Map<String, Integer> countUserFollowRecord(@RequestParam("uid") String uid,
                                               @RequestParam("mapCode") String mapCode,
                                               @RequestParam("missionCode") String missionCode,
                                               @RequestParam(value = "learnTime", required = false) Integer learnTime);

    /** Saves a follow record made in a course. */
    @RequestMapping(value = "/v1/userWordFollow/saveFollowRecordNew", method = RequestMethod.POST)
    Boolean saveFollowRecordNew(@RequestBody SaveFollowRecordRequest request);

    /** The user's latest follow record of the content: followScore and voiceUrl, or no data. */
    @RequestMapping(value = "/v1/userWordFollow/getUserFollowRecord", method = RequestMethod.POST)
    ResponseParams<Map<String, Object>> getUserFollowRecord(@RequestBody UserFollowRecordRequest request);

    @RequestMapping(value = "/v1/userWordFollow/saveUserFollowRecord", method = RequestMethod.POST)
    ResponseParams<Boolean> saveUserFollowRecord(@RequestBody UserFollowRecordRequest request);
}
