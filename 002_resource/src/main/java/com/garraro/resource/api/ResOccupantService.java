/*
 * Declares a Feign client for creating, deleting and modifying ResOccupant records on
 * en-resource-service. Each method POSTs its request object as the body to a /v1/resOccupant path
 * and receives a ResponseParams with a Boolean payload.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.SaveResOccupantRequest;
import com.garraro.resource.dto.request.DeleteResOccupantRequest;
import com.garraro.resource.dto.request.ModifyResOccupantRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-resource-service")
public interface ResOccupantService {

    /**
     * 插入ResOccupant表
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resOccupant/saveResOccupant",method = RequestMethod.POST)
    ResponseParams<Boolean> saveResOccupant(@RequestBody final SaveResOccupantRequest param);

    /**
     * 删除ResOccupant表
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resOccupant/deleteResOccupant",method = RequestMethod.POST)
    ResponseParams<Boolean> deleteResOccupant(@RequestBody final DeleteResOccupantRequest param);

    /**
     * 修改ResOccupant表
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resOccupant/modifyResOccupant",method = RequestMethod.POST)
    ResponseParams<Boolean> modifyResOccupant(@RequestBody final ModifyResOccupantRequest param);

}
