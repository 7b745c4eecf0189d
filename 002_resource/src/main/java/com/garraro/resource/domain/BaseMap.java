/*
 * Shared columns of a map, subclassed by Map. Lombok @Data generates the accessors, equals,
 * hashCode and toString over exactly these fields, so a field added here shows up in every
 * subclass.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 地图公共字段：地图 Map 与用户地图 UserMap 共有
 */
@Data
public class BaseMap implements Serializable {
    private Long id;

    private String mapCode;

    private String mapName;

    private String levelCode;

    /**
     * 地图所在等级位置序号
     */
    private Integer levelOrder;

    /**
     * 关卡数量
     */
    private Integer missionNum;

    private String backgroundUrl;

    private String icoUrl;

    private String bottomUrl;

    private String status;

    private Integer version;

    private Date createTime;

    private Date updateTime;
}
