/*
 * Holds the fields of a level update as a mutable bean that callers fill through the setters and
 * read back through the getters. Only id is marked @NotNull, so when the object is validated the
 * level must be named, and every other field may stay null. equals, canEqual and hashCode all read
 * the same sixteen fields through the getters, so two requests holding the same values compare
 * equal and hash alike. toString prints those fields in declaration order.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@ApiModel("修改等级入参")
public class UpdateLevelRequest extends BaseRequest implements Serializable {
    /**
     * A fixed serial version keeps serialized forms compatible while the field set stays the same;
     * change it only when a field change has to break compatibility with instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 2206341437541587712L;

    @ApiModelProperty(notes = "等级id", required = true)
    @NotNull
    private Integer id;

    /**
     * From here on every field is optional, and a null means no value was supplied; the class
     * itself gives null no other meaning.
     */
    @ApiModelProperty("等级别名(启蒙者)")
    private String levelName;

    @ApiModelProperty("词汇数")
    private Integer vocabularyNum;

    @ApiModelProperty("句型数")
    private Integer grammarNum;

    @ApiModelProperty("拼读数")
    private Integer readingNum;

    @ApiModelProperty("词汇描述")
    private String vocabularyDesc;

    @ApiModelProperty("语法描述")
    private String grammarDesc;

    @ApiModelProperty("阅读描述")
    private String readingDesc;

    @ApiModelProperty("写作")
    private Integer writingNum;

    @ApiModelProperty("写作描述")
    private String writingDesc;

    /**
     * readStartIndex and readEndIndex are held independently: nothing in this class compares the
     * two bounds or requires one when the other is set.
     */
    @ApiModelProperty("阅读能力指数(起始区间)")
    private Integer readStartIndex;

    @ApiModelProperty("阅读能力指数(结束区间)")
    private Integer readEndIndex;

    @ApiModelProperty("等级目标")
    private String target;

    @ApiModelProperty("目标图片关联附件表")
    private String attachCode;

    @ApiModelProperty("等级内容介绍")
    private String introduction;

    @ApiModelProperty("等级能力介绍")
    private String levelAbilityDesc;

    /**
     * Getters return the stored references as they are, and the Integer ones can return null, so a
     * caller that unboxes to int has to check for null first or it gets a NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public Integer getVocabularyNum() {
        return vocabularyNum;
    }

    public Integer getGrammarNum() {
        return grammarNum;
    }

    public Integer getReadingNum() {
        return readingNum;
    }

    public String getVocabularyDesc() {
        return vocabularyDesc;
    }

    public String getGrammarDesc() {
        return grammarDesc;
    }

    public String getReadingDesc() {
        return readingDesc;
    }

    public Integer getWritingNum() {
        return writingNum;
    }

    public String getWritingDesc() {
        return writingDesc;
    }

    public Integer getReadStartIndex() {
        return readStartIndex;
    }

    public Integer getReadEndIndex() {
        return readEndIndex;
    }

    public String getTarget() {
        return target;
    }

    public String getAttachCode() {
        return attachCode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLevelAbilityDesc() {
        return levelAbilityDesc;
    }

    /**
     * Setters assign without any check, so the object stays mutable; changing a field after the
     * object is placed in a HashMap or HashSet changes its hashCode and can make it unreachable
     * there.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setVocabularyNum(Integer vocabularyNum) {
        this.vocabularyNum = vocabularyNum;
    }

    public void setGrammarNum(Integer grammarNum) {
        this.grammarNum = grammarNum;
    }

    public void setReadingNum(Integer readingNum) {
        this.readingNum = readingNum;
    }

    public void setVocabularyDesc(String vocabularyDesc) {
        this.vocabularyDesc = vocabularyDesc;
    }

    public void setGrammarDesc(String grammarDesc) {
        this.grammarDesc = grammarDesc;
    }

    public void setReadingDesc(String readingDesc) {
        this.readingDesc = readingDesc;
    }

    public void setWritingNum(Integer writingNum) {
        this.writingNum = writingNum;
    }

    public void setWritingDesc(String writingDesc) {
        this.writingDesc = writingDesc;
    }

    public void setReadStartIndex(Integer readStartIndex) {
        this.readStartIndex = readStartIndex;
    }

    public void setReadEndIndex(Integer readEndIndex) {
        this.readEndIndex = readEndIndex;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAttachCode(String attachCode) {
        this.attachCode = attachCode;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLevelAbilityDesc(String levelAbilityDesc) {
        this.levelAbilityDesc = levelAbilityDesc;
    }

    /**
     * Builds the text by calling each getter, so a null field prints as the word null; only this
     * class's sixteen fields appear, none from BaseRequest.
     */
    @Override
    public String toString() {
        return "UpdateLevelRequest(id=" + this.getId() + ", levelName=" + this.getLevelName() + ", vocabularyNum=" + this.getVocabularyNum() + ", grammarNum=" + this.getGrammarNum() + ", readingNum=" + this.getReadingNum() + ", vocabularyDesc=" + this.getVocabularyDesc() + ", grammarDesc=" + this.getGrammarDesc() + ", readingDesc=" + this.getReadingDesc() + ", writingNum=" + this.getWritingNum() + ", writingDesc=" + this.getWritingDesc() + ", readStartIndex=" + this.getReadStartIndex() + ", readEndIndex=" + this.getReadEndIndex() + ", target=" + this.getTarget() + ", attachCode=" + this.getAttachCode() + ", introduction=" + this.getIntroduction() + ", levelAbilityDesc=" + this.getLevelAbilityDesc() + ")";
    }

    /**
     * Compares the sixteen fields in declaration order and returns false at the first difference;
     * super.equals is never called, so inherited BaseRequest state takes no part in equality.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateLevelRequest)) return false;
        final UpdateLevelRequest other = (UpdateLevelRequest) o;
        // Asking the other object's canEqual keeps equality symmetric: if a subclass overrides
        // canEqual to accept only its own type, both a.equals(b) and b.equals(a) come out false.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-safe check treats two nulls as a match and a null against a value as a
        // mismatch, and otherwise leaves the decision to Integer or String equals, so two distinct
        // Integer objects holding 5 still match.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$levelName = this.getLevelName();
        final Object other$levelName = other.getLevelName();
        if (this$levelName == null ? other$levelName != null : !this$levelName.equals(other$levelName))
            return false;
        final Object this$vocabularyNum = this.getVocabularyNum();
        final Object other$vocabularyNum = other.getVocabularyNum();
        if (this$vocabularyNum == null ? other$vocabularyNum != null : !this$vocabularyNum.equals(other$vocabularyNum))
            return false;
        final Object this$grammarNum = this.getGrammarNum();
        final Object other$grammarNum = other.getGrammarNum();
        if (this$grammarNum == null ? other$grammarNum != null : !this$grammarNum.equals(other$grammarNum))
            return false;
        final Object this$readingNum = this.getReadingNum();
        final Object other$readingNum = other.getReadingNum();
        if (this$readingNum == null ? other$readingNum != null : !this$readingNum.equals(other$readingNum))
            return false;
        final Object this$vocabularyDesc = this.getVocabularyDesc();
        final Object other$vocabularyDesc = other.getVocabularyDesc();
        if (this$vocabularyDesc == null ? other$vocabularyDesc != null : !this$vocabularyDesc.equals(other$vocabularyDesc))
            return false;
        final Object this$grammarDesc = this.getGrammarDesc();
        final Object other$grammarDesc = other.getGrammarDesc();
        if (this$grammarDesc == null ? other$grammarDesc != null : !this$grammarDesc.equals(other$grammarDesc))
            return false;
        final Object this$readingDesc = this.getReadingDesc();
        final Object other$readingDesc = other.getReadingDesc();
        if (this$readingDesc == null ? other$readingDesc != null : !this$readingDesc.equals(other$readingDesc))
            return false;
        final Object this$writingNum = this.getWritingNum();
        final Object other$writingNum = other.getWritingNum();
        if (this$writingNum == null ? other$writingNum != null : !this$writingNum.equals(other$writingNum))
            return false;
        final Object this$writingDesc = this.getWritingDesc();
        final Object other$writingDesc = other.getWritingDesc();
        if (this$writingDesc == null ? other$writingDesc != null : !this$writingDesc.equals(other$writingDesc))
            return false;
        final Object this$readStartIndex = this.getReadStartIndex();
        final Object other$readStartIndex = other.getReadStartIndex();
        if (this$readStartIndex == null ? other$readStartIndex != null : !this$readStartIndex.equals(other$readStartIndex))
            return false;
        final Object this$readEndIndex = this.getReadEndIndex();
        final Object other$readEndIndex = other.getReadEndIndex();
        if (this$readEndIndex == null ? other$readEndIndex != null : !this$readEndIndex.equals(other$readEndIndex))
            return false;
        final Object this$target = this.getTarget();
        final Object other$target = other.getTarget();
        if (this$target == null ? other$target != null : !this$target.equals(other$target)) return false;
        final Object this$attachCode = this.getAttachCode();
        final Object other$attachCode = other.getAttachCode();
        if (this$attachCode == null ? other$attachCode != null : !this$attachCode.equals(other$attachCode))
            return false;
        final Object this$introduction = this.getIntroduction();
        final Object other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
            return false;
        final Object this$levelAbilityDesc = this.getLevelAbilityDesc();
        final Object other$levelAbilityDesc = other.getLevelAbilityDesc();
        if (this$levelAbilityDesc == null ? other$levelAbilityDesc != null : !this$levelAbilityDesc.equals(other$levelAbilityDesc))
            return false;
        return true;
    }

    /**
     * Returns true for this class and for any subclass; a subclass that adds fields can override
     * it so its instances never equal a plain UpdateLevelRequest.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UpdateLevelRequest;
    }

    /**
     * Folds each field into an int in the same order equals uses, so objects that are equal always
     * get equal hashes; int overflow simply wraps, which does no harm to a hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // A null adds 43 and a non-null Integer adds its own value: with id 5 the result becomes
        // 1*59+5 = 64, with id null it becomes 1*59+43 = 102, and each later field multiplies the
        // running result by 59 before adding its part.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $levelName = this.getLevelName();
        result = result * PRIME + ($levelName == null ? 43 : $levelName.hashCode());
        final Object $vocabularyNum = this.getVocabularyNum();
        result = result * PRIME + ($vocabularyNum == null ? 43 : $vocabularyNum.hashCode());
        final Object $grammarNum = this.getGrammarNum();
        result = result * PRIME + ($grammarNum == null ? 43 : $grammarNum.hashCode());
        final Object $readingNum = this.getReadingNum();
        result = result * PRIME + ($readingNum == null ? 43 : $readingNum.hashCode());
        final Object $vocabularyDesc = this.getVocabularyDesc();
        result = result * PRIME + ($vocabularyDesc == null ? 43 : $vocabularyDesc.hashCode());
        final Object $grammarDesc = this.getGrammarDesc();
        result = result * PRIME + ($grammarDesc == null ? 43 : $grammarDesc.hashCode());
        final Object $readingDesc = this.getReadingDesc();
        result = result * PRIME + ($readingDesc == null ? 43 : $readingDesc.hashCode());
        final Object $writingNum = this.getWritingNum();
        result = result * PRIME + ($writingNum == null ? 43 : $writingNum.hashCode());
        final Object $writingDesc = this.getWritingDesc();
        result = result * PRIME + ($writingDesc == null ? 43 : $writingDesc.hashCode());
        final Object $readStartIndex = this.getReadStartIndex();
        result = result * PRIME + ($readStartIndex == null ? 43 : $readStartIndex.hashCode());
        final Object $readEndIndex = this.getReadEndIndex();
        result = result * PRIME + ($readEndIndex == null ? 43 : $readEndIndex.hashCode());
        final Object $target = this.getTarget();
        result = result * PRIME + ($target == null ? 43 : $target.hashCode());
        final Object $attachCode = this.getAttachCode();
        result = result * PRIME + ($attachCode == null ? 43 : $attachCode.hashCode());
        final Object $introduction = this.getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        final Object $levelAbilityDesc = this.getLevelAbilityDesc();
        result = result * PRIME + ($levelAbilityDesc == null ? 43 : $levelAbilityDesc.hashCode());
        return result;
    }

}
