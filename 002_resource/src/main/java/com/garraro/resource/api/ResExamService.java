/*
 * Declares a Spring Cloud Feign client for managing exams held by en-resource-service. Through it,
 * callers create, delete, edit and list exams, and add, remove, read and reorder the questions
 * attached to an exam. Spring builds the implementation at runtime. Each method becomes an HTTP
 * POST to its /v1/resExam path, and the response body is decoded into ResponseParams. Writes carry
 * a Boolean payload, while queryResExam returns an untyped payload the caller must cast. Question
 * ordering takes the same OrderQuestionRequest that ResPeriodTestService uses, so a change to that
 * type affects both clients.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.ResExamDto;
import com.garraro.resource.dto.request.exam.AddExamDtailPropertyRequest;
import com.garraro.resource.dto.request.exam.DeleteResExamDetailRequest;
import com.garraro.resource.dto.request.exam.DeleteResExamRequest;
import com.garraro.resource.dto.request.exam.EditResExamRequest;
import com.garraro.resource.dto.request.exam.QueryResExamQuestionRequest;
import com.garraro.resource.dto.request.exam.QueryResExamRequest;
import com.garraro.resource.dto.request.exam.ResExamAllQuestionRequest;
import com.garraro.resource.dto.request.exam.SaveExamDetailListRequest;
import com.garraro.resource.dto.request.exam.SaveResExamRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "en-resource-service")
public interface ResExamService {

    /**
        * 添加考试
        * @param param
        * */
    @RequestMapping(value = "/v1/resExam/saveResExam",method = RequestMethod.POST)
    ResponseParams<Boolean> saveResExam(final SaveResExamRequest param);

    /**
     * 考试删除
     * @param param
     * */
    @RequestMapping(value = "/v1/resExam/deleteResExam",method = RequestMethod.POST)
    ResponseParams<Boolean> deleteResExam( @RequestBody final DeleteResExamRequest param);

    /**
     * 考试修改
     * @param param
     * */
    @RequestMapping(value = "/v1/resExam/updateResExam",method = RequestMethod.POST)
    ResponseParams<Boolean> updateResExam(final EditResExamRequest param);

    /**
     * 考试查询
     * @param param
     * */
    @RequestMapping(value = "/v1/resExam/queryResExam",method = RequestMethod.POST)
    ResponseParams<?> queryResExam(final QueryResExamRequest param);

    /**
     * 所有的问题
     * @param param
     * @return ResExamDto
     * */
    @RequestMapping(value = "/v1/resExam/queryResExamDetail",method = RequestMethod.POST)
    ResponseParams<ResExamDto> queryResExamDetail(final ResExamAllQuestionRequest param);

    /**
     * 保存考试问题
     * @param param
     * @return boolean
     * */
    @RequestMapping(value = "/v1/resExam/saveResExamDetail",method = RequestMethod.POST)
    ResponseParams<Boolean> saveResExamDetail(final SaveExamDetailListRequest param);

    /**
     * 保存考试属性
     * @param param
     * @return boolean
     * */
    @RequestMapping(value = "/v1/resExam/addExamDetailProperty",method = RequestMethod.POST)
    ResponseParams<Boolean> addExamDetailProperty(final AddExamDtailPropertyRequest param);

    /**
     * 移除考试问题
     * @param param
     * @return boolean
     * */
    @RequestMapping(value = "/v1/resExam/deleteResExamDetail",method = RequestMethod.POST)
    ResponseParams<Boolean> deleteResExamDetail(final DeleteResExamDetailRequest param);

    /**
     * 查询考试问题
     * @param param
     * @return ResExamDetailDto
     * */
    @RequestMapping(value = "/v1/resExam/queryExamDetailQuestion",method = RequestMethod.POST)
    ResponseParams<ResExamDetailDto> queryExamDetailQuestion(final QueryResExamQuestionRequest param);

    /**
     * 更新考试问题顺序
     * @param param
     * @return boolean
     * */
    @RequestMapping(value = "/v1/resExam/updateExamQuestionOrder",method = RequestMethod.POST)
    ResponseParams<Boolean> updateExamQuestionOrder(final OrderQuestionRequest param);



}
