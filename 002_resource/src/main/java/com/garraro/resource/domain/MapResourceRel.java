/*
 * Row linking a map code to a resource package code.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 地图与资源包关联（en_map_resource_rel）
 */
@Data
public class MapResourceRel {
    private Integer id;

    private String mapCode;

    private String resourcePackageCode;
}
