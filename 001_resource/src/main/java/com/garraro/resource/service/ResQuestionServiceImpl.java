/*
 * Exposes question-bank endpoints and delegates each to ResQuestionTService. Insert, update,
 * delete and get-by-id first run ValidationUtils.validateEntity and stop with PARAM_ERROR on a
 * non-empty message. Both list endpoints skip that check and wrap the service's list as a page
 * result. Insert and update map an affected-row count to true when it is above zero; delete
 * reports success once the service returns and SERVER_ERROR if it throws.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.ResQuestionService;
import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.ResQuestionListDto;
import com.garraro.resource.dto.request.question.DeleteResQuestionRequest;
import com.garraro.resource.dto.request.question.EditResQuestionRequest;
import com.garraro.resource.dto.request.question.QueryResQuestionRequest;
import com.garraro.resource.dto.request.question.QuestionsByOccupantTypeReq;
import com.garraro.resource.dto.request.question.SaveResQuestionRequest;
import com.garraro.resource.service.transactional.ResQuestionTService;
import com.garraro.resource.utils.ResponsePageResultUtils;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.ValidationUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ResQuestionServiceImpl implements ResQuestionService{

    private static final Logger log = LogManager.getLogger(ResQuestionServiceImpl.class);

    /**
     * Sole collaborator; nothing is cached in this class.
     */
    @Autowired
    ResQuestionTService resQuestionTService;


    @Override
    public ResponseParams<Boolean> insertResQuestion(@RequestBody  SaveResQuestionRequest resQuestion) {
        log.info("\u6dfb\u52a0\u9898\u76ee\uff1a{}", JSONObject.toJSONString(resQuestion));
        String checkResult = ValidationUtils.validateEntity(resQuestion);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("insertResQuestion param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        
        // Any positive inserted count becomes true; zero becomes false under SUCCESS.
        int result = resQuestionTService.insertResQuestion(resQuestion);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<Boolean> updateResQuestion(@RequestBody  EditResQuestionRequest request) {
        log.info("\u66f4\u65b0\u9898\u76ee\uff1a{}", JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("updateResQuestion param error,{}",checkResult);
            // Unlike the other checks in this class, this failure carries false rather than null
            // as data.
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,false);
        }
        int result = resQuestionTService.updateResQuestion(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<?> getAllResQuestionInfo(@RequestBody  QueryResQuestionRequest request) {
        log.info("\u83b7\u53d6\u9898\u76ee\u5217\u8868,{}", JSONObject.toJSONString(request));
        // No validation: the request goes straight to the service, so empty filter fields reach it
        // unchanged.
        List<ResQuestionListDto> resQuestion = resQuestionTService.getAllResQuestion(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(resQuestion));
    }

    @Override
    public ResponseParams<Boolean> deleteResQuestion(@RequestBody  DeleteResQuestionRequest request) {
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("deleteResQuestion param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }

        // The id is unboxed to int before logging and the service call.
        int id = request.getId();

        log.info("删除指定id的题目:{}",id);
        // Any exception from the delete, checked or unchecked, becomes SERVER_ERROR with false; it
        // is neither logged nor rethrown.
        try {
           resQuestionTService.deleteResQuestionByIds(id);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS,true);
        } catch (Exception e) {
           return ResponseParamUtils.build(CommonRetCode.SERVER_ERROR,false);
        }

    }

    /**
     * Uses the delete request type only to carry the id, so it gets the same validation as delete.
     */
    @Override
    public ResponseParams<ResQuestionDto> getQuestionById(@RequestBody  DeleteResQuestionRequest request) {
        log.info("根据ID查询题目:{}", JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("getQuestionByQueryCondition param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }

        // The id goes through its string form into Long.valueOf, so the service always receives a
        // Long whatever numeric type getId returns.
        ResQuestionDto result = resQuestionTService.getQuestionById(Long.valueOf(request.getId().toString()));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    @Override
    public ResponseParams<?> getResQuestionByOccupant(@RequestBody  QuestionsByOccupantTypeReq request) {
        log.info("获取过滤掉占用者的题目列表,{}", JSONObject.toJSONString(request));
        // Calls the same getAllResQuestion as the plain list endpoint, passing the occupant-type
        // request; any filtering by occupant depends on what the service reads from that request.
        List<ResQuestionListDto> allResQuestion = resQuestionTService.getAllResQuestion(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(allResQuestion));
    }
    
}
