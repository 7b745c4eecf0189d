/*
 * Holds a mission's and its map's ids, codes and statuses, plus mission type, parent code and
 * index, for deciding clickability; @Data adds accessors only.
 */
package com.garraro.resource.dto.appdto;

import lombok.Data;

import java.io.Serializable;

/**
 * 是否可点击
 */
@Data
public class MissionClickableDto implements Serializable {
    private static final long serialVersionUID = -6428627687812178685L;

    private Integer missionId;

    private Integer mapId;

    private String mapCode;

    private String mapStatus;

    private String missionCode;

    private String missionStatus;

    private Integer missionType;

    private String parentCode;

    private Integer missionIndex;
}
