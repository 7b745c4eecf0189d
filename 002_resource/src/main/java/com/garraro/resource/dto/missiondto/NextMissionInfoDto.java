/*
 * Describes one mission for a caller as a plain mutable bean. It records where the mission sits
 * (map id and code, coordinates, level code), what it is (id, code, name, book name, numeric type)
 * and a few state flags. Callers fill it through the setters and read it through the getters, and
 * no method checks or derives any value. Equality, hashing and the text form are all built from
 * the same twelve fields in the same order, so two instances are equal exactly when every field
 * matches.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The class implements Serializable, and every field type here (String, Integer, Boolean, boolean)
 * is itself serializable, so an instance can be serialized as a whole.
 */
@ApiModel("下一个关卡信息")
public class NextMissionInfoDto implements Serializable {


    /**
     * The serial id is fixed, so serialized forms stay readable after compatible field changes.
     * Changing this number makes older serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2796965987903016009L;

    @ApiModelProperty(notes = "关卡id")
    private String missionId;

    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    @ApiModelProperty(notes = "关卡名称")
    private String missionName;

    @ApiModelProperty(notes = "关卡名称")
    private String bookName;

    /**
     * The type is an Integer rather than an int, so an unset type stays null and is distinct from
     * type 0. The annotation lists codes 0 to 4, but nothing in this class rejects other values.
     */
    @ApiModelProperty(notes = "关卡类型(0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测)")
    private Integer missionType;

    @ApiModelProperty(notes = "地图id")
    private String mapId;

    @ApiModelProperty(notes = "地图code")
    private String mapCode;

    /**
     * This Boolean has three states, and null (never set) is distinct from false. Both equals and
     * hashCode treat null as its own value, hashing it as 43.
     */
    @ApiModelProperty(notes = "是否跨越地图")
    private Boolean isCrossMap;

    /**
     * The coordinates are kept as an opaque string, and this class neither parses nor checks their
     * format.
     */
    private String missionCoords;

    private String missionStatus;

    /**
     * Because the field is a primitive, it is false when never set and can never be null. hashCode
     * maps it to 79 for true and 97 for false.
     */
    private boolean snapLastUserMission;

    private String levelCode;

    public String getMissionId() {
        return missionId;
    }

    public String getMissionCode() {
        return missionCode;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getBookName() {
        return bookName;
    }

    public Integer getMissionType() {
        return missionType;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapCode() {
        return mapCode;
    }

    /**
     * The getter and setter are named getIsCrossMap and setIsCrossMap, so JavaBeans introspection
     * sees the property as "isCrossMap" rather than "crossMap".
     */
    public Boolean getIsCrossMap() {
        return isCrossMap;
    }

    public String getMissionCoords() {
        return missionCoords;
    }

    public String getMissionStatus() {
        return missionStatus;
    }

    /**
     * The getter uses the is-prefix because the field is a primitive boolean, so bean
     * introspection sees the property "snapLastUserMission".
     */
    public boolean isSnapLastUserMission() {
        return snapLastUserMission;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setMissionCode(String missionCode) {
        this.missionCode = missionCode;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setMissionType(Integer missionType) {
        this.missionType = missionType;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMapCode(String mapCode) {
        this.mapCode = mapCode;
    }

    public void setIsCrossMap(Boolean isCrossMap) {
        this.isCrossMap = isCrossMap;
    }

    public void setMissionCoords(String missionCoords) {
        this.missionCoords = missionCoords;
    }

    public void setMissionStatus(String missionStatus) {
        this.missionStatus = missionStatus;
    }

    public void setSnapLastUserMission(boolean snapLastUserMission) {
        this.snapLastUserMission = snapLastUserMission;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Compares field by field and returns false at the first mismatch. A reference field counts as
     * equal when both sides are null or when equals holds on the non-null side, so null fields
     * never cause a NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NextMissionInfoDto)) return false;
        final NextMissionInfoDto other = (NextMissionInfoDto) o;
        // The other object's canEqual is asked here so that a subclass overriding canEqual can
        // refuse to equal a plain instance. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$missionId = this.getMissionId();
        final Object other$missionId = other.getMissionId();
        if (this$missionId == null ? other$missionId != null : !this$missionId.equals(other$missionId)) return false;
        final Object this$missionCode = this.getMissionCode();
        final Object other$missionCode = other.getMissionCode();
        if (this$missionCode == null ? other$missionCode != null : !this$missionCode.equals(other$missionCode))
            return false;
        final Object this$missionName = this.getMissionName();
        final Object other$missionName = other.getMissionName();
        if (this$missionName == null ? other$missionName != null : !this$missionName.equals(other$missionName))
            return false;
        final Object this$bookName = this.getBookName();
        final Object other$bookName = other.getBookName();
        if (this$bookName == null ? other$bookName != null : !this$bookName.equals(other$bookName)) return false;
        final Object this$missionType = this.getMissionType();
        final Object other$missionType = other.getMissionType();
        if (this$missionType == null ? other$missionType != null : !this$missionType.equals(other$missionType))
            return false;
        final Object this$mapId = this.getMapId();
        final Object other$mapId = other.getMapId();
        if (this$mapId == null ? other$mapId != null : !this$mapId.equals(other$mapId)) return false;
        final Object this$mapCode = this.getMapCode();
        final Object other$mapCode = other.getMapCode();
        if (this$mapCode == null ? other$mapCode != null : !this$mapCode.equals(other$mapCode)) return false;
        final Object this$isCrossMap = this.getIsCrossMap();
        final Object other$isCrossMap = other.getIsCrossMap();
        if (this$isCrossMap == null ? other$isCrossMap != null : !this$isCrossMap.equals(other$isCrossMap))
            return false;
        final Object this$missionCoords = this.getMissionCoords();
        final Object other$missionCoords = other.getMissionCoords();
        if (this$missionCoords == null ? other$missionCoords != null : !this$missionCoords.equals(other$missionCoords))
            return false;
        final Object this$missionStatus = this.getMissionStatus();
        final Object other$missionStatus = other.getMissionStatus();
        if (this$missionStatus == null ? other$missionStatus != null : !this$missionStatus.equals(other$missionStatus))
            return false;
        // The field is a primitive, so a direct != comparison is enough, with no null handling.
        if (this.isSnapLastUserMission() != other.isSnapLastUserMission()) return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode)) return false;
        return true;
    }

    /**
     * Accepts any NextMissionInfoDto, including subclasses. A subclass that adds fields to equals
     * must override this to accept only its own type, or equality stops being symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof NextMissionInfoDto;
    }

    /**
     * Folds each field into result as result*59 + fieldHash, using 43 for a null field, and int
     * overflow just wraps. For example, a null missionId gives 1*59+43 = 102, and a null
     * missionCode then gives 102*59+43 = 6061. All fields are mutable, so changing one after
     * storing the object as a HashMap key or in a HashSet changes this value, and the entry can no
     * longer be found.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $missionId = this.getMissionId();
        result = result * PRIME + ($missionId == null ? 43 : $missionId.hashCode());
        final Object $missionCode = this.getMissionCode();
        result = result * PRIME + ($missionCode == null ? 43 : $missionCode.hashCode());
        final Object $missionName = this.getMissionName();
        result = result * PRIME + ($missionName == null ? 43 : $missionName.hashCode());
        final Object $bookName = this.getBookName();
        result = result * PRIME + ($bookName == null ? 43 : $bookName.hashCode());
        final Object $missionType = this.getMissionType();
        result = result * PRIME + ($missionType == null ? 43 : $missionType.hashCode());
        final Object $mapId = this.getMapId();
        result = result * PRIME + ($mapId == null ? 43 : $mapId.hashCode());
        final Object $mapCode = this.getMapCode();
        result = result * PRIME + ($mapCode == null ? 43 : $mapCode.hashCode());
        final Object $isCrossMap = this.getIsCrossMap();
        result = result * PRIME + ($isCrossMap == null ? 43 : $isCrossMap.hashCode());
        final Object $missionCoords = this.getMissionCoords();
        result = result * PRIME + ($missionCoords == null ? 43 : $missionCoords.hashCode());
        final Object $missionStatus = this.getMissionStatus();
        result = result * PRIME + ($missionStatus == null ? 43 : $missionStatus.hashCode());
        result = result * PRIME + (this.isSnapLastUserMission() ? 79 : 97);
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text "null", and every field appears in
        // full.
        return "NextMissionInfoDto(missionId=" + this.getMissionId() + ", missionCode=" + this.getMissionCode() + ", missionName=" + this.getMissionName() + ", bookName=" + this.getBookName() + ", missionType=" + this.getMissionType() + ", mapId=" + this.getMapId() + ", mapCode=" + this.getMapCode() + ", isCrossMap=" + this.getIsCrossMap() + ", missionCoords=" + this.getMissionCoords() + ", missionStatus=" + this.getMissionStatus() + ", snapLastUserMission=" + this.isSnapLastUserMission() + ", levelCode=" + this.getLevelCode() + ")";
    }
}
