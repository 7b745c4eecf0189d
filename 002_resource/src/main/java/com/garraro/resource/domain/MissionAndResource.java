/*
 * Serializable bundle of a map's missions, their codes, dynamic entries and picture gallery icons.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 地图下的关卡与资源，整体缓存在 MAP_RESOURCE:mapCode 下，不对应表
 */
@Data
public class MissionAndResource implements Serializable {
    private List<Mission> missionList;

    private List<String> missionCodes;

    private List<Attach> dynamicList;

    private List<PicGallery> picGalleryList;
}
