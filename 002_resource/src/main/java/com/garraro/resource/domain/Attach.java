/*
 * Holds one en_attach row that links a stored file to another record through relCode, with Lombok
 * generating its accessors.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 附件（en_attach）：地图动态图片、等级图片、开机视频等
 */
@Data
public class Attach implements Serializable {
    private Integer id;

    private String code;

    /**
     * 关联的 code（资源包、等级等）
     */
    private String relCode;

    private String fileType;

    private String filePath;

    private Integer fileOrder;
}
