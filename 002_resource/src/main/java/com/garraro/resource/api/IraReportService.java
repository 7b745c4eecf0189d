/*
 * Declares a Feign client for the reading-ability report endpoints of en-resource-service. It
 * fetches a student's report, records that the report was read, and checks whether it has updates.
 * The first two calls send their request object as the body, because Feign treats a lone
 * unannotated parameter that way. The status check instead sends the student id as a query
 * parameter.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.IraMapDto;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.request.ira.GetIraReportRequest;
import com.garraro.resource.dto.request.ira.ReadRecordIraRequest;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * In the status check, the Java parameter cId is bound to the query key cid. The server must read
 * the lowercase name, whatever the Java variable is called.
 */
@FeignClient("en-resource-service")
public interface IraReportService {

    /**
     * 根据用户cid，查询阅读能力报告并返回。
     * dto里面mapModule 是个list，使用时要遍历 判断module 到底是哪个模块，
     * 当module=1，为听力  module=2 为阅读 module=3为口语
     *
     * @param getIraReportRequest
     * @return
     */
    @RequestMapping(value = "/v1/iraReport/getIraReport", method = RequestMethod.POST)
    public ResponseParams<IraReportDto> getIraReport(GetIraReportRequest getIraReportRequest);

    /**
     * 阅读能力报告 阅读确认 para:cId 学生id
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/iraReport/readRecordIra", method = RequestMethod.POST)
    public ResponseParams<Boolean> insertReadRecordIra(ReadRecordIraRequest request);

    /**
     * 查询阅读能力报告是否有更新
     *
     * @param cId 学生id
     * @return
     */
    @RequestMapping(value = "/v1/iraReport/getIraReportUpdateStatus", method = RequestMethod.POST)
    public ResponseParams<List<IraMapDto>> getIraReportUpdateStatus(@RequestParam("cid") String cId);

}
