/*
 * Pairs an occupancy record, picked by its numeric id and its type string, with a resource code.
 * All three fields carry constraints: @NotNull on the id and @NotEmpty on both strings. Validation
 * therefore rejects nulls and empty strings but accepts whitespace-only text. Unlike the
 * Swagger-annotated requests beside it, this class has no API documentation annotations. Equality,
 * hashing and toString use all three fields in the order they are declared.
 */
package com.garraro.resource.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

public class ModifyResOccupantRequest implements Serializable {
    private static final long serialVersionUID = 8183226556117987494L;

    @NotNull
    private Long occupantId;
    @NotEmpty
    private String occupantType;
    @NotEmpty
    private String resCode;

    public Long getOccupantId() {
        return occupantId;
    }

    public String getOccupantType() {
        return occupantType;
    }

    public String getResCode() {
        return resCode;
    }

    public void setOccupantId(Long occupantId) {
        this.occupantId = occupantId;
    }

    public void setOccupantType(String occupantType) {
        this.occupantType = occupantType;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ModifyResOccupantRequest)) return false;
        final ModifyResOccupantRequest other = (ModifyResOccupantRequest) o;
        // The reverse canEqual check means a subclass can decline equality with this class, so
        // a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$occupantId = this.getOccupantId();
        final Object other$occupantId = other.getOccupantId();
        if (this$occupantId == null ? other$occupantId != null : !this$occupantId.equals(other$occupantId))
            return false;
        final Object this$occupantType = this.getOccupantType();
        final Object other$occupantType = other.getOccupantType();
        if (this$occupantType == null ? other$occupantType != null : !this$occupantType.equals(other$occupantType))
            return false;
        final Object this$resCode = this.getResCode();
        final Object other$resCode = other.getResCode();
        // resCode is compared last. If one side has a null code and the other has a value, the two
        // requests are unequal.
        if (this$resCode == null ? other$resCode != null : !this$resCode.equals(other$resCode)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ModifyResOccupantRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $occupantId = this.getOccupantId();
        result = result * PRIME + ($occupantId == null ? 43 : $occupantId.hashCode());
        final Object $occupantType = this.getOccupantType();
        result = result * PRIME + ($occupantType == null ? 43 : $occupantType.hashCode());
        final Object $resCode = this.getResCode();
        // Order matters, because each earlier term is multiplied by 59 again. Swapping the
        // occupantType and resCode values therefore changes the hash. With all three fields null
        // the result is ((59+43)*59+43)*59+43 = 357642.
        result = result * PRIME + ($resCode == null ? 43 : $resCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ModifyResOccupantRequest(occupantId=" + this.getOccupantId() + ", occupantType=" + this.getOccupantType() + ", resCode=" + this.getResCode() + ")";
    }
}
