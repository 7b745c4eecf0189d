/*
 * Plain data holder for one resource package row; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.util.Date;

/**
 * 资源包（en_resource_package）
 */
@Data
public class ResourcePackage {
    private Integer id;

    private String code;

    private String name;

    private String status;

    private Date createTime;
}
