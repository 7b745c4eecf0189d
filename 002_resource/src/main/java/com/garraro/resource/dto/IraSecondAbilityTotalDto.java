/*
 * Holds the question count and total score for one second-level ability, keyed by code and types;
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto;

import lombok.Data;

@Data
public class IraSecondAbilityTotalDto {
    /**
     *二级指标code
     */
    private String mapCode;

    /**
     *一级指标类型
     */
    private Integer firstAbilityType;

    /**
     *二级指标类型
     */
    private Integer secondAbilityType;

    /**
     *当前二级指标的题目数量
     */
    private Integer questionTotalNum;

    /**
     *当前二级指标的题目总分
     */
    private Integer questionTotalScore;
}
