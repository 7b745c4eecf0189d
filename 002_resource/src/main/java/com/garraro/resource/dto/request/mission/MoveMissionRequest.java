/*
 * Describes one reordering step for a mission on a map: the mission id plus two optional Boolean
 * direction flags. One flag is for jumping to the top or bottom, and the other is for moving one
 * place up or down. It extends BaseRequest, but equals, hashCode and toString here use only these
 * three fields.
 */
package com.garraro.resource.dto.request.mission;

import com.garraro.resource.dto.request.BaseRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@ApiModel("地图关卡移动入参")
public class MoveMissionRequest extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 2870030350476984862L;

	/**
	 * This is a Boolean, so null is a third state, and equals treats null and false as different.
	 */
	@ApiModelProperty(notes = "置顶/置底：向上为true，向下为false")
	private Boolean topOrBottom;

	@ApiModelProperty(notes = "上下移动 : 向上为true，向下为false")
	private Boolean upOrDown;

	@NotNull
	@ApiModelProperty(notes = "关卡id", required = true)
	private Long id;

	public Boolean getTopOrBottom() {
		return topOrBottom;
	}

	public Boolean getUpOrDown() {
		return upOrDown;
	}

	public Long getId() {
		return id;
	}

	public void setTopOrBottom(Boolean topOrBottom) {
		this.topOrBottom = topOrBottom;
	}

	public void setUpOrDown(Boolean upOrDown) {
		this.upOrDown = upOrDown;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "MoveMissionRequest(topOrBottom=" + getTopOrBottom() + ", upOrDown=" + getUpOrDown() + ", id=" + getId()
				+ ")";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof MoveMissionRequest))
			return false;
		MoveMissionRequest other = (MoveMissionRequest) o;
		// The other object is asked first, so a subclass that narrows canEqual is never equal in
		// only one direction.
		if (!other.canEqual((Object) this))
			return false;
		Object this$topOrBottom = getTopOrBottom(), other$topOrBottom = other.getTopOrBottom();
		if ((this$topOrBottom == null) ? (other$topOrBottom != null) : !this$topOrBottom.equals(other$topOrBottom))
			return false;
		Object this$upOrDown = getUpOrDown(), other$upOrDown = other.getUpOrDown();
		if ((this$upOrDown == null) ? (other$upOrDown != null) : !this$upOrDown.equals(other$upOrDown))
			return false;
		Object this$id = getId(), other$id = other.getId();
		return !((this$id == null) ? (other$id != null) : !this$id.equals(other$id));
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof MoveMissionRequest;
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $topOrBottom = getTopOrBottom();
		// Boolean hashes are 1231 for true and 1237 for false. topOrBottom true, upOrDown null and
		// id 5 give 1290, then 76153, then 76153*59+5 = 4493032.
		result = result * 59 + (($topOrBottom == null) ? 43 : $topOrBottom.hashCode());
		Object $upOrDown = getUpOrDown();
		result = result * 59 + (($upOrDown == null) ? 43 : $upOrDown.hashCode());
		Object $id = getId();
		return result * 59 + (($id == null) ? 43 : $id.hashCode());
	}
}
