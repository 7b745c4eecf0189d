package com.garraro.resource.domain;

import lombok.Data;

/**
 * 广告
 */
@Data
public class Advert {
    private Integer id;

    private String adUrl;

    private String jumpUrl;

    /**
     * 0: not shown on iOS
     */
    private Integer isShow;
}
