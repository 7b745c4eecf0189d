/*
 * Exposes the lexile evaluation operations (evaluations, their questions, file import and lookups)
 * as Spring REST endpoints. Most body-based methods log the request as JSON, run ValidationUtils
 * on it and stop with PARAM_ERROR if it returns a message; otherwise they delegate to the
 * transactional LexileEvaluationTService and wrap the outcome with ResponseParamUtils. Write
 * operations turn the service's int count into a Boolean "count > 0", while single-record lookups
 * by id or level code map a null result to DATA_NOT_EXISTED. modifyLexileEvaluationInf alone skips
 * the service and writes through LexileEvaluationMapper directly.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.LexileEvaluationService;
import com.garraro.resource.domain.LexileEvaluation;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileEvaluationListDto;
import com.garraro.resource.dto.LexileEvaluationPageDto;
import com.garraro.resource.dto.LexileEvaluationQuestionDto;
import com.garraro.resource.dto.request.lexile.DeleteLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.FindLexileQuestionItemRequest;
import com.garraro.resource.dto.request.lexile.LexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.ModifyLexileEvaluationInfRequest;
import com.garraro.resource.dto.request.lexile.SaveLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.SelectOneLexileQuestionsRequest;
import com.garraro.resource.mapper.LexileEvaluationMapper;
import com.garraro.resource.service.transactional.LexileEvaluationTService;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.resource.utils.ValidationUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Being a RestController, each returned ResponseParams is written as the response body; the
 * request mappings come from the LexileEvaluationService interface.
 */
@RestController
public class LexileEvaluationServiceImpl implements LexileEvaluationService {

	private static final Logger log = LogManager.getLogger(LexileEvaluationServiceImpl.class);

	/**
	 * Receives nearly every call from this controller; the methods here add only validation,
	 * logging and response wrapping around it.
	 */
	@Autowired
	LexileEvaluationTService lexileService;
	/**
	 * Used only by modifyLexileEvaluationInf, which bypasses the service layer.
	 */
	@Autowired
	private LexileEvaluationMapper lexileEvalMapper;

	/**
	 * 添加蓝思评测基本内容
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> saveLexileEvaluation(@RequestBody SaveLexileEvaluationRequest request) {
		// The request is serialised before validation, so invalid requests are logged in full too.
		log.info("添加蓝思评测基本内容：{}", JSONObject.toJSONString(request));
		// A non-empty string from the validator means the request failed its checks; an empty or
		// null string lets the call proceed.
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("saveLexileEvaluation param error,{}", checkResult);
			// The validation message is only logged; the caller receives PARAM_ERROR with null
			// data and no reason.
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		int result = lexileService.addLexileEvaluation(request);
		// The code is SUCCESS even when nothing was written: a count of 1 gives data true, a count
		// of 0 gives SUCCESS with false, so callers must read the data flag.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 获取蓝思评测所有列表
	 *
	 * @return
	 */
	@Override
	public ResponseParams<List<LexileEvaluationListDto>> getAllLexileInfo() {
		log.info("获取蓝思评测列表");
		// No parameters and no validation; the service's list is returned unchanged under SUCCESS.
		List<LexileEvaluationListDto> result = lexileService.getAllLexileEvaluation();
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 添加蓝思评测-题目具体内容
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> saveLexiLeEvaluationDetail(@RequestBody LexileEvaluationQuestionRequest request) {
		log.info("添加蓝思评测详情：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("saveLexiLeEvaluationDetail param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		// Same validate, delegate and "count > 0" pattern as saveLexileEvaluation, applied to a
		// single question.
		int result = lexileService.saveLexiLeEvaluationDetail(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 编辑蓝思评测属性值
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> updateLexiLeEvaluationProperty(@RequestBody EditLexileEvaluationRequest request) {
		log.info("编辑蓝思评测属性值：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("updateLexiLeEvaluationProperty param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		// Updates evaluation properties; a zero count still yields SUCCESS with data false.
		int result = lexileService.updateLexiLeEvaluationProperty(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 编辑蓝思评测-题目具体内容
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> editLexiLeEvaluationDetail(@RequestBody EditLexileEvaluationQuestionRequest request) {
		log.info("编辑蓝思题目详情：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("editLexiLeEvaluationDetail param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		int result = lexileService.editLexiLeEvaluationDetail(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 删除蓝思评测-题目具体内容
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> deleteLexiLeEvaluationDetail(@RequestBody DeleteLexileEvaluationQuestionRequest request) {
		log.info("删除蓝思题目详情：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("deleteLexiLeEvaluationDetail param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		// A delete that matches no rows returns SUCCESS with false rather than an error code.
		int result = lexileService.deleteLexiLeEvaluationDetail(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 查询单个蓝思评测-题目具体内容
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<LexileEvaluationQuestionDto> queryLexiLeEvaluationDetail(@RequestBody FindLexileQuestionItemRequest request) {
		log.info("查询单个蓝思题目详情：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("queryLexiLeEvaluationDetail param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		// Unlike the id-based lookups further down, a null result here is still reported as
		// SUCCESS with null data.
		LexileEvaluationQuestionDto result = lexileService.queryLexiLeEvaluationDetail(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	/**
	 * 导入蓝思评测
	 *
	 * @param file
	 * @param evaluationId
	 * @return
	 */
	@Override
	public ResponseParams<Boolean> importLexileEvaluation(@RequestParam("file") MultipartFile file,
			@RequestParam("evaluationId") String evaluationId) {
		// No logging or validation before delegating; the evaluation id arrives as a String here,
		// whereas the other endpoints take numeric ids.
		int result = lexileService.importLexileEvaluation(file, evaluationId);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	/**
	 * 查看评测题目列表
	 *
	 * @param request
	 * @return
	 */
	@Override
	public ResponseParams<LexileEvaluationPageDto> getOneLexileQuestions(@RequestBody SelectOneLexileQuestionsRequest request) {
		log.info("查看评测题目列表：{}", JSONObject.toJSONString(request));
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("getOneLexileQuestions param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}
		// The request carries the selection (and presumably paging) criteria; the page object from
		// the service is returned as is.
		LexileEvaluationPageDto result = lexileService.getOneLexileQuestions(request);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}
	
	@Override
	public ResponseParams<LexileEvaluationDto> getEvaluationByLevelCode(@RequestParam(value = "levelCode", required = true) String levelCode) {
		
		LexileEvaluationDto eva = this.lexileService.selectByLevelCode(levelCode);
		
		// A null from the service becomes DATA_NOT_EXISTED, still with null data; any non-null
		// evaluation is SUCCESS.
		return ResponseParamUtils.build(Objects.isNull(eva) ? CommonRetCode.DATA_NOT_EXISTED : CommonRetCode.SUCCESS, eva);
	}

	@Override
	public ResponseParams<Integer> countEvaluationQuestiones(@RequestParam(value = "evaluationId", required = true) Long evaluationId) {
		
		// The service's count is returned directly under SUCCESS, with no not-found case: an
		// evaluation without questions simply reports its count.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, this.lexileService.countEvaluationQuestiones(evaluationId));
	}

	@Override
	public ResponseParams<LexileEvaluationDto> getEvaluationDetailById(@RequestParam(value = "id", required = true) Long id) {
		
		// Same null-to-DATA_NOT_EXISTED mapping as the level-code lookup, but through the detail
		// query.
		LexileEvaluationDto eva = this.lexileService.selectDetailById(id);
		
		return ResponseParamUtils.build(Objects.isNull(eva) ? CommonRetCode.DATA_NOT_EXISTED : CommonRetCode.SUCCESS, eva);
	}

	@Override
	public ResponseParams<LexileEvaluationDto> getEvaluationDetailByLevelCode(@RequestParam(value = "levelCode", required = true) String levelCode) {
		
		LexileEvaluationDto eva = this.lexileService.selectDetailByLevelCode(levelCode);
		
		return ResponseParamUtils.build(Objects.isNull(eva) ? CommonRetCode.DATA_NOT_EXISTED : CommonRetCode.SUCCESS, eva);
	}

	@Override
	public ResponseParams<LexileEvaluationQuestionDto> getQuestionDetail(@RequestParam(value = "questionId", required = true) Long questionId) {
		
		// A missing question gives DATA_NOT_EXISTED; a found one gives SUCCESS with the question
		// detail.
		LexileEvaluationQuestionDto result = this.lexileService.getQuestionDetail(questionId);
		
		return ResponseParamUtils.build(Objects.isNull(result) ? CommonRetCode.DATA_NOT_EXISTED : CommonRetCode.SUCCESS, result);
	}

	@Override
	public ResponseParams<LexileEvaluationDto> getEvaluationById(@RequestParam(value = "id", required = true) Long id) {
		LexileEvaluationDto eva = this.lexileService.selectById(id);
		// Same mapping as the other lookups, written with nonNull and the branches swapped.
		return ResponseParamUtils.build(Objects.nonNull(eva) ? CommonRetCode.SUCCESS : CommonRetCode.DATA_NOT_EXISTED , eva);
	}
	@Override
	@EnableValidate
	public ResponseParams<Boolean> modifyLexileEvaluationInf(@RequestBody ModifyLexileEvaluationInfRequest req) {
		// Logs through the request's toString rather than JSON, unlike the other endpoints.
		log.info("modifyLexileEvaluationInf --- req :{}",req);
		LexileEvaluation eval = new LexileEvaluation();
		// Spring copies each readable request property onto a same-named writable property of the
		// entity; entity fields with no counterpart stay at their defaults.
		BeanUtils.copyProperties(req, eval);
		// The returned row count drives the result: one updated row gives true, no matching
		// primary key gives SUCCESS with false.
		int count = lexileEvalMapper.updateByPrimaryKeySelective(eval );
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, count > 0);
	}
}
