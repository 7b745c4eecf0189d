/*
 * Holds a user's state for one mission on top of BaseMission: answer and test counts, score,
 * unlock time and a delete marker, plus a flag that exists only in memory.
 */
package com.garraro.resource.domain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * 用户关卡（en_user_mission）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class UserMission extends BaseMission {
    private String uid;

    /**
     * 答对题数（课程为已得能量石数）
     */
    private Integer correctNum;

    private Integer testNum;

    private Float score;

    private Date unlockTime;

    private Integer isDel;

    private String fetchType;

    /**
     * 只在内存中标记：按模板关卡补齐的记录，库中还没有这一行。不是列
     */
    private boolean baseRecord;
}
