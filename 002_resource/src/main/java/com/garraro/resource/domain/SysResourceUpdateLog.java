/*
 * Plain record of one resource change, holding the resource identity, the operation and the
 * versions before and after it; Lombok supplies the accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 资源变更记录（en_sys_resource_update_log）：每次变更记下变更前后的版本
 */
@Data
public class SysResourceUpdateLog {
    private Long id;

    private String resType;

    private String resCode;

    private String opType;

    private String opCode;

    private Integer lastVersion;

    private Integer version;

    private String createBy;

    private String updateBy;

    private Date createTime;

    private Date updateTime;
}
