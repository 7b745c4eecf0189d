/*
 * Carries the icon groups a mission map uses, both as one map keyed by mission type code and as
 * five separate lists, one for each kind of mission its field names. Every field is a plain
 * reference that is set and read through accessors with no checks, so any of them may be null.
 * Equality, hashing and the text form each walk the same seven fields in the same order. Each
 * treats two nulls as equal, and hashing counts a null as 43.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable with no custom logic, so when an instance is written, the map, the lists and their
 * elements must themselves be serializable; they are written in whatever implementation the
 * setters were given.
 */
@ApiModel(value = "关卡图标集合")
public class MissionIcoDto implements Serializable {
    /**
     * Fixed so that streams written by one build can be read by another; changing it makes
     * instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 8890744102993145660L;

    @ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测")
    private Integer missionType;

    /**
     * Keyed by the same type codes as missionType's annotation. Nothing here keeps this map in
     * step with the five lists below, so a caller may fill either form, or both.
     */
    @ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测")
    private Map<Integer, List<IcoGroupDto>> icoGroupMap;//关卡类型--关卡图标组关系

    @ApiModelProperty(notes = "课程图标组")
    private List<IcoGroupDto> courseIcoGroupList;

    @ApiModelProperty(notes = "考试图标组")
    private List<IcoGroupDto> examIcoGroupList;

    @ApiModelProperty(notes = "测验图标组")
    private List<IcoGroupDto> testIcoGroupList;

    @ApiModelProperty(notes = "蓝思图标组")
    private List<IcoGroupDto> lexileIcoGroupList;

    @ApiModelProperty(notes = "隐藏关卡(绘本)图标组")
    private List<IcoGroupDto> hideIcoGroupList;


    public Integer getMissionType() {
        return missionType;
    }

    /**
     * Returns the stored map itself, not a copy, so changes a caller makes to it show up in this
     * object and change its hashCode; an instance used as a hash key must not be changed that way
     * while stored.
     */
    public Map<Integer, List<IcoGroupDto>> getIcoGroupMap() {
        return icoGroupMap;
    }

    public List<IcoGroupDto> getCourseIcoGroupList() {
        return courseIcoGroupList;
    }

    public List<IcoGroupDto> getExamIcoGroupList() {
        return examIcoGroupList;
    }

    public List<IcoGroupDto> getTestIcoGroupList() {
        return testIcoGroupList;
    }

    public List<IcoGroupDto> getLexileIcoGroupList() {
        return lexileIcoGroupList;
    }

    public List<IcoGroupDto> getHideIcoGroupList() {
        return hideIcoGroupList;
    }

    public void setMissionType(Integer missionType) {
        this.missionType = missionType;
    }

    /**
     * Keeps the caller's reference as given, with no copy or null check; null is accepted and read
     * back as null.
     */
    public void setIcoGroupMap(Map<Integer, List<IcoGroupDto>> icoGroupMap) {
        this.icoGroupMap = icoGroupMap;
    }

    public void setCourseIcoGroupList(List<IcoGroupDto> courseIcoGroupList) {
        this.courseIcoGroupList = courseIcoGroupList;
    }

    public void setExamIcoGroupList(List<IcoGroupDto> examIcoGroupList) {
        this.examIcoGroupList = examIcoGroupList;
    }

    public void setTestIcoGroupList(List<IcoGroupDto> testIcoGroupList) {
        this.testIcoGroupList = testIcoGroupList;
    }

    public void setLexileIcoGroupList(List<IcoGroupDto> lexileIcoGroupList) {
        this.lexileIcoGroupList = lexileIcoGroupList;
    }

    public void setHideIcoGroupList(List<IcoGroupDto> hideIcoGroupList) {
        this.hideIcoGroupList = hideIcoGroupList;
    }




    /**
     * Equal only when all seven fields match in turn, each by a null-safe equals, returning false
     * at the first mismatch. The map compares by its entries regardless of iteration order, while
     * each list compares element by element in order, so the same groups in a different order make
     * two objects unequal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionIcoDto)) return false;
        final MissionIcoDto other = (MissionIcoDto) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // demand its own type then stays symmetric when compared with a plain instance.
        if (!other.canEqual((Object) this)) return false;
        final Object this$missionType = this.getMissionType();
        final Object other$missionType = other.getMissionType();
        if (this$missionType == null ? other$missionType != null : !this$missionType.equals(other$missionType))
            return false;
        final Object this$icoGroupMap = this.getIcoGroupMap();
        final Object other$icoGroupMap = other.getIcoGroupMap();
        if (this$icoGroupMap == null ? other$icoGroupMap != null : !this$icoGroupMap.equals(other$icoGroupMap))
            return false;
        final Object this$courseIcoGroupList = this.getCourseIcoGroupList();
        final Object other$courseIcoGroupList = other.getCourseIcoGroupList();
        if (this$courseIcoGroupList == null ? other$courseIcoGroupList != null : !this$courseIcoGroupList.equals(other$courseIcoGroupList))
            return false;
        final Object this$examIcoGroupList = this.getExamIcoGroupList();
        final Object other$examIcoGroupList = other.getExamIcoGroupList();
        if (this$examIcoGroupList == null ? other$examIcoGroupList != null : !this$examIcoGroupList.equals(other$examIcoGroupList))
            return false;
        final Object this$testIcoGroupList = this.getTestIcoGroupList();
        final Object other$testIcoGroupList = other.getTestIcoGroupList();
        if (this$testIcoGroupList == null ? other$testIcoGroupList != null : !this$testIcoGroupList.equals(other$testIcoGroupList))
            return false;
        final Object this$lexileIcoGroupList = this.getLexileIcoGroupList();
        final Object other$lexileIcoGroupList = other.getLexileIcoGroupList();
        if (this$lexileIcoGroupList == null ? other$lexileIcoGroupList != null : !this$lexileIcoGroupList.equals(other$lexileIcoGroupList))
            return false;
        final Object this$hideIcoGroupList = this.getHideIcoGroupList();
        final Object other$hideIcoGroupList = other.getHideIcoGroupList();
        if (this$hideIcoGroupList == null ? other$hideIcoGroupList != null : !this$hideIcoGroupList.equals(other$hideIcoGroupList))
            return false;
        return true;
    }

    /**
     * Hook for the check in equals; a subclass that adds fields to equality should override it to
     * accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MissionIcoDto;
    }

    /**
     * Folds each field into an int as result*59 plus the field's hash, or plus 43 when the field
     * is null. With missionType and icoGroupMap both null, the first two steps give 1*59+43=102
     * and then 102*59+43=6061, and later steps may wrap past the int range without error. Any
     * field added to equals must be added here too, or equal objects could hash differently.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $missionType = this.getMissionType();
        result = result * PRIME + ($missionType == null ? 43 : $missionType.hashCode());
        final Object $icoGroupMap = this.getIcoGroupMap();
        result = result * PRIME + ($icoGroupMap == null ? 43 : $icoGroupMap.hashCode());
        final Object $courseIcoGroupList = this.getCourseIcoGroupList();
        result = result * PRIME + ($courseIcoGroupList == null ? 43 : $courseIcoGroupList.hashCode());
        final Object $examIcoGroupList = this.getExamIcoGroupList();
        result = result * PRIME + ($examIcoGroupList == null ? 43 : $examIcoGroupList.hashCode());
        final Object $testIcoGroupList = this.getTestIcoGroupList();
        result = result * PRIME + ($testIcoGroupList == null ? 43 : $testIcoGroupList.hashCode());
        final Object $lexileIcoGroupList = this.getLexileIcoGroupList();
        result = result * PRIME + ($lexileIcoGroupList == null ? 43 : $lexileIcoGroupList.hashCode());
        final Object $hideIcoGroupList = this.getHideIcoGroupList();
        result = result * PRIME + ($hideIcoGroupList == null ? 43 : $hideIcoGroupList.hashCode());
        return result;
    }

    /**
     * Null fields print as the word null, and the map and lists print through their own toString.
     */
    public String toString() {
        return "MissionIcoDto(missionType=" + this.getMissionType() + ", icoGroupMap=" + this.getIcoGroupMap() + ", courseIcoGroupList=" + this.getCourseIcoGroupList() + ", examIcoGroupList=" + this.getExamIcoGroupList() + ", testIcoGroupList=" + this.getTestIcoGroupList() + ", lexileIcoGroupList=" + this.getLexileIcoGroupList() + ", hideIcoGroupList=" + this.getHideIcoGroupList() + ")";
    }
}
