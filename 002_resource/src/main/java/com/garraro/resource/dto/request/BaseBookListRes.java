/*
 * Filters animated books by use-scene type and title for picking them into a course or a picture
 * book, with paging from PageDto.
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
@ApiModel("课程/绘本选取动画书入参")
public class BaseBookListRes extends PageDto implements Serializable {

    private static final long serialVersionUID = -6757623536479358409L;

    /**
     * type is the resource type of the target scene, held as an unchecked String.
     */
    @ApiModelProperty(notes = "使用场景(资源类型)")
    private String type;

    @ApiModelProperty(notes = "书名")
    private String name;
}
