/*
 * Serializable pairing of one word with its example sentences, documented for the API through
 * Swagger.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@ApiModel("用户单词墙")
@Data
public class UserWordWallDto implements Serializable {

    private  static final long serialVersionUID = -3664724441811526908L;

    @ApiModelProperty(value = "单词")
    private String word;

    /**
     * Elements are typed as Object, so any sentence shape can be serialized here.
     */
    @ApiModelProperty(value = "句子")
    private List<Object> wordSentenceList;

}
