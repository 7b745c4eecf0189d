/*
 * Feign client of en-resource-service for coin configuration. Each method posts to one
 * /v1/ellaCoin path and answers a ResponseParams wrapping a list of CoinConfigDto. The type and
 * the item code string go as request parameters, and the condition request goes as a JSON body.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ellacoin.CoinConfigDto;
import com.garraro.resource.dto.ellacoin.GetEllaCoinListByConditRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The clients in this package name the same service id, so they all reach the same service.
 */
@FeignClient("en-resource-service")
public interface EllaCoinConfigService {
    /**
     * 按类型查询咿啦币配置列表
     * @param type
     * @return
     */
    @RequestMapping(value = "/v1/ellaCoin/getEllaCoinConfigList", method = RequestMethod.POST)
    public ResponseParams<List<CoinConfigDto>> getEllaCoinConfigList(@RequestParam("type") String type);

    /**
     * 按咿啦币编码查询配置列表
     * @param req
     * @return
     */
    @RequestMapping(value = "/v1/ellaCoin/getEllaCoinConfigListByCondit", method = RequestMethod.POST)
    public ResponseParams<List<CoinConfigDto>> getEllaCoinConfigListByCondit(@RequestBody GetEllaCoinListByConditRequest req);

    /**
     * 按商品编码(分号分隔)查询会员卡配置
     * @param itemCodeStr
     * @return
     */
    @RequestMapping(value = "/v1/ellaCoin/getVipCardConfigByItemCode", method = RequestMethod.POST)
    public ResponseParams<List<CoinConfigDto>> getVipCardConfigByItemCode(@RequestParam("itemCodeStr") String itemCodeStr);
}
