/*
 * Reads client metadata from the HTTP request bound to the current thread. The "enHeadParam"
 * header is Base64-decoded and then parsed as JSON into a HeadParamTl. Each field getter repeats
 * that whole decode and parse on every call. A failure at any stage gives an empty HeadParamTl or
 * an empty string instead of an exception. Callers must run on a thread where Spring has bound a
 * servlet request.
 */
package com.garraro.resource.config;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.util.Base64Util;
import com.garraro.frame.common.util.HeadParamTl;

import java.io.UnsupportedEncodingException;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 请求头参数工具类
 *
 */
public class HeadParamUtil {

	private static final Logger log = LogManager.getLogger(HeadParamUtil.class);

	private static final String EMPTY = "";

	/**
	 * A blank or undecodable header returns the fresh empty HeadParamTl. A parse exception also
	 * returns it, because the catch runs before the parsed value is assigned.
	 */
	public static HeadParamTl getHeadParamTl() {
		HeadParamTl headParamTl = new HeadParamTl();
		HttpServletRequest request = getHttpServletRequest();
		String enHeadParam = getStrFromBase64(request.getHeader("enHeadParam"));
		if (StringUtils.isBlank(enHeadParam)) {
			return headParamTl;
		}
		try {
			headParamTl = JSONObject.parseObject(enHeadParam, HeadParamTl.class);
			log.info("method HeadParamUtil.getHeadParamTl result:{}", headParamTl.toString());
		} catch (Exception e) {
			return headParamTl;
		}
		return headParamTl;
	}

	/**
	 * The cast to the servlet attribute type holds only on a thread serving a servlet request.
	 */
	private static HttpServletRequest getHttpServletRequest() {
		ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes();
		return requestAttributes.getRequest();
	}

	public static String getAuthorization() {
		return Optional.ofNullable(getHttpServletRequest().getHeader("Authorization")).orElse(EMPTY);
	}

	/**
	 * Blank input and decode failures of the two caught exception types all become the empty
	 * string, so the caller's blank check handles every one of them.
	 */
	private static String getStrFromBase64(String header) {
		if (StringUtils.isBlank(header)) {
			return EMPTY;
		}

		try {
			return Base64Util.decodeBase64StrNew(header);
		} catch (IllegalArgumentException | UnsupportedEncodingException ie) {
			return EMPTY;
		}
	}

	/**
	 * A null field comes back as an empty string, so these getters do not return null.
	 */
	public static String getChannelCode() {
		return Optional.ofNullable(getHeadParamTl().getChannelCode()).orElse(EMPTY);
	}

	public static String getClientRole() {
		return Optional.ofNullable(getHeadParamTl().getClientRole()).orElse(EMPTY);
	}

	public static String getClientType() {
		return Optional.ofNullable(getHeadParamTl().getClientType()).orElse(EMPTY);
	}

	public static String getDeviceNo() {
		return Optional.ofNullable(getHeadParamTl().getDeviceNo()).orElse(EMPTY);
	}

	public static String getResource() {
		return Optional.ofNullable(getHeadParamTl().getResource()).orElse(EMPTY);
	}

}
