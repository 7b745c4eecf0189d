/*
 * Carries the filters for a paged mission report: level code, mission type and map index. The
 * model description says that leaving all of them empty means querying everything, but nothing in
 * this class applies that rule. Equality, hashing and printing use only these three fields and
 * ignore anything held by the PageDto parent.
 */
package com.garraro.resource.dto.request.mission;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("关卡报表请求参数(参数都为空时表示查询所有)")
public class GetMissionReportRequest extends PageDto {
	/**
	 * The language uses this id only if PageDto or another supertype is Serializable, since this
	 * class does not implement the interface itself.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(notes = "等级code")
	private String levelCode;
	
	@ApiModelProperty(notes = "关卡类型")
	private String missionType;

	/**
	 * The map index is kept as text, so "1" and "01" are distinct values to equals and hashCode.
	 */
	@ApiModelProperty(notes = "地图序号")
	private String mapIndex;

	public String getLevelCode() {
		return levelCode;
	}

	public String getMissionType() {
		return missionType;
	}

	public String getMapIndex() {
		return mapIndex;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public void setMissionType(String missionType) {
		this.missionType = missionType;
	}

	public void setMapIndex(String mapIndex) {
		this.mapIndex = mapIndex;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof GetMissionReportRequest))
			return false;
		GetMissionReportRequest other = (GetMissionReportRequest) o;
		// The check goes through the other object so that a subclass overriding canEqual cannot be
		// equal to this one in only one direction.
		if (!other.canEqual((Object) this))
			return false;
		Object this$levelCode = getLevelCode(), other$levelCode = other.getLevelCode();
		if ((this$levelCode == null) ? (other$levelCode != null) : !this$levelCode.equals(other$levelCode))
			return false;
		Object this$missionType = getMissionType(), other$missionType = other.getMissionType();
		if ((this$missionType == null) ? (other$missionType != null) : !this$missionType.equals(other$missionType))
			return false;
		Object this$mapIndex = getMapIndex(), other$mapIndex = other.getMapIndex();
		return !((this$mapIndex == null) ? (other$mapIndex != null) : !this$mapIndex.equals(other$mapIndex));
	}
	
	@Override
	protected boolean canEqual(Object other) {
		return other instanceof GetMissionReportRequest;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $levelCode = getLevelCode();
		// With all three fields null the hash is ((1*59+43)*59+43)*59+43, which is 357642.
		result = result * 59 + (($levelCode == null) ? 43 : $levelCode.hashCode());
		Object $missionType = getMissionType();
		result = result * 59 + (($missionType == null) ? 43 : $missionType.hashCode());
		Object $mapIndex = getMapIndex();
		result = result * 59 + (($mapIndex == null) ? 43 : $mapIndex.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "GetMissionReportRequest(levelCode=" + getLevelCode() + ", missionType=" + getMissionType()
				+ ", mapIndex=" + getMapIndex() + ")";
	}
}
