/*
 * Carries a request to change the stone count tied to one book code, together with the user's uid.
 * It is a plain mutable bean: setters store values as given, with no defaults or null checks.
 * equals, hashCode and toString each read all three fields.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "更新系统能量石数请求对象")
public class UpdateStoneNumDto {

    @ApiModelProperty(value = "图书code")
    private String bookCode;

    @ApiModelProperty("能量石数")
    private Integer stoneNum;

    private String uid;

    public String getBookCode() {
        return bookCode;
    }

    public Integer getStoneNum() {
        return stoneNum;
    }

    public String getUid() {
        return uid;
    }


    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    /**
     * Any Integer is stored, including null or a negative number; nothing in this class bounds it.
     */
    public void setStoneNum(Integer stoneNum) {
        this.stoneNum = stoneNum;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Matches only when bookCode, stoneNum and uid are each equal or both null.
     * other.canEqual(this) keeps the check symmetric for subclasses that override canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateStoneNumDto)) return false;
        final UpdateStoneNumDto other = (UpdateStoneNumDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$bookCode = this.getBookCode();
        final Object other$bookCode = other.getBookCode();
        if (this$bookCode == null ? other$bookCode != null : !this$bookCode.equals(other$bookCode)) return false;
        final Object this$stoneNum = this.getStoneNum();
        final Object other$stoneNum = other.getStoneNum();
        if (this$stoneNum == null ? other$stoneNum != null : !this$stoneNum.equals(other$stoneNum)) return false;

        final Object this$uid = this.getUid();
        final Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UpdateStoneNumDto;
    }

    /**
     * Each field multiplies the running result by 59 and adds its hash, or 43 for null. With all
     * three fields null, the steps from the starting 1 give 102, 6061 and 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $bookCode = this.getBookCode();
        result = result * PRIME + ($bookCode == null ? 43 : $bookCode.hashCode());
        final Object $stoneNum = this.getStoneNum();
        result = result * PRIME + ($stoneNum == null ? 43 : $stoneNum.hashCode());
        final Object $uid = this.getUid();
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        return result;
    }

    public String toString() {
        return "UpdateStoneNumDto(bookCode=" + this.getBookCode() + ", stoneNum=" + this.getStoneNum() + ", uid=" + this.getUid() + ")";
    }

}
