/*
 * Declares a Feign client for managing picture book levels and the books in each level under
 * /v1/pictureBookLevel. getPictureBookLevelRelList lists the levels, and the save, delete and
 * list-by-level calls take a level request. Books are added with addPictureBookToLevel, removed by
 * relation id and reordered with sortPictureBook. Each call returns its result wrapped in
 * ResponseParams.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.PictureBookLevelRelDto;
import com.garraro.resource.dto.PictureBookListDto;
import com.garraro.resource.dto.request.picturebooklevel.AddPictureBookToLevelRequest;
import com.garraro.resource.dto.request.picturebooklevel.SavePictureBookLevelRelRequest;
import com.garraro.resource.dto.request.picturebooklevel.SortPictureBookRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * getPictureBookList is mapped as POST so that SavePictureBookLevelRelRequest can travel as a JSON
 * body. The same request type serves listing, saving and deleting a level, so callers fill in only
 * what each endpoint reads. deletePictureBookFromLevel sends its id as a query parameter on a
 * POST.
 */
@FeignClient("en-resource-service")
public interface PictureBookLevelRelService {
    /**
     * 绘本分级列表
     */
    @RequestMapping(value = "/v1/pictureBookLevel/getPictureBookLevelRelList", method = RequestMethod.GET)
    public ResponseParams<List<PictureBookLevelRelDto>> getPictureBookLevelRelList();

    /**
     * 根据分级编码查询绘本列表
     */
    @RequestMapping(value = "/v1/pictureBookLevel/getPictureBookList", method = RequestMethod.POST)
    public ResponseParams<List<PictureBookListDto>> getPictureBookList(@RequestBody SavePictureBookLevelRelRequest request);

    /**
     * 保存绘本分级
     */
    @RequestMapping(value = "/v1/pictureBookLevel/savePictureBookLevelRel", method = RequestMethod.POST)
    public ResponseParams<Integer> savePictureBookLevelRel(@RequestBody SavePictureBookLevelRelRequest request);

    /**
     * 向分级添加绘本
     */
    @RequestMapping(value = "/v1/pictureBookLevel/addPictureBookToLevel", method = RequestMethod.POST)
    public ResponseParams<Boolean> addPictureBookToLevel(@RequestBody AddPictureBookToLevelRequest request);

    /**
     * 删除绘本分级
     */
    @RequestMapping(value = "/v1/pictureBookLevel/deletePictureBookLevelRel", method = RequestMethod.POST)
    public ResponseParams<Boolean> deletePictureBookLevelRel(@RequestBody SavePictureBookLevelRelRequest request);

    /**
     * 从分级中移除绘本
     */
    @RequestMapping(value = "/v1/pictureBookLevel/deletePictureBookFromLevel", method = RequestMethod.POST)
    public ResponseParams<Boolean> deletePictureBookFromLevel(@RequestParam("id") Integer id);

    /**
     * 分级内绘本上移/下移
     */
    @RequestMapping(value = "/v1/pictureBookLevel/sortPictureBook", method = RequestMethod.POST)
    public ResponseParams<Boolean> sortPictureBook(@RequestBody SortPictureBookRequest request);
}
