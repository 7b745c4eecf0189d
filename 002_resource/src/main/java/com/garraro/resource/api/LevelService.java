/*
 * Feign client of en-resource-service for levels, all by GET with request parameters. It looks up
 * a level by code or by ability value, and turns a Lexile value into a level code. Unlike the
 * other two, transferLexileLevel answers a bare String instead of ResponseParams, and its
 * parameter is optional.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.LevelDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("en-resource-service")
public interface LevelService {
    /**
     * 根据code获取等级
     * @param code
     * @return
     */
    @RequestMapping(value = "/v1/level/getLevelByCode", method = RequestMethod.GET)
    public ResponseParams<LevelDto> getLevelByCode(@RequestParam("code") String code);

    /**
     * 根据蓝思值获取等级
     * @param ability
     * @return
     */
    @RequestMapping(value = "/v1/level/getLevelByAbility", method = RequestMethod.GET)
    public ResponseParams<LevelDto> getLevelByAbility(@RequestParam("ability") Integer ability);

    /**
     * 蓝思值(如 "BR200L"、"300L")转等级code,无对应等级时为空
     * @param lexileLevel
     * @return
     */
    @RequestMapping(value = "/v1/level/transferLexileLevel", method = RequestMethod.GET)
    public String transferLexileLevel(@RequestParam(value = "lexileLevel", required = false) String lexileLevel);
}
