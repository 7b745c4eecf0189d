/*
 * Declares a Feign client for map administration in en-resource-service. It lists, reads, saves,
 * updates and deletes maps, sets icons and the base image URL, finds the next map id, and reads
 * all maps with their ordering. Most methods post a JSON body and get a typed ResponseParams back.
 * GetMapInfoRequest serves both reading and deleting a map, and SetMapIcoRequest serves both icon
 * setting and the base image URL.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.MapAndOrderDto;
import com.garraro.resource.dto.MapDto;
import com.garraro.resource.dto.request.map.GetMapInfoRequest;
import com.garraro.resource.dto.request.map.GetMapListRequest;
import com.garraro.resource.dto.request.map.SaveMapRequest;
import com.garraro.resource.dto.request.map.SetMapIcoRequest;
import com.garraro.resource.dto.request.map.UpdateMapRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * saveMap answers with an Integer, while update, delete and the setters answer with a Boolean.
 * getNextMapId differs from the rest: it sends uid and mapCode as query parameters on a POST and
 * returns a bare String with no ResponseParams wrapper, so its caller receives no status or
 * message. selectMapAndOrder is the only GET and takes no arguments.
 */
@FeignClient("en-resource-service")
public interface MapService {
    /**
     * 查询地图列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/getMapList", method = RequestMethod.POST)
    public ResponseParams<List<MapDto>> getMapList(@RequestBody GetMapListRequest request);

    /**
     * 查询地图详情
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/getMapInfo", method = RequestMethod.POST)
    public ResponseParams<MapDto> getMapInfo(@RequestBody GetMapInfoRequest request);

    /**
     * 保存地图详情
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/saveMap", method = RequestMethod.POST)
    public ResponseParams<Integer> saveMap(@RequestBody SaveMapRequest request);

    /**
     * 更新地图详情
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/updateMap", method = RequestMethod.POST)
    public ResponseParams<Boolean> updateMap(@RequestBody UpdateMapRequest request);

    /**
     * 删除地图
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/deleteMap", method = RequestMethod.POST)
    public ResponseParams<Boolean> deleteMap(@RequestBody GetMapInfoRequest request);
    /**
     * 设置地图图标,选中图标
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/setMapIco", method = RequestMethod.POST)
    public ResponseParams<Boolean> setMapIco(@RequestBody SetMapIcoRequest request);

    /**
     * 设置底图URL
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/map/setMapBottomUrl", method = RequestMethod.POST)
    public ResponseParams<Boolean> setMapBottomUrl(@RequestBody SetMapIcoRequest request);

    /**
     * 获取下一个地图id
     * @param uid
     * @param mapCode
     * @return
     */
    @RequestMapping(value = "/v1/map/getNextMapId",method = RequestMethod.POST)
    public String getNextMapId(@RequestParam("uid") String uid, @RequestParam("mapCode") String mapCode);


    /**
     * 查询通用的地图信息 包含上下线 、 不含下线
     * @return
     */
    @RequestMapping(value = "/v1/map/selectMapAndOrder", method = RequestMethod.GET)
    public ResponseParams<List<MapAndOrderDto>> selectMapAndOrder();
}
