/*
 * Request that names one picture book by its code, for adding to its read count, and extends
 * BaseRequest with just that code. Equality, hashing and the text form look only at picBookCode,
 * so two requests with the same code are equal whatever state they inherit.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("添加阅读人数")
public class AddReadCountReq extends BaseRequest {

    //绘本code
    @NotEmpty
    @ApiModelProperty("绘本code")
    private String picBookCode;

    public String getPicBookCode() {
        return picBookCode;
    }

    public void setPicBookCode(String picBookCode) {
        this.picBookCode = picBookCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddReadCountReq)) return false;
        final AddReadCountReq other = (AddReadCountReq) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$picBookCode = this.getPicBookCode();
        final Object other$picBookCode = other.getPicBookCode();
        if (this$picBookCode == null ? other$picBookCode != null : !this$picBookCode.equals(other$picBookCode))
            return false;
        return true;
    }

    /**
     * Overrides the inherited canEqual so that only AddReadCountReq instances pass the symmetry
     * check on this side.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AddReadCountReq;
    }

    /**
     * A null code hashes to 1*59+43 = 102, and the code "A" hashes to 1*59+65 = 124.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $picBookCode = this.getPicBookCode();
        result = result * PRIME + ($picBookCode == null ? 43 : $picBookCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AddReadCountReq(picBookCode=" + this.getPicBookCode() + ")";
    }
}
