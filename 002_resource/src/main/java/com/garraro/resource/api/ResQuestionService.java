/*
 * Declares a Feign client for the question bank on en-resource-service, covering inserting,
 * listing, deleting, updating and fetching questions, and listing them by occupant type. Each
 * method POSTs its single argument as the body to a /v1/resquestion path. Both list calls return
 * untyped ResponseParams payloads, whereas getQuestionById decodes into ResQuestionDto. Paths keep
 * their own spellings, such as insertResQuesition, and must match the server exactly.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.request.question.DeleteResQuestionRequest;
import com.garraro.resource.dto.request.question.EditResQuestionRequest;
import com.garraro.resource.dto.request.question.QueryResQuestionRequest;
import com.garraro.resource.dto.request.question.QuestionsByOccupantTypeReq;
import com.garraro.resource.dto.request.question.SaveResQuestionRequest;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * getQuestionById takes DeleteResQuestionRequest, the same type the delete call uses. The fields
 * that identify questions for deletion therefore also select the one to fetch, and changing that
 * type changes both calls.
 */
@FeignClient(value = "en-resource-service")
public interface ResQuestionService {

    /**
     * 插入问题信息
     * @param param
     * @return boolean
     */
    @RequestMapping(value = "/v1/resquestion/insertResQuesition",method = RequestMethod.POST)
    ResponseParams<Boolean> insertResQuestion(final SaveResQuestionRequest param);


    /**
     * 根据问题类型的问题列表
     * @param param
     */
    @RequestMapping(value = "/v1/resquestion/getAllQuestionInfo",method = RequestMethod.POST)
    ResponseParams<?> getAllResQuestionInfo(final QueryResQuestionRequest param);

    /**
     * 删除资源库中的资源
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resquestion/deleteQuestionByIds",method = RequestMethod.POST)
    ResponseParams<Boolean> deleteResQuestion(final DeleteResQuestionRequest param);

    /**
     * 更新资源库中的资源
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resquestion/updateResQuesition",method = RequestMethod.POST)
    ResponseParams<Boolean> updateResQuestion(final EditResQuestionRequest param);

    /**
     * 根据问题code查询问题详情
     * @param param
     * @return
     */
    @RequestMapping(value = "/v1/resquestion/getQuestionById",method = RequestMethod.POST)
    ResponseParams<ResQuestionDto> getQuestionById(final DeleteResQuestionRequest param);

    /**
     * 根据占位类型查询问题列表
     * @return
     */
    @RequestMapping(value = "/v1/resquestion/getResQuestionByOccupant",method = RequestMethod.POST)
    ResponseParams<?> getResQuestionByOccupant(final QuestionsByOccupantTypeReq questionsByOccupantTypeReq);
}
