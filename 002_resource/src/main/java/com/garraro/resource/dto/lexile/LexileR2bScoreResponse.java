/*
 * Holds the Lexile R2b scoring result as a nested Result with a new Lexile value and a new
 * standard error.
 */
package com.garraro.resource.dto.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel("蓝思R2b评分结果")
public class LexileR2bScoreResponse implements Serializable {

    private static final long serialVersionUID = -3198245305187419926L;

    @ApiModelProperty("评分结果")
    private Result result;

    /**
     * Lombok names the accessors after the underscored fields: getB_new, setB_new, getSigma_new
     * and setSigma_new.
     */
    @Data
    public static class Result implements Serializable {

        private static final long serialVersionUID = 8150457136942637702L;

        @ApiModelProperty("新的蓝思值")
        private Integer b_new;

        @ApiModelProperty("新的标准误差")
        private Integer sigma_new;

    }
}
