/*
 * Exposes the period-test REST endpoints and hands each one to ResPeriodTestTService, which does
 * the actual work. Most methods log the request as JSON and check it with
 * ValidationUtils.validateEntity; a non-empty message ends the call with PARAM_ERROR and null data
 * before the service is reached. Write calls answer SUCCESS with true when the service reports
 * more than zero affected rows and false otherwise. Reads return the service's object, and the
 * test list is wrapped as a page result. The question-order endpoint has no inline check and
 * carries @EnableValidate instead.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.ResPeriodTestService;
import com.garraro.resource.dto.ResPeriodTestDetailDto;
import com.garraro.resource.dto.ResPeriodTestDto;
import com.garraro.resource.dto.ResPeriodTestListDto;
import com.garraro.resource.dto.request.periodtest.DeleteResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.EditResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestAllQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestDetailListRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestQuestionRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.RemoveQuestionRequest;
import com.garraro.resource.dto.request.periodtest.SaveResPeriodTestRequest;
import com.garraro.resource.service.transactional.ResPeriodTestTService;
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
public class ResPeriodTestServiceImpl implements ResPeriodTestService {

    private static final Logger log = LogManager.getLogger(ResPeriodTestServiceImpl.class);

    /**
     * The only collaborator; this class keeps no state of its own, so each request stands alone.
     */
    @Autowired
    ResPeriodTestTService resPeriodTestTService;

    @Override
    public ResponseParams<Boolean> saveResPeriodTest(@RequestBody  SaveResPeriodTestRequest request) {
        log.info("\u6dfb\u52a0\u9636\u6bb5\u6027\u6d4b\u9a8c\uff1a{}", JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        // isNotEmpty treats a null and an empty message alike, so either one means the request
        // passed.
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("insertResPeriodTest param error,{}",checkResult);
            // Data is null here rather than false, so callers must test the return code before
            // reading the Boolean.
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }

        // SUCCESS with false means the request passed validation but the service changed no rows.
        int result = resPeriodTestTService.savePeriodTest(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<Boolean> deleteResPeriodTest(@RequestBody  DeleteResPeriodTestRequest request) {
        log.info("\u5220\u9664\u9636\u6bb5\u6027\u6d4b\u9a8c\uff1a{}", JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("deleteResPeriodTest param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // A test that matches no row still yields SUCCESS, with false as data.
        int result = resPeriodTestTService.deletePeriodTest(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<?> getResPeriodTest(@RequestBody  QueryResPeriodTestRequest request) {
        log.info("\u83b7\u53d6\u6d4b\u9a8c\u5217\u8868,"+ JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("getResPeriodTest param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // The list is wrapped by ResponsePageResultUtils for paging; an empty list still comes
        // back under SUCCESS.
        List<ResPeriodTestListDto> result = resPeriodTestTService.getResPeriodTest(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,ResponsePageResultUtils.build(result));

    }

    @Override
    public ResponseParams<Boolean> updateResPeriodTest(@RequestBody  EditResPeriodTestRequest request) {
        log.info("\u7f16\u8f91\u6d4b\u9a8c,"+ JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("updateResPeriodTest param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // A count of 0, such as an edit that matches no test, becomes false rather than an error
        // code.
        int result = resPeriodTestTService.updateResPeriodTest(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<Boolean> addPeriodTestDetail(@RequestBody  PeriodTestDetailListRequest request) {
        log.info("\u4e3a\u9636\u6bb5\u6027\u6d4b\u9a8c\u6dfb\u52a0\u9898\u76ee,"+ JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("addPeriodTestDetail param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }

        // The whole detail list goes to the service in one call, and any positive count reads as
        // true, whether all of the questions were added or only some.
        int result = resPeriodTestTService.addPeriodTestDetail(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<Boolean> removeQuestionRequest(@RequestBody  RemoveQuestionRequest request) {
        log.info("\u5220\u9664\u9636\u6bb5\u6027\u6d4b\u9a8c\u9898\u76ee," + JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("RemoveQuestionRequest param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // Same count-to-flag rule as the other writes: more than zero rows gives true.
        int result = resPeriodTestTService.removeQuestionRequest(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }

    @Override
    public ResponseParams<ResPeriodTestDetailDto> getResPeriodTestQuestion(@RequestBody  QueryResPeriodTestQuestionRequest request) {
        log.info("\u83b7\u53d6\u9636\u6bb5\u6027\u6d4b\u9a8c\u9898\u76ee," + JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("getResPeriodTestQuestion param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // The service's result is passed back as is, so a null from the service still arrives
        // under SUCCESS.
        ResPeriodTestDetailDto result = resPeriodTestTService.getResPeriodTestQuestion(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result);

    }

    @Override
    public ResponseParams<ResPeriodTestDto> getResPeriodTestAllQuestion(@RequestBody  PeriodTestAllQuestionRequest request) {
        log.info("\u83b7\u53d6\u6307\u5b9a\u9636\u6bb5\u6027\u6d4b\u9a8c\u6240\u6709\u9898\u76ee," + JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)){
            log.info("getResPeriodTestAllQuestion param error,{}",checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR,null);
        }
        // Only the test id is passed on, not the whole request.
        ResPeriodTestDto result = resPeriodTestTService.getResPeriodTestAllQuestion(request.getTestId());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result);

    }

    @Override
    @EnableValidate
    public ResponseParams<Boolean> updateTestQuestionOrder(@RequestBody  OrderQuestionRequest request) {
        log.info("\u9636\u6bb5\u6027\u6d4b\u9a8c\u9898\u76ee\u4e0a\u4e0b\u79fb\u52a8," + JSONObject.toJSONString(request));
        // Moving a question returns true only when the service reports at least one updated row.
        int result = resPeriodTestTService.updateTestQuestionOrder(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result>0);
    }



}
