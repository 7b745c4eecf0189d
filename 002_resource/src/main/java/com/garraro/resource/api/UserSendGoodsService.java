/*
 * Declares a Feign client whose single call POSTs a SendGoodsToUserRequest as the body to
 * /v1/userSendGoods/sendGoodsToUser on en-resource-service and receives a ResponseParams with a
 * Boolean payload.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.sendgoods.SendGoodsToUserRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-resource-service")
public interface UserSendGoodsService {

    /**
     * 给用户发送物品
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/userSendGoods/sendGoodsToUser",method = RequestMethod.POST)
    ResponseParams<Boolean> sendGoodsToUser(@RequestBody SendGoodsToUserRequest request);

}
