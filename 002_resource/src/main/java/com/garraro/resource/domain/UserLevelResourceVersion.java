/*
 * Plain record of the resource version that one user has reached at one level.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 用户在某等级下已同步到的资源版本（en_user_level_resource_version）
 */
@Data
public class UserLevelResourceVersion {
    private Long id;

    private String uid;

    private String levelCode;

    private Integer version;
}
