/*
 * Describes a set of count changes for one level, identified by levelCode: paired plus and minus
 * amounts for stones, maps, missions, courses and books. Field initializers start every counter at
 * 0, but the constructors and setters copy whatever Integer they receive, including null. Unboxing
 * a null counter to int throws NullPointerException; formatDto prevents this by turning each null
 * into 0. equals, hashCode and toString read all eleven fields and see null and 0 as different, so
 * whether formatDto has run changes comparisons and hashing.
 */
package com.garraro.resource.dto;

public class UpdateLevelNumDto {

    private String levelCode;
    /**
     * Each counter is a boxed Integer and can hold null as well as a number; 0 is only the
     * starting value before any constructor body or setter runs.
     */
    private Integer plusStoneNum = 0;
    private Integer minusStoneNum = 0;
    private Integer plusMapNum = 0;
    private Integer minusMapNum = 0;
    private Integer plusMissionNum = 0;
    private Integer minusMissionNum = 0;
    private Integer plusCourseNum = 0;
    private Integer minusCourseNum = 0;
    private Integer plusBookNum = 0;
    private Integer minusBookNum = 0;

    /**
     * Leaves levelCode null and all ten counters at 0.
     */
    public UpdateLevelNumDto() {
    }

    /**
     * Sets the stone, map and mission pairs; the course and book counters keep their 0
     * initializers. A null argument overwrites the matching 0: passing null for plusMapNum leaves
     * that field null until formatDto runs.
     */
    public UpdateLevelNumDto(String levelCode, Integer plusStoneNum, Integer minusStoneNum, Integer plusMapNum, Integer minusMapNum, Integer plusMissionNum, Integer minusMissionNum) {
        this.levelCode = levelCode;
        this.plusStoneNum = plusStoneNum;
        this.minusStoneNum = minusStoneNum;
        this.plusMapNum = plusMapNum;
        this.minusMapNum = minusMapNum;
        this.plusMissionNum = plusMissionNum;
        this.minusMissionNum = minusMissionNum;
    }

    /**
     * Sets only the stone pair; the map, mission, course and book counters stay at 0.
     */
    public UpdateLevelNumDto(String levelCode, Integer plusStoneNum, Integer minusStoneNum) {
        this.levelCode = levelCode;
        this.plusStoneNum = plusStoneNum;
        this.minusStoneNum = minusStoneNum;
    }

    /**
     * Sets the stone and map pairs; the mission, course and book counters stay at 0.
     */
    public UpdateLevelNumDto(String levelCode, Integer plusStoneNum, Integer minusStoneNum, Integer plusMapNum, Integer minusMapNum) {
        this.levelCode = levelCode;
        this.plusStoneNum = plusStoneNum;
        this.minusStoneNum = minusStoneNum;
        this.plusMapNum = plusMapNum;
        this.minusMapNum = minusMapNum;
    }

    /**
     * Only the level code is set; every counter stays at 0.
     */
    public UpdateLevelNumDto(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Replaces null with 0 in each of the ten counters and leaves non-null values untouched,
     * including negative ones; levelCode is not checked. For example, after new
     * UpdateLevelNumDto(code, null, 2) the plus stone count is null, and this turns it into 0
     * while the minus count stays 2. Calling it again changes nothing further.
     */
    public void formatDto(){
        if(null==minusBookNum){
            minusBookNum=0;
        }
        if(null==minusCourseNum){
            minusCourseNum=0;
        }
        if(null==minusMapNum){
            minusMapNum=0;
        }
        if(null==minusMissionNum){
            minusMissionNum=0;
        }
        if(null==minusStoneNum){
            minusStoneNum=0;
        }
        if(null==plusBookNum){
            plusBookNum=0;
        }
        if(null==plusCourseNum){
            plusCourseNum=0;
        }
        if(null==plusMapNum){
            plusMapNum=0;
        }
        if(null==plusMissionNum){
            plusMissionNum=0;
        }
        if(null==plusStoneNum){
            plusStoneNum=0;
        }
    }



    public String getLevelCode() {
        return levelCode;
    }

    public Integer getPlusStoneNum() {
        return plusStoneNum;
    }

    public Integer getMinusStoneNum() {
        return minusStoneNum;
    }

    public Integer getPlusMapNum() {
        return plusMapNum;
    }

    public Integer getMinusMapNum() {
        return minusMapNum;
    }

    public Integer getPlusMissionNum() {
        return plusMissionNum;
    }

    public Integer getMinusMissionNum() {
        return minusMissionNum;
    }

    public Integer getPlusCourseNum() {
        return plusCourseNum;
    }

    public Integer getMinusCourseNum() {
        return minusCourseNum;
    }

    public Integer getPlusBookNum() {
        return plusBookNum;
    }

    public Integer getMinusBookNum() {
        return minusBookNum;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setPlusStoneNum(Integer plusStoneNum) {
        this.plusStoneNum = plusStoneNum;
    }

    public void setMinusStoneNum(Integer minusStoneNum) {
        this.minusStoneNum = minusStoneNum;
    }

    public void setPlusMapNum(Integer plusMapNum) {
        this.plusMapNum = plusMapNum;
    }

    public void setMinusMapNum(Integer minusMapNum) {
        this.minusMapNum = minusMapNum;
    }

    public void setPlusMissionNum(Integer plusMissionNum) {
        this.plusMissionNum = plusMissionNum;
    }

    public void setMinusMissionNum(Integer minusMissionNum) {
        this.minusMissionNum = minusMissionNum;
    }

    public void setPlusCourseNum(Integer plusCourseNum) {
        this.plusCourseNum = plusCourseNum;
    }

    public void setMinusCourseNum(Integer minusCourseNum) {
        this.minusCourseNum = minusCourseNum;
    }

    public void setPlusBookNum(Integer plusBookNum) {
        this.plusBookNum = plusBookNum;
    }

    public void setMinusBookNum(Integer minusBookNum) {
        this.minusBookNum = minusBookNum;
    }

    /**
     * Compares levelCode and then the ten counters in declaration order, stopping at the first
     * difference. A null counter never equals a 0 counter, so two objects that formatDto would
     * make equal can compare unequal before it runs. other.canEqual(this) keeps the result
     * symmetric when a subclass overrides canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateLevelNumDto)) return false;
        final UpdateLevelNumDto other = (UpdateLevelNumDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode)) return false;
        final Object this$plusStoneNum = this.getPlusStoneNum();
        final Object other$plusStoneNum = other.getPlusStoneNum();
        if (this$plusStoneNum == null ? other$plusStoneNum != null : !this$plusStoneNum.equals(other$plusStoneNum))
            return false;
        final Object this$minusStoneNum = this.getMinusStoneNum();
        final Object other$minusStoneNum = other.getMinusStoneNum();
        if (this$minusStoneNum == null ? other$minusStoneNum != null : !this$minusStoneNum.equals(other$minusStoneNum))
            return false;
        final Object this$plusMapNum = this.getPlusMapNum();
        final Object other$plusMapNum = other.getPlusMapNum();
        if (this$plusMapNum == null ? other$plusMapNum != null : !this$plusMapNum.equals(other$plusMapNum)) return false;
        final Object this$minusMapNum = this.getMinusMapNum();
        final Object other$minusMapNum = other.getMinusMapNum();
        if (this$minusMapNum == null ? other$minusMapNum != null : !this$minusMapNum.equals(other$minusMapNum))
            return false;
        final Object this$plusMissionNum = this.getPlusMissionNum();
        final Object other$plusMissionNum = other.getPlusMissionNum();
        if (this$plusMissionNum == null ? other$plusMissionNum != null : !this$plusMissionNum.equals(other$plusMissionNum))
            return false;
        final Object this$minusMissionNum = this.getMinusMissionNum();
        final Object other$minusMissionNum = other.getMinusMissionNum();
        if (this$minusMissionNum == null ? other$minusMissionNum != null : !this$minusMissionNum.equals(other$minusMissionNum))
            return false;
        final Object this$plusCourseNum = this.getPlusCourseNum();
        final Object other$plusCourseNum = other.getPlusCourseNum();
        if (this$plusCourseNum == null ? other$plusCourseNum != null : !this$plusCourseNum.equals(other$plusCourseNum))
            return false;
        final Object this$minusCourseNum = this.getMinusCourseNum();
        final Object other$minusCourseNum = other.getMinusCourseNum();
        if (this$minusCourseNum == null ? other$minusCourseNum != null : !this$minusCourseNum.equals(other$minusCourseNum))
            return false;
        final Object this$plusBookNum = this.getPlusBookNum();
        final Object other$plusBookNum = other.getPlusBookNum();
        if (this$plusBookNum == null ? other$plusBookNum != null : !this$plusBookNum.equals(other$plusBookNum))
            return false;
        final Object this$minusBookNum = this.getMinusBookNum();
        final Object other$minusBookNum = other.getMinusBookNum();
        if (this$minusBookNum == null ? other$minusBookNum != null : !this$minusBookNum.equals(other$minusBookNum))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UpdateLevelNumDto;
    }

    /**
     * Starts at 1 and, for each of the eleven fields in the same order as equals, multiplies by 59
     * and adds the field's hash, or 43 for null. After eleven steps the product exceeds the int
     * range and wraps silently; the result still stays consistent with equals.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        final Object $plusStoneNum = this.getPlusStoneNum();
        result = result * PRIME + ($plusStoneNum == null ? 43 : $plusStoneNum.hashCode());
        final Object $minusStoneNum = this.getMinusStoneNum();
        result = result * PRIME + ($minusStoneNum == null ? 43 : $minusStoneNum.hashCode());
        final Object $plusMapNum = this.getPlusMapNum();
        result = result * PRIME + ($plusMapNum == null ? 43 : $plusMapNum.hashCode());
        final Object $minusMapNum = this.getMinusMapNum();
        result = result * PRIME + ($minusMapNum == null ? 43 : $minusMapNum.hashCode());
        final Object $plusMissionNum = this.getPlusMissionNum();
        result = result * PRIME + ($plusMissionNum == null ? 43 : $plusMissionNum.hashCode());
        final Object $minusMissionNum = this.getMinusMissionNum();
        result = result * PRIME + ($minusMissionNum == null ? 43 : $minusMissionNum.hashCode());
        final Object $plusCourseNum = this.getPlusCourseNum();
        result = result * PRIME + ($plusCourseNum == null ? 43 : $plusCourseNum.hashCode());
        final Object $minusCourseNum = this.getMinusCourseNum();
        result = result * PRIME + ($minusCourseNum == null ? 43 : $minusCourseNum.hashCode());
        final Object $plusBookNum = this.getPlusBookNum();
        result = result * PRIME + ($plusBookNum == null ? 43 : $plusBookNum.hashCode());
        final Object $minusBookNum = this.getMinusBookNum();
        result = result * PRIME + ($minusBookNum == null ? 43 : $minusBookNum.hashCode());
        return result;
    }

    /**
     * Lists all eleven fields in declaration order; a null counter prints as null rather than 0.
     */
    public String toString() {
        return "UpdateLevelNumDto(levelCode=" + this.getLevelCode() + ", plusStoneNum=" + this.getPlusStoneNum() + ", minusStoneNum=" + this.getMinusStoneNum() + ", plusMapNum=" + this.getPlusMapNum() + ", minusMapNum=" + this.getMinusMapNum() + ", plusMissionNum=" + this.getPlusMissionNum() + ", minusMissionNum=" + this.getMinusMissionNum() + ", plusCourseNum=" + this.getPlusCourseNum() + ", minusCourseNum=" + this.getMinusCourseNum() + ", plusBookNum=" + this.getPlusBookNum() + ", minusBookNum=" + this.getMinusBookNum() + ")";
    }
}
