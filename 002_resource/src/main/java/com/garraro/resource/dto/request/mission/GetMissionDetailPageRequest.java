/*
 * Carries the four inputs for loading the detail page of a staged quiz or exam mission: a user id,
 * an iOS flag, and the mission's id and code. Callers fill it through setters. equals and hashCode
 * compare the four fields by value in the same order, so two requests with the same values act as
 * one key in hash-based collections.
 */
package com.garraro.resource.dto.request.mission;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("查询阶段性测验、考试详情页")
public class GetMissionDetailPageRequest implements Serializable {
	/**
	 * A fixed version id keeps earlier Java-serialized instances readable while the field set
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(notes = "用户id", required = true)
	private String uid;
	
	/**
	 * This is an Integer, so it may be null, and nothing here checks that it is 0 or 1.
	 */
	@ApiModelProperty(notes = "登录系统是否为IOS(0不是,1是)", required = true)
	private Integer isIos;
	
	@ApiModelProperty(notes = "关卡id", required = true)
	private Long missionId;
	
	@ApiModelProperty(notes = "关卡code", required = true)
	private String missionCode;

	public String getUid() {
		return uid;
	}

	public Integer getIsIos() {
		return isIos;
	}

	public Long getMissionId() {
		return missionId;
	}

	public String getMissionCode() {
		return missionCode;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setIsIos(Integer isIos) {
		this.isIos = isIos;
	}

	public void setMissionId(Long missionId) {
		this.missionId = missionId;
	}

	public void setMissionCode(String missionCode) {
		this.missionCode = missionCode;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GetMissionDetailPageRequest))
			return false;
		GetMissionDetailPageRequest other = (GetMissionDetailPageRequest) o;
		// Asking the other object's canEqual keeps equality symmetric if a subclass narrows it.
		if (!other.canEqual((Object) this))
			return false;
		Object this$uid = getUid(), other$uid = other.getUid();
		// Two nulls count as equal, and a null on only one side returns false at once, skipping
		// the later fields.
		if ((this$uid == null) ? (other$uid != null) : !this$uid.equals(other$uid))
			return false;
		Object this$isIos = getIsIos(), other$isIos = other.getIsIos();
		if ((this$isIos == null) ? (other$isIos != null) : !this$isIos.equals(other$isIos))
			return false;
		Object this$missionId = getMissionId(), other$missionId = other.getMissionId();
		if ((this$missionId == null) ? (other$missionId != null) : !this$missionId.equals(other$missionId))
			return false;
		Object this$missionCode = getMissionCode(), other$missionCode = other.getMissionCode();
		return !((this$missionCode == null) ? (other$missionCode != null) : !this$missionCode.equals(other$missionCode));
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof GetMissionDetailPageRequest;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $uid = getUid();
		// Each step multiplies by 59 and adds the field's hash, or 43 for null. With all four
		// fields null this gives 102, 6061, 357642 and finally 21100921.
		result = result * 59 + (($uid == null) ? 43 : $uid.hashCode());
		Object $isIos = getIsIos();
		result = result * 59 + (($isIos == null) ? 43 : $isIos.hashCode());
		Object $missionId = getMissionId();
		result = result * 59 + (($missionId == null) ? 43 : $missionId.hashCode());
		Object $missionCode = getMissionCode();
		result = result * 59 + (($missionCode == null) ? 43 : $missionCode.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		return "GetMissionDetailPageRequest(uid=" + getUid() + ", isIos=" + getIsIos() + ", missionId=" + getMissionId()
				+ ", missionCode=" + getMissionCode() + ")";
	}

}
