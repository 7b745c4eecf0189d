/*
 * Asks for one picture book's details, extending BaseRequest with a goods code, the picture book
 * code and a full-screen flag. Only picBookCode is validated, with @NotEmpty, so goodsCode and
 * fullScreen may arrive null. A null fullScreen is a separate state from false. Equals, hashCode
 * and toString read only these three fields and never call the BaseRequest versions, so two
 * requests that differ only in inherited fields compare equal.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("绘本详情入参")
public class GetPicBookInfoReq extends BaseRequest {

    @ApiModelProperty("商品code")
    private String goodsCode;

    @NotEmpty
    @ApiModelProperty("绘本")
    private String picBookCode;

    /**
     * The flag is a boxed Boolean, so it has three states: null, true and false, and equals keeps
     * all three apart.
     */
    @ApiModelProperty("全面屏 true:是,false:否")
    private Boolean fullScreen;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getPicBookCode() {
        return picBookCode;
    }

    public Boolean getFullScreen() {
        return fullScreen;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setPicBookCode(String picBookCode) {
        this.picBookCode = picBookCode;
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetPicBookInfoReq)) return false;
        final GetPicBookInfoReq other = (GetPicBookInfoReq) o;
        // The reverse canEqual call lets a subclass refuse equality with a plain instance, which
        // keeps the comparison symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$goodsCode = this.getGoodsCode();
        final Object other$goodsCode = other.getGoodsCode();
        if (this$goodsCode == null ? other$goodsCode != null : !this$goodsCode.equals(other$goodsCode))
            return false;
        final Object this$picBookCode = this.getPicBookCode();
        final Object other$picBookCode = other.getPicBookCode();
        if (this$picBookCode == null ? other$picBookCode != null : !this$picBookCode.equals(other$picBookCode))
            return false;
        final Object this$fullScreen = this.getFullScreen();
        final Object other$fullScreen = other.getFullScreen();
        // A null flag equals only another null flag, so a request with no flag set and one with
        // false are not equal.
        if (this$fullScreen == null ? other$fullScreen != null : !this$fullScreen.equals(other$fullScreen))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GetPicBookInfoReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodsCode = this.getGoodsCode();
        result = result * PRIME + ($goodsCode == null ? 43 : $goodsCode.hashCode());
        final Object $picBookCode = this.getPicBookCode();
        result = result * PRIME + ($picBookCode == null ? 43 : $picBookCode.hashCode());
        final Object $fullScreen = this.getFullScreen();
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 43, so each flag
        // state shifts the final hash even when both codes match.
        result = result * PRIME + ($fullScreen == null ? 43 : $fullScreen.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetPicBookInfoReq(goodsCode=" + this.getGoodsCode() + ", picBookCode=" + this.getPicBookCode() + ", fullScreen=" + this.getFullScreen() + ")";
    }
}
