/*
 * Declares a Feign client for managing word categories and words, addressed to
 * boeen-resource-service instead of the en-resource-service name the other clients use. Category
 * calls take a WordCategoryReq and word calls take a WordListReq, each POSTed as the body. Lists
 * come back as ResponsePageResult or as List payloads, single records as WordCategoryDto or
 * WordListDto, and writes and the existence check as a String payload. Paths carry no leading
 * slash and end in /v1.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ResponsePageResult;
import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.WordListDto;
import com.garraro.resource.dto.request.WordCategoryReq;
import com.garraro.resource.dto.request.WordListReq;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Because its service name differs, this client resolves its host from the boeen-resource-service
 * entry, independently of en-resource-service. Both category listings take the same
 * WordCategoryReq. listCategoriesByLevel returns paged results, while listSimpleCategoriesByLevel
 * returns a raw List of Map whose keys are set by the server.
 */
@FeignClient(value = "boeen-resource-service")
public interface WordListService {
    //根据等级 查询单词分类
    @RequestMapping(value = "ListCategoriesByLevel/v1",method = RequestMethod.POST)
    ResponseParams<ResponsePageResult> listCategoriesByLevel(@RequestBody final WordCategoryReq request);
    //根据等级 查询简要单词分类
    @RequestMapping(value = "ListSimpleCategoriesByLevel/v1",method = RequestMethod.POST)
    ResponseParams<List<Map>> listSimpleCategoriesByLevel(@RequestBody final WordCategoryReq request);
    //根据编码 查询单词分类
    @RequestMapping(value = "showCategoryByCode/v1",method = RequestMethod.POST)
    ResponseParams<WordCategoryDto> showCategoryByCode(@RequestBody final WordCategoryReq request);
    //更新单词分类
    @RequestMapping(value = "updateCategory/v1",method = RequestMethod.POST)
    ResponseParams<String> updateCategory(@RequestBody final WordCategoryReq request);

    //更新单词分类排序
    @RequestMapping(value = "updateCategoryIdx/v1",method = RequestMethod.POST)
    ResponseParams<String> updateCategoryIdx(@RequestBody final WordCategoryReq request);

    //insertCategory
    @RequestMapping(value = "insertCategory/v1",method = RequestMethod.POST)
    ResponseParams<String> insertCategory(@RequestBody final WordCategoryReq request);

    //searchCategory
    @RequestMapping(value = "searchCategory/v1",method = RequestMethod.POST)
    ResponseParams<ResponsePageResult> searchCategory(@RequestBody final WordCategoryReq request);

    //insertWord
    @RequestMapping(value = "insertWord/v1",method = RequestMethod.POST)
    ResponseParams<String> insertWord(@RequestBody final WordListReq request);
    //checkWordExist
    @RequestMapping(value = "checkWordExist/v1",method = RequestMethod.POST)
    ResponseParams<String> checkWordExist(@RequestBody final WordListReq request);
    //updateWord
    @RequestMapping(value = "updateWord/v1",method = RequestMethod.POST)
    ResponseParams<String> updateWord(@RequestBody final WordListReq request);
    //searchWord
    @RequestMapping(value = "searchWord/v1",method = RequestMethod.POST)
    ResponseParams<List<String>> searchWord(@RequestBody final WordListReq request);
    //showOneWordMsg
    @RequestMapping(value = "showOneWordMsg/v1",method = RequestMethod.POST)
    ResponseParams<WordListDto> showOneWordMsg(@RequestBody final WordListReq request);
    //listWordsByRelationCode
    @RequestMapping(value = "listWordsByRelationCode/v1",method = RequestMethod.POST)
    ResponseParams<ResponsePageResult> listWordsByRelationCode(@RequestBody final WordListReq request);

    /**
     * updateWordIdx has the same shape as the other word writes: a WordListReq body POSTed to a
     * version-suffixed path and answered with a String payload.
     */
    @RequestMapping(value = "updateWordIdx/v1",method = RequestMethod.POST)
    ResponseParams<String> updateWordIdx(@RequestBody final WordListReq request);
}
