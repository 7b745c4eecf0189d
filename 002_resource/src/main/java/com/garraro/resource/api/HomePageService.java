/*
 * Feign client of en-resource-service for the home page. It asks for a level popup by uid and
 * level code, the user's home page from a BaseRequest body, and a picture book popup by uid. All
 * three are POSTs that answer their DTO wrapped in ResponseParams. uid and levelCode travel as
 * request parameters, so only userHomePage sends a body.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.appdto.HomePageDto;
import com.garraro.resource.dto.appdto.LevelPopupDto;
import com.garraro.resource.dto.appdto.PicBookPopupDto;
import com.garraro.resource.dto.request.BaseRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("en-resource-service")
public interface HomePageService {
    /**
     * 等级弹窗
     * @param uid
     * @param levelCode
     * @return
     */
    @RequestMapping(value = "/v1/homePage/levelPopup", method = RequestMethod.POST)
    public ResponseParams<LevelPopupDto> levelPopup(@RequestParam("uid") String uid, @RequestParam("levelCode") String levelCode);

    /**
     * 用户首页
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/homePage/userHomePage", method = RequestMethod.POST)
    public ResponseParams<HomePageDto> userHomePage(@RequestBody BaseRequest request);

    /**
     * 绘本弹窗
     * @param uid
     * @return
     */
    @RequestMapping(value = "/v1/homePage/picBookPopup", method = RequestMethod.POST)
    public ResponseParams<PicBookPopupDto> picBookPopup(@RequestParam("uid") String uid);
}
