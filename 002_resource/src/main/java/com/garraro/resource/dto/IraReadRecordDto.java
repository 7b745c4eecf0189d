/*
 * Holds one reading record (child uid, map and mission codes, reading time, commit time and
 * start/end fragments) and is described for the Swagger API docs. Lombok generates accessors,
 * equals/hashCode, toString, both constructors and a builder, and Serializable lets instances be
 * serialized.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel("IRA阅读报告需要用到的阅读时长和阅读次数记录表")
public class IraReadRecordDto implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after recompiling, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -4816089702412952285L;

    @ApiModelProperty(value = "主键")
    private Integer id;

    @ApiModelProperty(value = "孩子uid")
    private String uid;
    @ApiModelProperty(value = "地图code")
    private String mapCode;
    @ApiModelProperty(value = "关卡code")
    private String missionCode;
    @ApiModelProperty(value = "阅读时长")
    private Integer readTime;

    @ApiModelProperty(value = "阅读记录提交时间")
    private Date commitTime;


    /**
     * The start/end fragments are held as one plain String, not as a list of intervals.
     */
    @ApiModelProperty(value = "单次阅读起止时间碎片")
    private String readStartEnds;
    
}
