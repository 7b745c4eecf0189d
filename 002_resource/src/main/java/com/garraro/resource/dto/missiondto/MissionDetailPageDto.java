/*
 * Data for a mission detail page. Counts are held as primitive ints, the balance as text, and
 * position, level and several flags as nullable wrappers, while the clickable flag is a primitive
 * boolean. Only the new-mission flag has a non-null default. equals and hashCode walk every field
 * in the same fixed order, and toString prints them all.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "关卡详情页信息(阶段性测验、考试共用)")
public class MissionDetailPageDto implements Serializable {
    /**
     * Fixed serial version, so serialized forms stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int counts default to 0 when never set, so a count that was never filled in looks the
     * same as a real zero.
     */
    @ApiModelProperty(notes = "题目数量")
    private int questionNums;

    @ApiModelProperty(notes = "预计用时(单位为分钟)")
    private int usedTime;

    @ApiModelProperty(notes = "过关奖励能量石数")
    private int awardStoneNum;

    /**
     * The balance is kept as text, so equals compares the exact string: "10" and "10.0" are not
     * equal.
     */
    @ApiModelProperty(notes = "余额")
    private String balance;

    @ApiModelProperty(notes = "拥有能量石数")
    private int stoneNums;

    /**
     * The getter is isClickAble and the setter is setClickAble, so under JavaBeans naming the
     * property is clickAble, not isClickAble.
     */
    @ApiModelProperty(notes = "是否可以点击")
    private boolean isClickAble;

    @ApiModelProperty(notes = "关卡序号")
    private Integer missionIndex;
    
    /**
     * As a Boolean wrapper this flag has three states: true, false, and null when it was never
     * set.
     */
    @ApiModelProperty(notes = "答题记录 true:有 false:无")
    private Boolean recordFlag;
    
    @ApiModelProperty(notes = "蓝思级别code")
    private String levelCode;
    
    @ApiModelProperty(notes = "地图所在等级位置序号")
    private Integer levelOrder;
    
    /**
     * Starts as false, unlike the other wrapper fields, which start as null. setIsNew(null) is
     * still accepted.
     */
    @ApiModelProperty(notes = "是否是新增关卡")
    private Boolean isNew = false;

    /**
     * @return the questionNums
     */
    public int getQuestionNums() {
        return questionNums;
    }

    /**
     * @return the usedTime
     */
    public int getUsedTime() {
        return usedTime;
    }

    /**
     * @return the awardStoneNum
     */
    public int getAwardStoneNum() {
        return awardStoneNum;
    }

    /**
     * @return the balance
     */
    public String getBalance() {
        return balance;
    }

    /**
     * @return the stoneNums
     */
    public int getStoneNums() {
        return stoneNums;
    }

    /**
     * @return the isClickAble
     */
    public boolean isClickAble() {
        return isClickAble;
    }

    /**
     * @return the missionIndex
     */
    public Integer getMissionIndex() {
        return missionIndex;
    }
    
    

    /**
     * @return the recordFlag
     */
    public Boolean getRecordFlag() {
        return recordFlag;
    }

    /**
     * @return the levelCode
     */
    public String getLevelCode() {
        return levelCode;
    }

    /**
     * @return the levelOrder
     */
    public Integer getLevelOrder() {
        return levelOrder;
    }
    
    

    /**
     * @return the isNew
     */
    public Boolean getIsNew() {
        return isNew;
    }

    /**
     * @param questionNums the questionNums to set
     */
    public void setQuestionNums(int questionNums) {
        this.questionNums = questionNums;
    }

    /**
     * @param usedTime the usedTime to set
     */
    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    /**
     * @param awardStoneNum the awardStoneNum to set
     */
    public void setAwardStoneNum(int awardStoneNum) {
        this.awardStoneNum = awardStoneNum;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * @param stoneNums the stoneNums to set
     */
    public void setStoneNums(int stoneNums) {
        this.stoneNums = stoneNums;
    }

    /**
     * @param isClickAble the isClickAble to set
     */
    public void setClickAble(boolean isClickAble) {
        this.isClickAble = isClickAble;
    }

    /**
     * @param missionIndex the missionIndex to set
     */
    public void setMissionIndex(Integer missionIndex) {
        this.missionIndex = missionIndex;
    }

    /**
     * @param recordFlag the recordFlag to set
     */
    public void setRecordFlag(Boolean recordFlag) {
        this.recordFlag = recordFlag;
    }

    /**
     * @param levelCode the levelCode to set
     */
    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * @param levelOrder the levelOrder to set
     */
    public void setLevelOrder(Integer levelOrder) {
        this.levelOrder = levelOrder;
    }

    /**
     * @param isNew the isNew to set
     */
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }
    
    /**
     * A mismatch in any one of the eleven fields makes two instances unequal. Primitive fields are
     * compared with !=, and wrapper and String fields null-safely with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionDetailPageDto)) return false;
        final MissionDetailPageDto other = (MissionDetailPageDto) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getQuestionNums() != other.getQuestionNums()) return false;
        if (this.getUsedTime() != other.getUsedTime()) return false;
        if (this.getAwardStoneNum() != other.getAwardStoneNum()) return false;
        final Object this$balance = this.getBalance();
        final Object other$balance = other.getBalance();
        if (this$balance == null ? other$balance != null : !this$balance.equals(other$balance)) return false;
        if (this.getStoneNums() != other.getStoneNums()) return false;
        if (this.isClickAble() != other.isClickAble()) return false;
        final Object this$missionIndex = this.getMissionIndex();
        final Object other$missionIndex = other.getMissionIndex();
        if (this$missionIndex == null ? other$missionIndex != null : !this$missionIndex.equals(other$missionIndex)) return false;
        final Object this$recordFlag = this.getRecordFlag();
        final Object other$recordFlag = other.getRecordFlag();
        if (this$recordFlag == null ? other$recordFlag != null : !this$recordFlag.equals(other$recordFlag)) return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode)) return false;
        final Object this$levelOrder = this.getLevelOrder();
        final Object other$levelOrder = other.getLevelOrder();
        if (this$levelOrder == null ? other$levelOrder != null : !this$levelOrder.equals(other$levelOrder)) return false;
        // A fresh instance holds false here, so it is not equal to an otherwise identical one on
        // which setIsNew(null) was called.
        final Object this$isNew = this.getIsNew();
        final Object other$isNew = other.getIsNew();
        if (this$isNew == null ? other$isNew != null : !this$isNew.equals(other$isNew)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MissionDetailPageDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Int fields are added directly into the hash. For example, questionNums 10 starting from
        // 1 gives 1*59+10 = 69 before the next field is folded in.
        result = result * PRIME + this.getQuestionNums();
        result = result * PRIME + this.getUsedTime();
        result = result * PRIME + this.getAwardStoneNum();
        final Object $balance = this.getBalance();
        result = result * PRIME + ($balance == null ? 43 : $balance.hashCode());
        result = result * PRIME + this.getStoneNums();
        // true adds 79 and false adds 97, so the clickable flag alone changes the hash even when
        // every other field matches.
        result = result * PRIME + (this.isClickAble() ? 79 : 97);
        final Object $missionIndex = this.getMissionIndex();
        result = result * PRIME + ($missionIndex == null ? 43 : $missionIndex.hashCode());
        final Object $recordFlag = this.getRecordFlag();
        result = result * PRIME + ($recordFlag == null ? 43 : $recordFlag.hashCode());
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        final Object $levelOrder = this.getLevelOrder();
        result = result * PRIME + ($levelOrder == null ? 43 : $levelOrder.hashCode());
        final Object $isNew = this.getIsNew();
        result = result * PRIME + ($isNew == null ? 43 : $isNew.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The clickable flag is printed under the label isClickAble, which is not the bean
        // property name clickAble.
        return "MissionDetailPageDto(questionNums=" + this.getQuestionNums() + ", usedTime=" + this.getUsedTime() + ", awardStoneNum=" + this.getAwardStoneNum() + ", balance=" + this.getBalance() + ", stoneNums=" + this.getStoneNums() + ", isClickAble=" + this.isClickAble() + ", missionIndex=" + this.getMissionIndex() + ", recordFlag=" + this.getRecordFlag() + ", levelCode=" + this.getLevelCode() + ", levelOrder=" + this.getLevelOrder() + ", isNew=" + this.getIsNew() + ")";
    }

}
