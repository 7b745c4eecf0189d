/*
 * Declares a Feign client for period tests on en-resource-service that mirrors the exam client. It
 * can create, delete, query and update a test, add or remove its questions, fetch one question or
 * all of them, and reorder them. Each call is an HTTP POST to a /v1/resPeriodTest path; its single
 * argument is sent as the request body and the reply is decoded into ResponseParams.
 * getResPeriodTest returns an untyped payload, while both question reads return typed DTOs. Method
 * names don't always match their paths, as with saveResPeriodTest posting to insertResPeriodTest,
 * so trace a call by its path.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ResPeriodTestDetailDto;
import com.garraro.resource.dto.ResPeriodTestDto;
import com.garraro.resource.dto.request.periodtest.DeleteResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.EditResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestAllQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestDetailListRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestQuestionRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.RemoveQuestionRequest;
import com.garraro.resource.dto.request.periodtest.SaveResPeriodTestRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-resource-service")
public interface ResPeriodTestService {

    /**
     * 添加阶段测试
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resPeriodTest/insertResPeriodTest",method = RequestMethod.POST)
    ResponseParams<Boolean> saveResPeriodTest(final SaveResPeriodTestRequest param);

    /**
     * 删除阶段测试
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resPeriodTest/deleteResPeriodTest",method = RequestMethod.POST)
    ResponseParams<Boolean> deleteResPeriodTest(final DeleteResPeriodTestRequest param);

    /**
     * 查询阶段测试
     * @param param
     * @return ResponseParams
     */
    @RequestMapping(value = "/v1/resPeriodTest/getResPeriodTest",method = RequestMethod.POST)
    ResponseParams<?> getResPeriodTest(final QueryResPeriodTestRequest param);

    /**
     * 更新阶段测试
     * @param param
     * @return boolean
     */
    @RequestMapping(value = "/v1/resPeriodTest/updateResPeriodTest",method = RequestMethod.POST)
    ResponseParams<Boolean> updateResPeriodTest(final EditResPeriodTestRequest param);

    /**
     * 添加阶段测试问题
     * @param param
     * @return boolean
     */
    @RequestMapping(value = "/v1/resPeriodTest/addPeriodTestDetail",method = RequestMethod.POST)
    ResponseParams<Boolean> addPeriodTestDetail(final PeriodTestDetailListRequest param);

    /**
     * 删除阶段测试问题
     * @param param
     * @return boolean
     */
    @RequestMapping(value = "/v1/resPeriodTest/RemoveQuestionRequest",method = RequestMethod.POST)
    ResponseParams<Boolean> removeQuestionRequest(final RemoveQuestionRequest param);

    /**
     * 查询所有的问题
     * @param param
     * @return ResponseParams<ResPeriodTestDetailDto>
     */
    @RequestMapping(value = "/v1/resPeriodTest/getResPeriodTestQuestion",method = RequestMethod.POST)
    ResponseParams<ResPeriodTestDetailDto> getResPeriodTestQuestion(final QueryResPeriodTestQuestionRequest param);

    /**
     * 查询所有的问题
     * @param param
     * @return ResponseParams<ResPeriodTestDto>
     */
    @RequestMapping(value = "/v1/resPeriodTest/getResPeriodTestAllQuestion",method = RequestMethod.POST)
    ResponseParams<ResPeriodTestDto> getResPeriodTestAllQuestion(final PeriodTestAllQuestionRequest param);

    /**
     * 更新阶段测试问题顺序
     * @param param
     * @return boolean
     * */
    @RequestMapping(value = "/v1/resPeriodTest/updateTestQuestionOrder",method = RequestMethod.POST)
    ResponseParams<Boolean> updateTestQuestionOrder(final OrderQuestionRequest param);





}
