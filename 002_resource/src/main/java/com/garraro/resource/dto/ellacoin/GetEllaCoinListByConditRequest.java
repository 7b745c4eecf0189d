/*
 * Request body that carries a list of coin codes for a list lookup. The list is marked @NotNull
 * for Bean Validation and is described for Swagger. Equality, hashing and toString all depend only
 * on that one list.
 */
package com.garraro.resource.dto.ellacoin;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("查询ella币列表入参")
public class GetEllaCoinListByConditRequest implements Serializable{

    private static final long serialVersionUID = -7177944566494271485L;
    
    @ApiModelProperty("咿啦币code列表")
    @NotNull
    private List<String> coinCodes;

    /**
     * @return the coinCodes
     */
    public List<String> getCoinCodes() {
        return coinCodes;
    }

    /**
     * @param coinCodes the coinCodes to set
     */
    public void setCoinCodes(List<String> coinCodes) {
        this.coinCodes = coinCodes;
    }

    /**
     * Two requests are equal when both lists are null or List.equals holds. List.equals compares
     * elements in order, so ["a","b"] and ["b","a"] are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetEllaCoinListByConditRequest)) return false;
        final GetEllaCoinListByConditRequest other = (GetEllaCoinListByConditRequest) o;
        // A subclass that overrides canEqual can refuse equality with this class, which keeps
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$coinCodes = this.getCoinCodes();
        final Object other$coinCodes = other.getCoinCodes();
        if (this$coinCodes == null ? other$coinCodes != null : !this$coinCodes.equals(other$coinCodes)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof GetEllaCoinListByConditRequest;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, uses 59 as the multiplier and adds 43 for a null list, so a null
        // list hashes to 1*59+43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $coinCodes = this.getCoinCodes();
        result = result * PRIME + ($coinCodes == null ? 43 : $coinCodes.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetEllaCoinListByConditRequest(coinCodes=" + this.getCoinCodes() + ")";
    }
    
    
}
