/*
 * Web endpoints for send-goods activities that each follow the same order. Each one logs the
 * request as JSON and validates it with ValidationUtils. A non-empty validation message ends the
 * call with PARAM_ERROR and null data. Otherwise the call passes to ActivityTService and the
 * result is wrapped with SUCCESS. Save and update turn the service's int into a boolean, and the
 * list call wraps its rows with ResponsePageResultUtils.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.ActivityService;
import com.garraro.resource.dto.ActivitySendGoodsDto;
import com.garraro.resource.dto.PageDto;
import com.garraro.resource.dto.request.activity.EditActivitySendGoodsRequest;
import com.garraro.resource.dto.request.activity.FindActivityRequest;
import com.garraro.resource.dto.request.activity.SaveActivitySendGoodsRequest;
import com.garraro.resource.service.transactional.ActivityTService;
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
public class ActivityServiceImpl implements ActivityService {
	
	private static final Logger log = LogManager.getLogger(ActivityServiceImpl.class);

	@Autowired
	ActivityTService service;

	@Override
	public ResponseParams<Boolean> saveActivitySendGoods(@RequestBody SaveActivitySendGoodsRequest request) {
		log.info("添加活动接口：{}", JSONObject.toJSONString(request));

		// 参数校验
		String checkResult = ValidationUtils.validateEntity(request);
		// StringUtils.isNotEmpty is false for both null and "", so either one counts as passing
		// validation.
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("saveActivitySendGoods param error,{}", checkResult);
			// Data is null on a parameter error, so callers must check the code before reading it.
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}

		int result = service.saveActivitySendGoods(request);

		// A result of 1 gives true and 0 gives false, and the code is SUCCESS in both cases, so a
		// save that did nothing shows only as false data.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	@Override
	public ResponseParams<Boolean> udpateActivitySendGoods(@RequestBody EditActivitySendGoodsRequest request) {
		log.info("编辑活动接口：{}", JSONObject.toJSONString(request));

		// 参数校验
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("udpateActivitySendGoods param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}

		int result = service.updateActivitySendGoods(request);

		// This follows the same rule as save: above zero gives true, and otherwise the response is
		// still SUCCESS with false.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0);
	}

	@Override
	public ResponseParams<ActivitySendGoodsDto> selectActivityById(@RequestBody FindActivityRequest request) {
		log.info("获取指定活动接口：{}", JSONObject.toJSONString(request));

		// 参数校验
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("selectActivityById param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}

		ActivitySendGoodsDto result = service.selectActivityById(request);
		// There is no null check here, so whatever the service returns, including null, is sent
		// under SUCCESS.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	@Override
	public ResponseParams<?> selectAllActivity(@RequestBody PageDto request) {
		log.info("获取活动列表接口：{}", JSONObject.toJSONString(request));

		// 参数校验
		String checkResult = ValidationUtils.validateEntity(request);
		if (StringUtils.isNotEmpty(checkResult)) {
			log.info("selectAllActivity param error,{}", checkResult);
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
		}

		List<ActivitySendGoodsDto> result = service.selectAllActivity(request);
		// Only the list is passed to ResponsePageResultUtils.build, which wraps it in the page
		// result shape the caller receives.
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, ResponsePageResultUtils.build(result));

	}
}
