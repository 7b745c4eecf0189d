// Stand-in for the order service's client type: goods calls of en-order-service.
package com.garraro.order.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.dto.goods.GetGoodsDetailByItemCodeAndTypeRequest;
import com.garraro.order.dto.goods.SummaryGoodsPriceDto;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-order-service")
public interface GoodsService {

    /** The goods selling this item as this goods type, with its price. */
    @RequestMapping(value = "/v1/goods/getSummrayGoodsByItemCodeAndType", method = RequestMethod.POST)
    ResponseParams<SummaryGoodsPriceDto> getSummrayGoodsByItemCodeAndType(@RequestBody GetGoodsDetailByItemCodeAndTypeRequest request);
}
