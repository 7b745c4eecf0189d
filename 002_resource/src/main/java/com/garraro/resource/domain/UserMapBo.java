/*
 * Extends the user map row with a level name, a dynamic URL and a flag, to hold results joined
 * across maps and levels.
 */
package com.garraro.resource.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户地图关联地图、等级的查询结果（selectUserMaps），字段名与 MapDto 相同
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserMapBo extends UserMap {
    private String levelName;

    private String dynamicUrl;

    /**
     * true: 用户还没有这张地图
     */
    private Boolean userMapFlag;
}
