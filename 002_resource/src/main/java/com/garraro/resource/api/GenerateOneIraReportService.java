/*
 * Feign client of en-resource-service for reading reports. One call generates the report of a
 * single child by cid, and the other starts generation of all reports. Both post without a body
 * and answer a Boolean in ResponseParams.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("en-resource-service")
public interface GenerateOneIraReportService {
    /**
     * 生成单个孩子的阅读报告
     * @param cid
     * @return
     */
    @RequestMapping(value = "/v1/iraReport/generateOneReport", method = RequestMethod.POST)
    public ResponseParams<Boolean> generateOneReport(@RequestParam("cid") String cid);

    /**
     * 后台生成全部阅读报告,不等待结果
     * @return
     */
    @RequestMapping(value = "/v1/iraReport/generateAllIraReport", method = RequestMethod.POST)
    public ResponseParams<Boolean> generateAllIraReport();
}
