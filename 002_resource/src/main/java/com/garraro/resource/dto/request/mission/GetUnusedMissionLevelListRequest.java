/*
 * Holds optional filters for listing missions, with their level details, that are not yet in use:
 * level code, mission type code, mission name, mission code and usage scene. It is a plain
 * serializable bean with no parent class, so callers set the fields they need and leave the rest
 * null. equals and hashCode compare all five fields by value in declaration order.
 */
package com.garraro.resource.dto.request.mission;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@Api("查询未使用的关卡（包含等级信息）列表")
public class GetUnusedMissionLevelListRequest implements Serializable{

	/** 
	* serialVersionUID 
	*/ 
	private static final long serialVersionUID = 250221251911131937L;

	@ApiModelProperty(notes = "等级code", required = false)
	private String levelCode;

	/**
	 * The type is a code carried as text, and equals compares it character for character with no
	 * numeric normalising.
	 */
	@ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测", required = false)
	private String missionType;

	@ApiModelProperty(notes = "关卡名称", required = false)
	private String missionName;

	@ApiModelProperty(notes = "关卡编码", required = false)
	private String missionCode;
	
	/**
	 * The usage scene is free text here, so an unlisted or differently cased value is stored and
	 * compared exactly as given.
	 */
	@ApiModelProperty(notes = "使用场景 （课程：COURSE，绘本馆PICTUREBOOK,考试：EXAM,测试：TEST,关卡：MISSION,商品: GOODS）", required = false)
	private String applyType;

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
	
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GetUnusedMissionLevelListRequest))
			return false;
		GetUnusedMissionLevelListRequest other = (GetUnusedMissionLevelListRequest) o;
		// The other side's canEqual is consulted so that equality stays symmetric with any
		// subclass that narrows it.
		if (!other.canEqual((Object) this))
			return false;
		Object this$levelCode = getLevelCode(), other$levelCode = other.getLevelCode();
		// A null field equals only another null, and the first mismatch returns false without
		// checking the later fields.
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
		return !((this$applyType == null) ? (other$applyType != null) : !this$applyType.equals(other$applyType));
	}

	protected boolean canEqual(Object other) {
		return other instanceof GetUnusedMissionLevelListRequest;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $levelCode = getLevelCode();
		// Each step multiplies by 59 and adds the field hash, or 43 for null. levelCode "A" (hash
		// 65) with the other four null gives 124, 7359, 434224, 25619259 and finally 1511536324.
		result = result * 59 + (($levelCode == null) ? 43 : $levelCode.hashCode());
		Object $missionType = getMissionType();
		result = result * 59 + (($missionType == null) ? 43 : $missionType.hashCode());
		Object $missionName = getMissionName();
		result = result * 59 + (($missionName == null) ? 43 : $missionName.hashCode());
		Object $missionCode = getMissionCode();
		result = result * 59 + (($missionCode == null) ? 43 : $missionCode.hashCode());
		Object $applyType = getApplyType();
		return result * 59 + (($applyType == null) ? 43 : $applyType.hashCode());
	}
	
	@Override
	public String toString() {
		// The five filters are listed by name, and a null prints as the word null.
		return "GetUnusedMissionLevelListRequest(levelCode=" + getLevelCode() + ", missionType=" + getMissionType()
				+ ", missionName=" + getMissionName() + ", missionCode=" + getMissionCode() + ", applyType="
				+ getApplyType() + ")";
	}


}
