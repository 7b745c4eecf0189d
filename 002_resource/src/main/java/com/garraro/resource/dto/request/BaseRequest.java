/*
 * Holds the uid field that user-scoped request classes extend. Subclasses with callSuper = true
 * include it in equals and hashCode.
 */
package com.garraro.resource.dto.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 请求公共参数
 */
@Data
public class BaseRequest implements Serializable {

    private static final long serialVersionUID = 6930531584231764032L;

    @ApiModelProperty(notes = "用户uid")
    private String uid;

}
