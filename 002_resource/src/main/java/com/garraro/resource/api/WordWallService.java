/*
 * Declares a Feign client for the word wall: exporting the default wall in groups, adding and
 * querying words, bulk loading default words and saving a user's collected words.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.request.AddWordReq;
import com.garraro.resource.dto.request.SelectWordReq;
import com.garraro.resource.dto.request.app.PutUserWordWallRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Return types differ across the methods. addBachWord returns a bare boolean with no
 * ResponseParams status, and addWord and selectWord return a raw ResponseParams whose payload must
 * be cast. addBachWordStr sends its JSON as a String body exactly as given. Paths are matched as
 * written, including the capital V in selectWord/V1.
 */
@FeignClient("en-resource-service")
public interface WordWallService {
    //导出默认单词墙,每15个单词一组
    @RequestMapping(value = "expotExcle/v1", method = RequestMethod.GET)
    ResponseParams<List<List<String>>> expotExcle();
    //添加单词墙单词
    @RequestMapping(value = "addWord/v1", method = RequestMethod.POST)
    ResponseParams addWord(@RequestBody AddWordReq req);
    //单词墙查询
    @RequestMapping(value = "selectWord/V1", method = RequestMethod.POST)
    ResponseParams selectWord(@RequestBody SelectWordReq req);
    //批量添加默认单词墙单词
    @RequestMapping(value = "addBachWord/v1", method = RequestMethod.POST)
    boolean addBachWord(@RequestBody List<String> list);
    //批量添加默认单词墙单词,入参为单词分组的JSON
    @RequestMapping(value = "addBachWordStr/v1", method = RequestMethod.POST)
    ResponseParams<?> addBachWordStr(@RequestBody String contentsJson);
    //用户收藏单词及例句到单词墙
    @RequestMapping(value = "putUserWordWall/v1", method = RequestMethod.POST)
    ResponseParams<Boolean> putUserWordWall(@RequestBody PutUserWordWallRequest request);
}
