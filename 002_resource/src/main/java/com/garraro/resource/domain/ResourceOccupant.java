package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 资源占用: a resource (resType + resId/resCode) held by an occupant (occupantType + occupantId).
 */
@Data
public class ResourceOccupant {
    private Long id;

    private String resType;

    private Long resId;

    private String resCode;

    private String occupantType;

    private Long occupantId;

    /**
     * NORMAL, EXCEPTION or DELETE
     */
    private String status;

    private Date createTime;

    private Date updateTime;
}
