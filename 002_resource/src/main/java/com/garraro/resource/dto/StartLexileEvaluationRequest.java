/*
 * Carries the input for starting or resuming a reading-level evaluation: the evaluation being run,
 * whether to continue an earlier unfinished record, and the user's uid, age and level code. It is
 * a mutable bean filled through setters. Its equals, hashCode and toString each read all five
 * fields through the getters, so a field added later must be added to all three to keep equality
 * and hashing in step.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel(value = "开始蓝思评测请求")
public class StartLexileEvaluationRequest {

    /**
     * 继续时的历史记录id，默认为0时，表示新创建一个测试记录，否则延续上次未完成的测试
     */
    @ApiModelProperty(value = "继续上次未完成评测记录ID(<=0时创建新的测试记录，否则延续上次未完成的测试)",hidden = true)
    private Long continuteLastEvalutionHistoryId = 0L;
    /**
     * 当前正在操作的评测id
     */
    @NotNull
    @ApiModelProperty(value = "本次评测ID",required = true)
    private Long currentEvaluationId;
    /**
     * 用户uid
     */
    @NotNull
    @ApiModelProperty(value = "用户ID",required = true,hidden=true)
    private String uid;

    /**
     * age starts at 3 when no setter runs. setAge(null) stores null rather than restoring 3, and
     * equals and hashCode then treat null as a value distinct from 3.
     */
    @ApiModelProperty(value = "用户年龄",required = false,hidden = true)
    private Integer age= 3;

    @ApiModelProperty(value = "用户等级代码",required = true,hidden = true)
    private String levelCode;


    public Long getContinuteLastEvalutionHistoryId() {
        return continuteLastEvalutionHistoryId;
    }

    public Long getCurrentEvaluationId() {
        return currentEvaluationId;
    }

    public String getUid() {
        return uid;
    }

    public Integer getAge() {
        return age;
    }

    public String getLevelCode() {
        return levelCode;
    }

    /**
     * Accepts null, which replaces the 0L default; equals then treats null and 0L as different
     * values.
     */
    public void setContinuteLastEvalutionHistoryId(Long continuteLastEvalutionHistoryId) {
        this.continuteLastEvalutionHistoryId = continuteLastEvalutionHistoryId;
    }

    public void setCurrentEvaluationId(Long currentEvaluationId) {
        this.currentEvaluationId = currentEvaluationId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Compares the five fields in declaration order and returns false at the first mismatch; two
     * nulls count as equal, a null against any value does not. The call to other.canEqual(this)
     * lets a subclass that overrides canEqual refuse equality with a plain instance, keeping the
     * check symmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StartLexileEvaluationRequest)) return false;
        final StartLexileEvaluationRequest other = (StartLexileEvaluationRequest) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$continuteLastEvalutionHistoryId = this.getContinuteLastEvalutionHistoryId();
        final Object other$continuteLastEvalutionHistoryId = other.getContinuteLastEvalutionHistoryId();
        if (this$continuteLastEvalutionHistoryId == null ? other$continuteLastEvalutionHistoryId != null : !this$continuteLastEvalutionHistoryId.equals(other$continuteLastEvalutionHistoryId))
            return false;
        final Object this$currentEvaluationId = this.getCurrentEvaluationId();
        final Object other$currentEvaluationId = other.getCurrentEvaluationId();
        if (this$currentEvaluationId == null ? other$currentEvaluationId != null : !this$currentEvaluationId.equals(other$currentEvaluationId))
            return false;
        final Object this$uid = this.getUid();
        final Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
        final Object this$age = this.getAge();
        final Object other$age = other.getAge();
        if (this$age == null ? other$age != null : !this$age.equals(other$age)) return false;
        final Object this$levelCode = this.getLevelCode();
        final Object other$levelCode = other.getLevelCode();
        if (this$levelCode == null ? other$levelCode != null : !this$levelCode.equals(other$levelCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StartLexileEvaluationRequest;
    }

    /**
     * Folds each field into result as result*59 plus the field's hash, or plus 43 when it is null,
     * in the same order as equals. With only the defaults (history id 0L, age 3, the rest null)
     * the steps give 59, 3524, 207959, 12269584 and finally 723905499. Larger values wrap silently
     * in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $continuteLastEvalutionHistoryId = this.getContinuteLastEvalutionHistoryId();
        result = result * PRIME + ($continuteLastEvalutionHistoryId == null ? 43 : $continuteLastEvalutionHistoryId.hashCode());
        final Object $currentEvaluationId = this.getCurrentEvaluationId();
        result = result * PRIME + ($currentEvaluationId == null ? 43 : $currentEvaluationId.hashCode());
        final Object $uid = this.getUid();
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        final Object $age = this.getAge();
        result = result * PRIME + ($age == null ? 43 : $age.hashCode());
        final Object $levelCode = this.getLevelCode();
        result = result * PRIME + ($levelCode == null ? 43 : $levelCode.hashCode());
        return result;
    }

    /**
     * Reads every field through its getter, so a null field appears as the text null.
     */
    public String toString() {
        return "StartLexileEvaluationRequest(continuteLastEvalutionHistoryId=" + this.getContinuteLastEvalutionHistoryId() + ", currentEvaluationId=" + this.getCurrentEvaluationId() + ", uid=" + this.getUid() + ", age=" + this.getAge() + ", levelCode=" + this.getLevelCode() + ")";
    }
}
