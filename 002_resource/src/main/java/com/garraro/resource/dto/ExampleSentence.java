/*
 * Pairs one example sentence with its explanation, as a plain Lombok bean documented for Swagger.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "单词来源")
public class ExampleSentence {

    @ApiModelProperty(value = "例句")
    private String sentence;

    @ApiModelProperty(value = "释义")
    private String explain;

}
