/*
 * Request body for adding a picture book; its id field is also marked as needed for edits and
 * deletes. It carries the code, name, series, age range, lexile level, tags, reward stone count,
 * tips, description, status and id. Bean Validation marks bookCode, forAge and lexileLevel as
 * required, but only when a validator is run on the object, since the class itself checks nothing.
 * The accessors simply pass values through, while equals, hashCode and toString cover all twelve
 * fields in one fixed order.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("新增绘本入参")
public class AddPicBookReq implements Serializable {

    private static final long serialVersionUID = -4050289297487684337L;

    /**
     * Hibernate Validator's NotEmpty rejects null and the empty string, but a string of spaces
     * still passes.
     */
    @NotEmpty
    @ApiModelProperty("动画书code")
    private String bookCode;

    @ApiModelProperty("动画书名称")
    private String bookName;

    @ApiModelProperty("动画书系列名")
    private String seriesName;

    /**
     * json数组 {forAge:[xx,xx]}
     */
    @NotEmpty
    @ApiModelProperty("json数组 {forAge:[xx,xx]}")
    private List forAge;

    /**
     * Required in the same way as bookCode, so null or "" fails validation.
     */
    @NotEmpty
    @ApiModelProperty("蓝思评级")
    private String lexileLevel;

    /**
     * The tags are one comma-separated string that nothing here splits or trims, so "a, b" and
     * "a,b" count as different values in equals.
     */
    @ApiModelProperty("标签  逗号隔开")
    private String tags;

    /**
     * Because this is an Integer, a missing count stays null rather than 0. There is no range
     * check, so negative numbers are accepted.
     */
    @ApiModelProperty("可获得能量石数")
    private Integer stoneNum;

    @ApiModelProperty("过关提示语")
    private String winTips;

    @ApiModelProperty("绘本简介")
    private String description;

    /**
     * The status is free text: only NORMAL and EXCEPTION are described, but any string, including
     * null, is stored as given.
     */
    @ApiModelProperty("状态  NORMAL:新增  EXCEPTION:删除")
    private String status;

    /**
     * The id may be null when adding, and nothing in this class enforces its presence for edit or
     * delete.
     */
    @ApiModelProperty("id, 删除,修改必传")
    private Integer id;

    @ApiModelProperty("蓝思指数类型")
    private String lexileResTypeCode;

    public String getBookCode() {
        return bookCode;
    }

    public String getBookName() {
        return bookName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    /**
     * A raw List, so element types are unchecked and callers must cast each element. NotEmpty on
     * this collection fails for null or for a list with zero elements. The getter returns the
     * stored list itself, so changes made through it alter this request and its hashCode.
     */
    public List getForAge() {
        return forAge;
    }

    public String getLexileLevel() {
        return lexileLevel;
    }

    public String getTags() {
        return tags;
    }

    public Integer getStoneNum() {
        return stoneNum;
    }

    public String getWinTips() {
        return winTips;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public Integer getId() {
        return id;
    }

    public String getLexileResTypeCode() {
        return lexileResTypeCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in this
     * request.
     */
    public void setForAge(List forAge) {
        this.forAge = forAge;
    }

    public void setLexileLevel(String lexileLevel) {
        this.lexileLevel = lexileLevel;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setStoneNum(Integer stoneNum) {
        this.stoneNum = stoneNum;
    }

    public void setWinTips(String winTips) {
        this.winTips = winTips;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLexileResTypeCode(String lexileResTypeCode) {
        this.lexileResTypeCode = lexileResTypeCode;
    }

    /**
     * Compares field by field with null handling and stops at the first difference. forAge is
     * compared with List.equals, which depends on order, so [3,6] and [6,3] are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddPicBookReq)) return false;
        final AddPicBookReq other = (AddPicBookReq) o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$bookCode = this.getBookCode();
        final Object other$bookCode = other.getBookCode();
        if (this$bookCode == null ? other$bookCode != null : !this$bookCode.equals(other$bookCode)) return false;
        final Object this$bookName = this.getBookName();
        final Object other$bookName = other.getBookName();
        if (this$bookName == null ? other$bookName != null : !this$bookName.equals(other$bookName)) return false;
        final Object this$seriesName = this.getSeriesName();
        final Object other$seriesName = other.getSeriesName();
        if (this$seriesName == null ? other$seriesName != null : !this$seriesName.equals(other$seriesName))
            return false;
        final Object this$forAge = this.getForAge();
        final Object other$forAge = other.getForAge();
        if (this$forAge == null ? other$forAge != null : !this$forAge.equals(other$forAge)) return false;
        final Object this$lexileLevel = this.getLexileLevel();
        final Object other$lexileLevel = other.getLexileLevel();
        if (this$lexileLevel == null ? other$lexileLevel != null : !this$lexileLevel.equals(other$lexileLevel))
            return false;
        final Object this$tags = this.getTags();
        final Object other$tags = other.getTags();
        if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags)) return false;
        final Object this$stoneNum = this.getStoneNum();
        final Object other$stoneNum = other.getStoneNum();
        if (this$stoneNum == null ? other$stoneNum != null : !this$stoneNum.equals(other$stoneNum)) return false;
        final Object this$winTips = this.getWinTips();
        final Object other$winTips = other.getWinTips();
        if (this$winTips == null ? other$winTips != null : !this$winTips.equals(other$winTips)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$lexileResTypeCode = this.getLexileResTypeCode();
        final Object other$lexileResTypeCode = other.getLexileResTypeCode();
        if (this$lexileResTypeCode == null ? other$lexileResTypeCode != null : !this$lexileResTypeCode.equals(other$lexileResTypeCode))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AddPicBookReq;
    }

    /**
     * Folds the fields in the same order as equals, as result*59 + fieldHash with 43 for null.
     * With only bookCode set to "A" (hash 65), the first step gives 1*59+65 = 124, and a null
     * bookName then gives 124*59+43 = 7359.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $bookCode = this.getBookCode();
        result = result * PRIME + ($bookCode == null ? 43 : $bookCode.hashCode());
        final Object $bookName = this.getBookName();
        result = result * PRIME + ($bookName == null ? 43 : $bookName.hashCode());
        final Object $seriesName = this.getSeriesName();
        result = result * PRIME + ($seriesName == null ? 43 : $seriesName.hashCode());
        final Object $forAge = this.getForAge();
        result = result * PRIME + ($forAge == null ? 43 : $forAge.hashCode());
        final Object $lexileLevel = this.getLexileLevel();
        result = result * PRIME + ($lexileLevel == null ? 43 : $lexileLevel.hashCode());
        final Object $tags = this.getTags();
        result = result * PRIME + ($tags == null ? 43 : $tags.hashCode());
        final Object $stoneNum = this.getStoneNum();
        result = result * PRIME + ($stoneNum == null ? 43 : $stoneNum.hashCode());
        final Object $winTips = this.getWinTips();
        result = result * PRIME + ($winTips == null ? 43 : $winTips.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $lexileResTypeCode = this.getLexileResTypeCode();
        result = result * PRIME + ($lexileResTypeCode == null ? 43 : $lexileResTypeCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in full, so long description or winTips texts make long log lines.
        return "AddPicBookReq(bookCode=" + this.getBookCode() + ", bookName=" + this.getBookName() + ", seriesName=" + this.getSeriesName() + ", forAge=" + this.getForAge() + ", lexileLevel=" + this.getLexileLevel() + ", tags=" + this.getTags() + ", stoneNum=" + this.getStoneNum() + ", winTips=" + this.getWinTips() + ", description=" + this.getDescription() + ", status=" + this.getStatus() + ", id=" + this.getId() + ", lexileResTypeCode=" + this.getLexileResTypeCode() + ")";
    }
}
