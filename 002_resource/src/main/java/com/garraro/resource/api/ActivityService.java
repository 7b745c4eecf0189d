/*
 * Declares a Feign HTTP client for the activity send-goods endpoints of en-resource-service.
 * Calling a method posts its argument to the mapped path and decodes the reply into a
 * ResponseParams. No parameter carries @RequestBody, so Feign sends each single unannotated
 * argument as the request body.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ActivitySendGoodsDto;
import com.garraro.resource.dto.PageDto;
import com.garraro.resource.dto.request.activity.EditActivitySendGoodsRequest;
import com.garraro.resource.dto.request.activity.FindActivityRequest;
import com.garraro.resource.dto.request.activity.SaveActivitySendGoodsRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient("en-resource-service")
public interface ActivityService {
    @RequestMapping(value = "/v1/activity/saveActivitySendGoods", method = RequestMethod.POST)
    public ResponseParams<Boolean> saveActivitySendGoods(SaveActivitySendGoodsRequest saveActivitySendGoodsRequest);

    /**
     * The route segment is udpateActivitySendGoods, spelled exactly this way, and the server
     * mapping must match it character for character.
     */
    @RequestMapping(value = "/v1/activity/udpateActivitySendGoods", method = RequestMethod.POST)
    public ResponseParams<Boolean> udpateActivitySendGoods(EditActivitySendGoodsRequest editActivitySendGoodsRequest);

    @RequestMapping(value = "/v1/activity/selectActivityById", method = RequestMethod.POST)
    public ResponseParams<ActivitySendGoodsDto> selectActivityById(FindActivityRequest findActivityRequest);

    /**
     * Returns ResponseParams<?>, so the payload type is not fixed here and callers must cast the
     * data to whatever the server puts in it.
     */
    @RequestMapping(value = "/v1/activity/selectAllActivity", method = RequestMethod.POST)
    public ResponseParams<?> selectAllActivity(PageDto pageDto);
}
