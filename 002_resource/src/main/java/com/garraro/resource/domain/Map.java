/*
 * Map row: BaseMap fields plus unit and editors. Within this package the simple name Map means
 * this class, not java.util.Map.
 */
package com.garraro.resource.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 地图（en_map）。status: SURE-已确认, UNSURE-待确认, DELETE-删除
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Map extends BaseMap {
    private String unit;

    private String createBy;

    private String updateBy;
}
