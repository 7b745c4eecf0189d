/*
 * Holds the optional filters for a paged list of missions joined with their levels: level code,
 * mission type code, mission name and code, usage scene, and a free search term. Paging state
 * comes from the PageDto parent. equals, hashCode and toString read only the six fields declared
 * in this class. Every field may be null, and no filter value is checked here.
 */
package com.garraro.resource.dto.request.mission;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("关卡及关联等级列表查询入参")
public class GetMissionLevelListRequest extends PageDto implements Serializable {

	/**
	 * Changing this id stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = -8465207607566837088L;
	@ApiModelProperty(notes = "等级code", required = false)
	private String levelCode;

	/**
	 * Type codes travel as text, so "2" and " 2" are different values to equals and hashCode.
	 */
	@ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测", required = false)
	private String missionType;

	@ApiModelProperty(notes = "关卡名称", required = false)
	private String missionName;

	@ApiModelProperty(notes = "关卡编码", required = false)
	private String missionCode;
	
	@ApiModelProperty(notes = "使用场景 （课程：COURSE，绘本馆PICTUREBOOK,考试：EXAM,测试：TEST,关卡：MISSION,商品: GOODS）", required = false)
	private String applyType;
	
	/**
	 * This is independent of missionName: setting one does not set the other, and equals checks
	 * each on its own.
	 */
	@ApiModelProperty(notes = "搜索名称（注：支持等级名称，关卡名称模糊匹配，及关卡类型名称精确匹配）")
	private String searchName;
	public String getLevelCode() {
		return levelCode;
	}

	public String getMissionType() {
		return missionType;
	}

	public String getMissionName() {
		return missionName;
	}

	public String getMissionCode() {
		return missionCode;
	}

	public String getApplyType() {
		return applyType;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public void setMissionType(String missionType) {
		this.missionType = missionType;
	}

	public void setMissionName(String missionName) {
		this.missionName = missionName;
	}

	public void setMissionCode(String missionCode) {
		this.missionCode = missionCode;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	@Override
	public String toString() {
		// Only the fields declared here are printed, so two logged requests that look identical
		// may still differ in inherited paging state.
		return "GetMissionLevelListRequest(levelCode=" + getLevelCode() + ", missionType=" + getMissionType()
				+ ", missionName=" + getMissionName() + ", missionCode=" + getMissionCode() + ", applyType="
				+ getApplyType() + ", searchName=" + getSearchName() + ")";
	}

	/**
	 * super.equals is never called, so two requests with the same six filters but different
	 * inherited state compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GetMissionLevelListRequest))
			return false;
		GetMissionLevelListRequest other = (GetMissionLevelListRequest) o;
		// The type check is delegated to the other side's canEqual, so a subclass that narrows
		// canEqual is not equal to a plain instance in either direction.
		if (!other.canEqual((Object) this))
			return false;
		Object this$levelCode = getLevelCode(), other$levelCode = other.getLevelCode();
		if ((this$levelCode == null) ? (other$levelCode != null) : !this$levelCode.equals(other$levelCode))
			return false;
		Object this$missionType = getMissionType(), other$missionType = other.getMissionType();
		if ((this$missionType == null) ? (other$missionType != null) : !this$missionType.equals(other$missionType))
			return false;
		Object this$missionName = getMissionName(), other$missionName = other.getMissionName();
		if ((this$missionName == null) ? (other$missionName != null) : !this$missionName.equals(other$missionName))
			return false;
		Object this$missionCode = getMissionCode(), other$missionCode = other.getMissionCode();
		if ((this$missionCode == null) ? (other$missionCode != null) : !this$missionCode.equals(other$missionCode))
			return false;
		Object this$applyType = getApplyType(), other$applyType = other.getApplyType();
		if ((this$applyType == null) ? (other$applyType != null) : !this$applyType.equals(other$applyType))
			return false;
		Object this$searchName = getSearchName(), other$searchName = other.getSearchName();
		return !((this$searchName == null) ? (other$searchName != null) : !this$searchName.equals(other$searchName));
	}

	/**
	 * This overrides the parent's hook, so only instances of this class or its subclasses pass the
	 * check in equals.
	 */
	@Override
	protected boolean canEqual(Object other) {
		return other instanceof GetMissionLevelListRequest;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $levelCode = getLevelCode();
		// This uses the same 59 and 43 scheme over six fields. int overflow wraps silently, which
		// does not break the hash contract.
		result = result * 59 + (($levelCode == null) ? 43 : $levelCode.hashCode());
		Object $missionType = getMissionType();
		result = result * 59 + (($missionType == null) ? 43 : $missionType.hashCode());
		Object $missionName = getMissionName();
		result = result * 59 + (($missionName == null) ? 43 : $missionName.hashCode());
		Object $missionCode = getMissionCode();
		result = result * 59 + (($missionCode == null) ? 43 : $missionCode.hashCode());
		Object $applyType = getApplyType();
		result = result * 59 + (($applyType == null) ? 43 : $applyType.hashCode());
		Object $searchName = getSearchName();
		return result * 59 + (($searchName == null) ? 43 : $searchName.hashCode());
	}

}
