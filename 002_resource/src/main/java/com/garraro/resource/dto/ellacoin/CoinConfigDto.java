/*
 * Holds one coin purchase option as a mutable bean of fourteen nullable fields, marked up for
 * Swagger and Java-serializable. Callers fill it through the setters and read it through the
 * getters. equals, hashCode and toString also read every field through those getters, so two
 * instances with the same values act as the same key in a HashMap or HashSet. A field added later
 * must be added to all three methods by hand, or equal-looking objects will compare or hash
 * differently.
 */
package com.garraro.resource.dto.ellacoin;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel("咿啦币配置dto")
public class CoinConfigDto implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after recompiling; changing it makes
     * Java deserialization of earlier data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3853565529045847881L;

    @ApiModelProperty("咿啦币编码")
    private String coinCode;
    /**
     * BigDecimal keeps its scale, so equals and hashCode below treat 6 and 6.00 as different
     * prices even though they are numerically equal.
     */
    @ApiModelProperty("价格")
    private BigDecimal price;
    @ApiModelProperty("显示的价格文本")
    private String priceContent;
    @ApiModelProperty("ios价格认证编码")
    private String iosPriceCode;
    @ApiModelProperty("咿啦币数量")
    private Integer coin;
    @ApiModelProperty("咿啦币文本描述")
    private String coinDesc;
    @ApiModelProperty("赠送金额")
    private BigDecimal giftPrice;
    @ApiModelProperty("赠送文本描述")
    private String giftDesc;
    @ApiModelProperty("价格描述")
    private String priceDesc;
    @ApiModelProperty("序号")
    private Integer idx;
    @ApiModelProperty("序号")
    private String type;

    /**
     * These three fields have no ApiModelProperty, so the Swagger model lists them without a
     * description, yet they still count in equals, hashCode and toString.
     */
    private Integer activeDay;
    private String vipType;
    private Integer usePoints;

    /**
     * Every getter returns the stored reference as is and gives null when the field was never set
     * or was set to null.
     */
    public String getCoinCode() {
        return coinCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceContent() {
        return priceContent;
    }

    public String getIosPriceCode() {
        return iosPriceCode;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getCoinDesc() {
        return coinDesc;
    }

    public BigDecimal getGiftPrice() {
        return giftPrice;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public Integer getIdx() {
        return idx;
    }

    public String getType() {
        return type;
    }

    public Integer getActiveDay() {
        return activeDay;
    }

    public String getVipType() {
        return vipType;
    }

    public Integer getUsePoints() {
        return usePoints;
    }

    /**
     * Setters do no checks, so null, zero or negative amounts are stored unchanged and must be
     * handled by callers.
     */
    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPriceContent(String priceContent) {
        this.priceContent = priceContent;
    }

    public void setIosPriceCode(String iosPriceCode) {
        this.iosPriceCode = iosPriceCode;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
    }

    public void setGiftPrice(BigDecimal giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActiveDay(Integer activeDay) {
        this.activeDay = activeDay;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setUsePoints(Integer usePoints) {
        this.usePoints = usePoints;
    }

    /**
     * Two objects are equal only when both pass the type and canEqual checks and all fourteen
     * fields match pairwise.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference skips the field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without throwing.
        if (!(o instanceof CoinConfigDto)) return false;
        final CoinConfigDto other = (CoinConfigDto) o;
        // Asking the other object lets a subclass that overrides canEqual refuse equality with a
        // plain CoinConfigDto, which keeps equals symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$coinCode = this.getCoinCode();
        final Object other$coinCode = other.getCoinCode();
        // Null-safe test used for each field: two nulls match, null against a value differs,
        // otherwise the value's own equals decides.
        if (this$coinCode == null ? other$coinCode != null : !this$coinCode.equals(other$coinCode)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        // Here BigDecimal.equals compares scale too, so a price of 1.0 against 1.00 returns false.
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$priceContent = this.getPriceContent();
        final Object other$priceContent = other.getPriceContent();
        if (this$priceContent == null ? other$priceContent != null : !this$priceContent.equals(other$priceContent))
            return false;
        final Object this$iosPriceCode = this.getIosPriceCode();
        final Object other$iosPriceCode = other.getIosPriceCode();
        if (this$iosPriceCode == null ? other$iosPriceCode != null : !this$iosPriceCode.equals(other$iosPriceCode))
            return false;
        final Object this$coin = this.getCoin();
        final Object other$coin = other.getCoin();
        if (this$coin == null ? other$coin != null : !this$coin.equals(other$coin)) return false;
        final Object this$coinDesc = this.getCoinDesc();
        final Object other$coinDesc = other.getCoinDesc();
        if (this$coinDesc == null ? other$coinDesc != null : !this$coinDesc.equals(other$coinDesc)) return false;
        final Object this$giftPrice = this.getGiftPrice();
        final Object other$giftPrice = other.getGiftPrice();
        if (this$giftPrice == null ? other$giftPrice != null : !this$giftPrice.equals(other$giftPrice)) return false;
        final Object this$giftDesc = this.getGiftDesc();
        final Object other$giftDesc = other.getGiftDesc();
        if (this$giftDesc == null ? other$giftDesc != null : !this$giftDesc.equals(other$giftDesc)) return false;
        final Object this$priceDesc = this.getPriceDesc();
        final Object other$priceDesc = other.getPriceDesc();
        if (this$priceDesc == null ? other$priceDesc != null : !this$priceDesc.equals(other$priceDesc)) return false;
        final Object this$idx = this.getIdx();
        final Object other$idx = other.getIdx();
        if (this$idx == null ? other$idx != null : !this$idx.equals(other$idx)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$activeDay = this.getActiveDay();
        final Object other$activeDay = other.getActiveDay();
        if (this$activeDay == null ? other$activeDay != null : !this$activeDay.equals(other$activeDay)) return false;
        final Object this$vipType = this.getVipType();
        final Object other$vipType = other.getVipType();
        if (this$vipType == null ? other$vipType != null : !this$vipType.equals(other$vipType)) return false;
        final Object this$usePoints = this.getUsePoints();
        final Object other$usePoints = other.getUsePoints();
        if (this$usePoints == null ? other$usePoints != null : !this$usePoints.equals(other$usePoints)) return false;
        // Reached only after every field has matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type, so that equals
     * on either side gives the same answer.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CoinConfigDto;
    }

    @Override
    public int hashCode() {
        // 59 is the multiplier for each step and 43 stands in for a null field, the same for every
        // field.
        final int PRIME = 59;
        int result = 1;
        final Object $coinCode = this.getCoinCode();
        // With all fields null the first step gives 1*59+43 = 102 and the second 102*59+43 = 6061;
        // later steps overflow int and wrap silently, which is harmless for hashing.
        result = result * PRIME + ($coinCode == null ? 43 : $coinCode.hashCode());
        final Object $price = this.getPrice();
        // BigDecimal.hashCode also depends on scale, so the hash stays consistent with equals: 6
        // and 6.00 may hash differently, just as they are unequal.
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $priceContent = this.getPriceContent();
        result = result * PRIME + ($priceContent == null ? 43 : $priceContent.hashCode());
        final Object $iosPriceCode = this.getIosPriceCode();
        result = result * PRIME + ($iosPriceCode == null ? 43 : $iosPriceCode.hashCode());
        final Object $coin = this.getCoin();
        result = result * PRIME + ($coin == null ? 43 : $coin.hashCode());
        final Object $coinDesc = this.getCoinDesc();
        result = result * PRIME + ($coinDesc == null ? 43 : $coinDesc.hashCode());
        final Object $giftPrice = this.getGiftPrice();
        result = result * PRIME + ($giftPrice == null ? 43 : $giftPrice.hashCode());
        final Object $giftDesc = this.getGiftDesc();
        result = result * PRIME + ($giftDesc == null ? 43 : $giftDesc.hashCode());
        final Object $priceDesc = this.getPriceDesc();
        result = result * PRIME + ($priceDesc == null ? 43 : $priceDesc.hashCode());
        final Object $idx = this.getIdx();
        result = result * PRIME + ($idx == null ? 43 : $idx.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $activeDay = this.getActiveDay();
        result = result * PRIME + ($activeDay == null ? 43 : $activeDay.hashCode());
        final Object $vipType = this.getVipType();
        result = result * PRIME + ($vipType == null ? 43 : $vipType.hashCode());
        final Object $usePoints = this.getUsePoints();
        result = result * PRIME + ($usePoints == null ? 43 : $usePoints.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order through the getters; null fields appear as the
        // text null.
        return "CoinConfigDto(coinCode=" + this.getCoinCode() + ", price=" + this.getPrice() + ", priceContent=" + this.getPriceContent() + ", iosPriceCode=" + this.getIosPriceCode() + ", coin=" + this.getCoin() + ", coinDesc=" + this.getCoinDesc() + ", giftPrice=" + this.getGiftPrice() + ", giftDesc=" + this.getGiftDesc() + ", priceDesc=" + this.getPriceDesc() + ", idx=" + this.getIdx() + ", type=" + this.getType() + ", activeDay=" + this.getActiveDay() + ", vipType=" + this.getVipType() + ", usePoints=" + this.getUsePoints() + ")";
    }
}
