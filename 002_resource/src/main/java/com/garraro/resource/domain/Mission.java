/*
 * Template mission: BaseMission fields plus resource name, parent code and editors. Map and Level
 * are both Serializable, so a serialized Mission carries them. callSuper makes equals and toString
 * include the BaseMission fields.
 */
package com.garraro.resource.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 模板关卡（en_mission）。levelCode 不是本表的列，由查询关联地图填入。
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Mission extends BaseMission {
    private String resourceName;

    /**
     * 父关卡(神秘关卡时为所挂关卡的序号)
     */
    private String parentCode;

    private String createBy;

    private String updateBy;

    /**
     * 关联查询填入的地图与等级，不是本表的列
     */
    private Map map;

    private Level level;
}
