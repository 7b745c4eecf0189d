/*
 * Holds one Lexile reading evaluation of a user: question and correct-answer counts, the resulting
 * score with its standard error, level codes, start and end times, status and whether the level
 * was raised. Lombok generates the accessors, a builder and both constructors. Four hand-written
 * setters replace the generated ones, so uid, levelCode, lexileLevel and status are stored with
 * surrounding whitespace removed.
 */
package com.garraro.resource.domain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LexileLevelHistory {
    private Integer id;

    private String uid;

    /**
     * 评估ID
     */
    private Integer evaluationId;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 测试题数量
     */
    private Integer testNum;

    /**
     * 做对题数量
     */
    private Integer correctNum;

    private String levelCode;

    private String originLevelCode;

    /**
     * 蓝思指数
     */
    private Integer lexileScore;

    /**
     * SEM (标准误差)
     */
    private Integer lexileSem;

    /**
     * 评测等级
     */
    private String lexileLevel;

    /**
     * 开始评估时间
     */
    private Date startTime;

    /**
     * 结束评估时间
     */
    private Date endTime;

    /**
     * 评估状态
     */
    private String status;

    /**
     * 是否提升等级
     */
    private Boolean promotion;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 备注
     */
    private String remark;

    /**
     * These explicit setters take precedence over Lombok's, and a null argument stays null. Values
     * passed through the builder or the all-args constructor are assigned directly and are not
     * trimmed.
     */
    public void setUid(String uid) {
        this.uid = uid == null ? null : uid.trim();
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode == null ? null : levelCode.trim();
    }

    public void setLexileLevel(String lexileLevel) {
        this.lexileLevel = lexileLevel == null ? null : lexileLevel.trim();
    }

    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }
}
