/*
 * Holds a method name and its parameter list for a Lexile R2b scoring request.
 */
package com.garraro.resource.dto.lexile;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("蓝思R2b评分请求")
public class LexileR2bScoreRequest implements Serializable {

    private static final long serialVersionUID = 5264127706521384390L;

    @ApiModelProperty("接口方法")
    private String method;

    /**
     * params is a List<Object>, so elements of any type fit. The list keeps elements in the order
     * they were added.
     */
    @ApiModelProperty("方法参数")
    private List<Object> params;

}
