/*
 * Holds the same filters as the general map list query, but for maps not yet occupied, with Lombok
 * generating accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto.request.map;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description 查询未被占用的地图列表
 */
@Data
@ApiModel(value = "查询未被占用的地图列表")
public class GetUnusedMapListRequest implements Serializable {

    private static final long serialVersionUID = -3832166532484709372L;

    @ApiModelProperty("地图名称")
    private String mapName;

    @ApiModelProperty("所属等级code")
    private String levelCode;

    @ApiModelProperty("所属单元-预留")
    private String unit;

    /**
     * Marked required in the API documentation; it takes the same set of scene codes as the
     * general map list request.
     */
    @ApiModelProperty(notes = "使用场景 （课程：COURSE，绘本馆PICTUREBOOK," +
            "考试：EXAM,测试：TEST,关卡：MISSION,商品: GOODS）", required = true)
    private String applyType;
}
