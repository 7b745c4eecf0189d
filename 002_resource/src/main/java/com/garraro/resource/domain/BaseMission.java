/*
 * Shared columns of a mission, subclassed by Mission. Lombok @Data generates accessors, equals,
 * hashCode and toString. The class is Serializable, so subclass objects can be written out whole.
 * missionType is stored as a number code, while status is text.
 */
package com.garraro.resource.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 关卡公共字段：模板关卡 Mission 与用户关卡 UserMission 共有
 */
@Data
public class BaseMission implements Serializable {
    private Long id;

    private String missionCode;

    private String missionName;

    private String mapCode;

    private String levelCode;

    /**
     * 序号
     */
    private Integer missionIndex;

    /**
     * 关卡在地图位置(坐标)
     */
    private String missionCoords;

    /**
     * 关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测
     */
    private Integer missionType;

    /**
     * Held as an Integer, unlike the String codes used for missions, maps and levels.
     */
    private Integer resourceId;

    /**
     * 过关答题正确数
     */
    private Integer passNum;

    /**
     * 关卡能量石个数
     */
    private Integer missionStoneNum;

    private String status;

    private Integer version;

    private Date createTime;

    private Date updateTime;
}
