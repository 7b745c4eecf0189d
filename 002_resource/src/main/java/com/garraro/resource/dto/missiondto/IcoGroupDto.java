/*
 * Value object for an icon group that holds an id, a numeric status code and an icon URL, and is
 * described for Swagger. It can be built empty and filled through setters, or built in one step
 * with the three-argument constructor. equals, hashCode and toString cover all three fields, so
 * two instances with the same id but a different status or URL are not equal.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "图标组")
public class IcoGroupDto implements Serializable {

    private static final long serialVersionUID = 8890744102993145660L;
    @ApiModelProperty(notes = "资源id)")
    private Integer id;
    /**
     * The status is a plain Integer. Nothing here checks that it is one of the listed codes, and
     * null is accepted.
     */
    @ApiModelProperty(notes = "图标状态1：未解锁   2：已解锁   3：已下架   4：已完成 5：未完成")
    private Integer icoStatus;
    @ApiModelProperty(notes = "图标url")
    private String icoUrl;

    /**
     * Arguments come in the order status, URL, id, which is not the field order, so callers must
     * pass the id last.
     */
    public IcoGroupDto(Integer icoStatus, String icoUrl, Integer id) {
        super();
        this.icoStatus = icoStatus;
        this.icoUrl = icoUrl;
        this.id = id;
    }
    
    /**
     * All three fields stay null until the setters run.
     */
    public IcoGroupDto() {
        super();
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return the icoStatus
     */
    public Integer getIcoStatus() {
        return icoStatus;
    }

    /**
     * @return the icoUrl
     */
    public String getIcoUrl() {
        return icoUrl;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param icoStatus the icoStatus to set
     */
    public void setIcoStatus(Integer icoStatus) {
        this.icoStatus = icoStatus;
    }

    /**
     * @param icoUrl the icoUrl to set
     */
    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }
    
    /**
     * Fields are compared in the order id, status, URL, each null-safely: two nulls count as
     * equal, but a null and a value do not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IcoGroupDto)) return false;
        final IcoGroupDto other = (IcoGroupDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$icoStatus = this.getIcoStatus();
        final Object other$icoStatus = other.getIcoStatus();
        if (this$icoStatus == null ? other$icoStatus != null : !this$icoStatus.equals(other$icoStatus)) return false;
        final Object this$icoUrl = this.getIcoUrl();
        final Object other$icoUrl = other.getIcoUrl();
        if (this$icoUrl == null ? other$icoUrl != null : !this$icoUrl.equals(other$icoUrl)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof IcoGroupDto;
    }

    @Override
    public int hashCode() {
        // The hash folds in id, status and URL in that order, adding 43 for each null. An all-null
        // instance gives 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $icoStatus = this.getIcoStatus();
        result = result * PRIME + ($icoStatus == null ? 43 : $icoStatus.hashCode());
        final Object $icoUrl = this.getIcoUrl();
        result = result * PRIME + ($icoUrl == null ? 43 : $icoUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "IcoGroupDto(id=" + this.getId() + ", icoStatus=" + this.getIcoStatus() + ", icoUrl=" + this.getIcoUrl() + ")";
    }

}
