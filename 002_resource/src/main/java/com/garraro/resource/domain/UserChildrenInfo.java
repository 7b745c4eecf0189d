/*
 * Plain record of a child's profile, keyed by user id; Lombok supplies the accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

/**
 * 孩子信息
 */
@Data
public class UserChildrenInfo {
    private String uid;

    private String name;

    private String avatar;
}
