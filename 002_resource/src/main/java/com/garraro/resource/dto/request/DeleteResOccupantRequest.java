/*
 * Identifies one resource-occupancy record to delete by its numeric id and its type string. Under
 * bean validation, @NotNull requires an id, and @NotEmpty rejects a null or empty type but lets a
 * whitespace-only type through. Equals, hashCode and toString use both fields, so requests with
 * the same id and type can stand in for each other as map keys or set members.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

@ApiModel("删除资源占用信息")
public class DeleteResOccupantRequest implements Serializable {
    private static final long serialVersionUID = -1889405363833118157L;

    @NotNull
    private Long occupantId;
    @NotEmpty
    private String occupantType;

    public Long getOccupantId() {
        return occupantId;
    }

    public String getOccupantType() {
        return occupantType;
    }

    public void setOccupantId(Long occupantId) {
        this.occupantId = occupantId;
    }

    public void setOccupantType(String occupantType) {
        this.occupantType = occupantType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteResOccupantRequest)) return false;
        final DeleteResOccupantRequest other = (DeleteResOccupantRequest) o;
        // Asking the other object's canEqual as well lets a subclass opt out of equality with this
        // class, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$occupantId = this.getOccupantId();
        final Object other$occupantId = other.getOccupantId();
        // Long.equals compares values, not references, so 5L held by two separate objects still
        // matches. A null id matches only another null id.
        if (this$occupantId == null ? other$occupantId != null : !this$occupantId.equals(other$occupantId))
            return false;
        final Object this$occupantType = this.getOccupantType();
        final Object other$occupantType = other.getOccupantType();
        if (this$occupantType == null ? other$occupantType != null : !this$occupantType.equals(other$occupantType))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeleteResOccupantRequest;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $occupantId = this.getOccupantId();
        // A null field adds 43, so a request with both fields null hashes to (59+43)*59+43 = 6061.
        result = result * PRIME + ($occupantId == null ? 43 : $occupantId.hashCode());
        final Object $occupantType = this.getOccupantType();
        result = result * PRIME + ($occupantType == null ? 43 : $occupantType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DeleteResOccupantRequest(occupantId=" + this.getOccupantId() + ", occupantType=" + this.getOccupantType() + ")";
    }
}
