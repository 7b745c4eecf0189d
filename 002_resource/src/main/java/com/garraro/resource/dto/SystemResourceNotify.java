/*
 * Holds one notice that a user-visible resource changed: the user's uid, the id of the affected
 * map or mission, and the kind of change. It has only getters and setters and no equals override,
 * so two notices with identical fields are still unequal.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("系统资源用户感知通知类")
public class SystemResourceNotify {
    /**
     * 用户uid
     */
    @ApiModelProperty(notes = "用户uid", required = true)
    private String uid;
    /**
     * 资源发生变动的id（地图id/关卡id）
     */
    @ApiModelProperty(notes = "资源ID 地图id 关卡id", required = true)
    private Long resId;
    /**
     * 资源变动类型-》MISSION_RESOURCE_INSERT-关卡新增、MISSION_RESOURCE_REPLACE-关卡资源替换、MISSION_RESOURCE_DEL-关卡删除、MAP_RESOURCE_INSERT-地图新增
     */
    @ApiModelProperty(notes = "资源变更类型-》MISSION_RESOURCE_INSERT-关卡新增、MISSION_RESOURCE_REPLACE-关卡资源替换、MISSION_RESOURCE_DEL-关卡删除、MAP_RESOURCE_INSERT-地图新增", required = true)
    private String type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getResId() {
        return resId;
    }

    public void setResId(Long resId) {
        this.resId = resId;
    }

    public String getType() {
        return type;
    }

    /**
     * type is a plain String, so this accepts any text, not only the four kinds listed on the
     * field.
     */
    public void setType(String type) {
        this.type = type;
    }
}
