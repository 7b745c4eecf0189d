/*
 * Static icon of a map: mapCode, two type numbers and an image URL.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 地图静态图标（en_pic_gallery）
 */
@Data
public class PicGallery implements Serializable {
    private Integer id;

    /**
     * 所属地图的资源包 code
     */
    private String mapCode;

    private Integer chaterType;

    private Integer statusType;

    private String ossUrl;
}
