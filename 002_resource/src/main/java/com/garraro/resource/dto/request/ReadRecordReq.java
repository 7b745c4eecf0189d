/*
 * Records one reading session of a picture book: the book code, the current page, the total page
 * count, the reading mode, and the start and end timestamps. uid and readIp are hidden from the
 * Swagger docs and have no constraint, so they stay null unless set through their setters. The
 * other six fields are all required, by @NotNull or @NotBlank. Both dates use the pattern
 * yyyy-MM-dd HH:mm:ss: @DateTimeFormat applies it to form and query binding, and @JsonFormat
 * applies it to JSON bodies. Equals, hashCode and toString cover all eight fields.
 */
package com.garraro.resource.dto.request;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.format.annotation.DateTimeFormat;

public class ReadRecordReq  implements Serializable {
    private static final long serialVersionUID = -4050289297487684337L;

    //    用户id

    @ApiModelProperty(value = "uid", hidden = true)
    private String uid;


    @ApiModelProperty("绘本code")
    @NotBlank
    private String bookCode;
    //当前阅读页码

    @ApiModelProperty("阅读页")
    @NotNull
    private Integer pageNum;



    // 阅读IP
    @ApiModelProperty(value = "ip", hidden = true)
    private String readIp;

    //    阅读开始时间
    @ApiModelProperty("阅读开始时间")
    @NotNull
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date readStart;

    //    阅读结束时间
    @NotNull
    @ApiModelProperty("阅读结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    /**
     * Like pageNum, this field is only checked for null. Zero, negative values, or a pageNum
     * larger than totalPage all pass validation.
     */
    @NotNull
    @ApiModelProperty("总页数")
    private Integer totalPage;
    /*
    阅读模式
     */
    @ApiModelProperty("阅读模式")
    @NotBlank
    private String readModel;

    public String getUid() {
        return uid;
    }

    public String getBookCode() {
        return bookCode;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public String getReadIp() {
        return readIp;
    }

    /**
     * Returns the stored Date itself, not a copy. A caller that mutates it changes this request
     * and its hashCode.
     */
    public Date getReadStart() {
        return readStart;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public String getReadModel() {
        return readModel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setReadIp(String readIp) {
        this.readIp = readIp;
    }

    /**
     * Stores the caller's Date without copying it. Later changes to that Date show up here.
     */
    public void setReadStart(Date readStart) {
        this.readStart = readStart;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setReadModel(String readModel) {
        this.readModel = readModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadRecordReq)) return false;
        final ReadRecordReq other = (ReadRecordReq) o;
        // The reverse canEqual call lets a subclass opt out of equality with this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$uid = this.getUid();
        final Object other$uid = other.getUid();
        if (this$uid == null ? other$uid != null : !this$uid.equals(other$uid)) return false;
        final Object this$bookCode = this.getBookCode();
        final Object other$bookCode = other.getBookCode();
        if (this$bookCode == null ? other$bookCode != null : !this$bookCode.equals(other$bookCode)) return false;
        final Object this$pageNum = this.getPageNum();
        final Object other$pageNum = other.getPageNum();
        if (this$pageNum == null ? other$pageNum != null : !this$pageNum.equals(other$pageNum)) return false;
        final Object this$readIp = this.getReadIp();
        final Object other$readIp = other.getReadIp();
        if (this$readIp == null ? other$readIp != null : !this$readIp.equals(other$readIp)) return false;
        final Object this$readStart = this.getReadStart();
        final Object other$readStart = other.getReadStart();
        // Date.equals compares instants to the millisecond. Two dates set through setters that
        // print the same seconds but differ in milliseconds are therefore unequal.
        if (this$readStart == null ? other$readStart != null : !this$readStart.equals(other$readStart)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$totalPage = this.getTotalPage();
        final Object other$totalPage = other.getTotalPage();
        if (this$totalPage == null ? other$totalPage != null : !this$totalPage.equals(other$totalPage)) return false;
        final Object this$readModel = this.getReadModel();
        final Object other$readModel = other.getReadModel();
        if (this$readModel == null ? other$readModel != null : !this$readModel.equals(other$readModel)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ReadRecordReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $uid = this.getUid();
        // Eight fields fold in one after another as result * 59 plus the field hash, with 43 for
        // null. Multiplying several times overflows int and wraps around silently. Wrapping does
        // not matter for a hash, and the result stays consistent with equals.
        result = result * PRIME + ($uid == null ? 43 : $uid.hashCode());
        final Object $bookCode = this.getBookCode();
        result = result * PRIME + ($bookCode == null ? 43 : $bookCode.hashCode());
        final Object $pageNum = this.getPageNum();
        result = result * PRIME + ($pageNum == null ? 43 : $pageNum.hashCode());
        final Object $readIp = this.getReadIp();
        result = result * PRIME + ($readIp == null ? 43 : $readIp.hashCode());
        final Object $readStart = this.getReadStart();
        result = result * PRIME + ($readStart == null ? 43 : $readStart.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $totalPage = this.getTotalPage();
        result = result * PRIME + ($totalPage == null ? 43 : $totalPage.hashCode());
        final Object $readModel = this.getReadModel();
        result = result * PRIME + ($readModel == null ? 43 : $readModel.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Dates are printed with Date.toString, not with the yyyy-MM-dd HH:mm:ss pattern used for
        // binding, so this output cannot be posted back as-is.
        return "ReadRecordReq(uid=" + this.getUid() + ", bookCode=" + this.getBookCode() + ", pageNum=" + this.getPageNum() + ", readIp=" + this.getReadIp() + ", readStart=" + this.getReadStart() + ", endTime=" + this.getEndTime() + ", totalPage=" + this.getTotalPage() + ", readModel=" + this.getReadModel() + ")";
    }
}
