/*
 * Describes one mission entry in a map listing: its key, code, name, index, coordinate text, type
 * code and parent code, plus an optional nested entry of the same type in child. Fields are set
 * and read through plain accessors with no checks. Equality, hashing and the text form cover all
 * eight fields in declaration order. Because child is itself a MissionListDto, each of them
 * descends through the whole chain of nested entries.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "关卡列表信息")
public class MissionListDto implements Serializable {
    /**
     * Fixed so that serialized entries stay readable across builds; serializing an entry also
     * writes its whole child chain.
     */
    private static final long serialVersionUID = -2769967824361351859L;

    @ApiModelProperty(notes = "主键")
    private Long id;

    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    @ApiModelProperty(notes = "名称")
    private String missionName;

    @ApiModelProperty(notes = "序号")
    private Integer missionIndex;

    /**
     * Held as raw text; this class neither parses nor checks its format.
     */
    @ApiModelProperty(notes = "关卡在地图位置(坐标)")
    private String missionCoords;

    @ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测")
    private Integer missionType;

    /**
     * The requirement in the annotation is not enforced here; the setter accepts null for any
     * mission type.
     */
    @ApiModelProperty(notes = "父关卡(nature为神秘关卡不能为空)")
    private String parentCode;

    /**
     * Holds at most one nested entry, which may carry its own child, forming a singly linked chain
     * that ends at null. The chain must not loop back to an earlier entry, because equals,
     * hashCode and toString would then recurse until the stack overflows.
     */
    @ApiModelProperty(notes = "支线信息")
    private MissionListDto child;

    public Long getId() {
        return id;
    }

    public String getMissionCode() {
        return missionCode;
    }

    public String getMissionName() {
        return missionName;
    }

    public Integer getMissionIndex() {
        return missionIndex;
    }

    public String getMissionCoords() {
        return missionCoords;
    }

    public Integer getMissionType() {
        return missionType;
    }

    public String getParentCode() {
        return parentCode;
    }

    /**
     * Returns the nested entry itself, so changing it through this reference changes this entry's
     * equality and hash as well.
     */
    public MissionListDto getChild() {
        return child;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionIndex(Integer missionIndex) {
        this.missionIndex = missionIndex;
    }

    public void setMissionCoords(String missionCoords) {
        this.missionCoords = missionCoords;
    }

    public void setMissionType(Integer missionType) {
        this.missionType = missionType;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setChild(MissionListDto child) {
        this.child = child;
    }

    /**
     * Compares id first and then the other fields, returning false at the first mismatch. A null
     * field matches only a null field, so two entries with null ids and otherwise identical fields
     * are equal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionListDto)) return false;
        final MissionListDto other = (MissionListDto) o;
        // The other object must accept this one too, which keeps equality symmetric if a subclass
        // narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$missionCode = this.getMissionCode();
        final Object other$missionCode = other.getMissionCode();
        if (this$missionCode == null ? other$missionCode != null : !this$missionCode.equals(other$missionCode))
            return false;
        final Object this$missionName = this.getMissionName();
        final Object other$missionName = other.getMissionName();
        if (this$missionName == null ? other$missionName != null : !this$missionName.equals(other$missionName))
            return false;
        final Object this$missionIndex = this.getMissionIndex();
        final Object other$missionIndex = other.getMissionIndex();
        if (this$missionIndex == null ? other$missionIndex != null : !this$missionIndex.equals(other$missionIndex))
            return false;
        final Object this$missionCoords = this.getMissionCoords();
        final Object other$missionCoords = other.getMissionCoords();
        if (this$missionCoords == null ? other$missionCoords != null : !this$missionCoords.equals(other$missionCoords))
            return false;
        final Object this$missionType = this.getMissionType();
        final Object other$missionType = other.getMissionType();
        if (this$missionType == null ? other$missionType != null : !this$missionType.equals(other$missionType))
            return false;
        final Object this$parentCode = this.getParentCode();
        final Object other$parentCode = other.getParentCode();
        if (this$parentCode == null ? other$parentCode != null : !this$parentCode.equals(other$parentCode))
            return false;
        final Object this$child = this.getChild();
        final Object other$child = other.getChild();
        // Recurses into child's equals, so two entries are equal only if their chains match entry
        // by entry and have the same depth.
        if (this$child == null ? other$child != null : !this$child.equals(other$child)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MissionListDto;
    }

    /**
     * Uses the same field order as equals, as result*59 plus each field's hash, or 43 for null. A
     * null id gives 1*59+43=102 after the first step. child's hash is computed recursively, so the
     * cost grows with the length of the chain.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $missionCode = this.getMissionCode();
        result = result * PRIME + ($missionCode == null ? 43 : $missionCode.hashCode());
        final Object $missionName = this.getMissionName();
        result = result * PRIME + ($missionName == null ? 43 : $missionName.hashCode());
        final Object $missionIndex = this.getMissionIndex();
        result = result * PRIME + ($missionIndex == null ? 43 : $missionIndex.hashCode());
        final Object $missionCoords = this.getMissionCoords();
        result = result * PRIME + ($missionCoords == null ? 43 : $missionCoords.hashCode());
        final Object $missionType = this.getMissionType();
        result = result * PRIME + ($missionType == null ? 43 : $missionType.hashCode());
        final Object $parentCode = this.getParentCode();
        result = result * PRIME + ($parentCode == null ? 43 : $parentCode.hashCode());
        final Object $child = this.getChild();
        result = result * PRIME + ($child == null ? 43 : $child.hashCode());
        return result;
    }

    /**
     * Nests child's text inside this entry's text, so a chain of three entries prints as three
     * nested MissionListDto(...) groups, with the last child shown as null.
     */
    public String toString() {
        return "MissionListDto(id=" + this.getId() + ", missionCode=" + this.getMissionCode() + ", missionName=" + this.getMissionName() + ", missionIndex=" + this.getMissionIndex() + ", missionCoords=" + this.getMissionCoords() + ", missionType=" + this.getMissionType() + ", parentCode=" + this.getParentCode() + ", child=" + this.getChild() + ")";
    }
}
