/*
 * Declares a Feign client for the resource service's startup video, resource update notice and
 * advert URL endpoints under /v1/opSystem.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.GetAdUrlRequest;
import com.garraro.resource.dto.SystemResourceNotify;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every method returns a raw ResponseParams, so the payload type is not checked and callers must
 * cast it. addVideo is a POST, but it sends filePath as a query parameter rather than as a body.
 */
@FeignClient("en-resource-service")
public interface OpSystemService {
    /**
     * 获取最新开机视频地址
     */
    @RequestMapping(value = "/v1/opSystem/getVideo", method = RequestMethod.GET)
    public ResponseParams getVideo();

    /**
     * 新增开机视频
     */
    @RequestMapping(value = "/v1/opSystem/addVideo", method = RequestMethod.POST)
    public ResponseParams addVideo(@RequestParam("filePath") String filePath);

    /**
     * 用户已收到资源更新通知
     */
    @RequestMapping(value = "/v1/opSystem/resGotNotify", method = RequestMethod.POST)
    public ResponseParams resGotNotify(@RequestBody SystemResourceNotify systemResourceNotify);

    /**
     * 获取广告地址
     */
    @RequestMapping(value = "/v1/opSystem/getAdUrl", method = RequestMethod.POST)
    public ResponseParams getAdUrl(@RequestBody GetAdUrlRequest request);
}
