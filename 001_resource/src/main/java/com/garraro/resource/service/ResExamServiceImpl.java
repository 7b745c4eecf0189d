/*
 * Exposes create, delete, edit and query operations for exams and for the question entries inside
 * an exam, as Spring REST endpoints. Each method logs the request serialized with fastjson. All
 * but the reordering method then run ValidationUtils.validateEntity and stop with PARAM_ERROR and
 * null data when it returns a non-empty message. Otherwise the work goes to the injected
 * ResExamTService and its result is wrapped in a SUCCESS response. The only state held is that
 * service and a static logger, so calls have no required order here.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.ResExamService;
import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.ResExamDto;
import com.garraro.resource.dto.ResExamListDto;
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
import com.garraro.resource.service.transactional.ResExamTService;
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
public class ResExamServiceImpl implements ResExamService {

    private static final Logger log = LogManager.getLogger(ResExamServiceImpl.class);

    /**
     * Every endpoint delegates its actual persistence or lookup to this service; this class adds
     * only logging, validation and response wrapping.
     */
    @Autowired
    ResExamTService resExamTService;

    /**
     * 添加考试
     */
    @Override
    public ResponseParams<Boolean> saveResExam(@RequestBody SaveResExamRequest request) {
        // The log runs before validation, so rejected requests are recorded too, and toJSONString
        // serializes the whole request on every call.
        log.info("添加考试,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        // validateEntity signals failure by a non-empty message; both null and "" count as passing
        // because isNotEmpty is false for either.
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("saveResExam param error,{}", checkResult);
            // The failure text only goes to the log; callers get the generic PARAM_ERROR code with
            // null data, not the message.
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        int result = resExamTService.saveResExam(request);

        // The service returns an int count and success is result > 0, so 0 yields SUCCESS with
        // data false rather than an error code; for example a count of 1 gives true.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 删除考试
     */
    @Override
    public ResponseParams<Boolean> deleteResExam(@RequestBody DeleteResExamRequest request) {
        log.info("删除考试,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("deleteResExam param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // Only the id from the request reaches the service; any other request fields are ignored
        // here.
        int result = resExamTService.deleteResExam(request.getId());

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 编辑考试
     */
    @Override
    public ResponseParams<Boolean> updateResExam(@RequestBody EditResExamRequest request) {
        log.info("编辑考试,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("updateResExam param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        int result = resExamTService.updateResExam(request);

        // Same rule as the other writes: an update whose count comes back as 0 is still reported
        // as SUCCESS with false.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 获取考试
     */
    @Override
    public ResponseParams<?> queryResExam(@RequestBody QueryResExamRequest request) {
        log.info("获取考试,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("queryResExam param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // The request itself goes to the service, so any filter or paging fields it carries are
        // handled there.
        List<ResExamListDto> result = resExamTService.queryResExam(request);

        // The list is passed through ResponsePageResultUtils.build before wrapping, unlike the
        // detail queries, which return their DTO directly.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(result));
    }

    /**
     * 获取考试详情
     *
     * @param request examId
     */
    @Override
    public ResponseParams<ResExamDto> queryResExamDetail(@RequestBody ResExamAllQuestionRequest request) {
        log.info("获取考试详情,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("queryResExamDetail param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // Only examId is taken from the request for the lookup of the exam with its questions.
        ResExamDto result = resExamTService.queryResExamDetail(request.getExamId());
        // Whatever the service returns, including null, is sent with SUCCESS; no separate
        // not-found code is produced here.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * 添加考试详情
     */
    @Override
    public ResponseParams<Boolean> saveResExamDetail(@RequestBody SaveExamDetailListRequest request) {
        log.info("添加考试详情,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("saveResExamDetail param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // The whole list request is handed to the service, and success means its returned count is
        // above zero, not that every entry was saved.
        int result = resExamTService.saveResExamDetail(request);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 添加考试详情的属性
     */
    @Override
    public ResponseParams<Boolean> addExamDetailProperty(@RequestBody AddExamDtailPropertyRequest request) {
        log.info("添加考试详情属性,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("addExamDetailProperty param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // Adds properties to an existing exam detail entry; the outcome is again reduced to result
        // > 0.
        int result = resExamTService.addExamDetailProperty(request);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }

    /**
     * 删除考试详情
     */
    @Override
    public ResponseParams<Boolean> deleteResExamDetail(@RequestBody DeleteResExamDetailRequest request) {
        log.info("删除考试详情属性,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("deleteResExamDetail param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // Unlike deleteResExam, the full request object goes to the service rather than a single
        // id.
        int result = resExamTService.deleteResExamDetail(request);

        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }


    /**
     * 获取考试单个习题详情
     */
    @Override
    public ResponseParams<ResExamDetailDto> queryExamDetailQuestion(@RequestBody QueryResExamQuestionRequest request) {
        log.info("获取考试单个习题详情,"+JSONObject.toJSONString(request));
        String checkResult = ValidationUtils.validateEntity(request);
        if (StringUtils.isNotEmpty(checkResult)) {
            log.info("queryExamDetailQuestion param error,{}", checkResult);
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }

        // A single question entry of an exam is looked up from the request; as with the exam
        // detail, the DTO is returned unchanged under SUCCESS.
        ResExamDetailDto result = resExamTService.queryExamDetailQuestion(request);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * 考试题目上下移动
     */
    @Override
    public ResponseParams<Boolean> updateExamQuestionOrder(@RequestBody OrderQuestionRequest request) {
        log.info("考试题目上下移动,"+JSONObject.toJSONString(request));
        // The OrderQuestionRequest from the periodtest package goes straight to the service
        // without the validateEntity check that every other method performs.
        int result = resExamTService.updateExamQuestionOrder(request);

        // The move counts as done when the service reports more than zero affected rows.
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
    }
}
