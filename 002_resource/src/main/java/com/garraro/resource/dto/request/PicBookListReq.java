/*
 * Filters picture books by name, level code, use scene and client type, with paging from PageDto.
 */
package com.garraro.resource.dto.request;

import com.garraro.resource.dto.PageDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("绘本列表入参")
public class PicBookListReq extends PageDto implements Serializable {

    private static final long serialVersionUID = -2687752398963878247L;

    @ApiModelProperty(notes = "书名或系列名称")
    private String name;

    @ApiModelProperty(notes = "等级code")
    private String levelCode;

    /**
     * applyType works by presence: according to its note, any value set here limits the results to
     * books that are not yet taken.
     */
    @ApiModelProperty(notes = "使用场景(传该参数只返回未被占用的绘本)")
    private String applyType;

    /**
     * clientType is compared against OTS, which according to its note skips the product filter.
     * Any other value or null keeps that filter.
     */
    @ApiModelProperty(notes = "客户端类型(OTS不过滤商品)")
    private String clientType;
}
