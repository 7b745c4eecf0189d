/*
 * Carries the outcome of one Lexile evaluation history lookup: the stored record, its level,
 * whether it led to promotion, the missions tied to wrong answers, and when evaluation may be
 * reopened. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.garraro.resource.dto.request.question;

import com.garraro.resource.dto.LevelDto;
import com.garraro.resource.dto.LevelInfoDto;
import com.garraro.resource.dto.LexileLevelHistoryDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@ApiModel("蓝思评测历史详情")
@Data
public class LexileEvaHistoryDetailDto implements Serializable {

    private static final long serialVersionUID = -3928886159413445450L;

    @ApiModelProperty("评测记录")
    private LexileLevelHistoryDto history;

    @ApiModelProperty("等级信息")
    private LevelDto levelInfo;

    @ApiModelProperty("是否晋级")
    private Boolean promotion = false;

    @ApiModelProperty("错题对应的关卡信息")
    private List<Map<String,Object>> missionInfo;

    @ApiModelProperty("继续闯关的MapId")
    private String mapId;

    private Integer stoneNum;

    /**
     * Also defaults to false, whereas stoneNum and isEnable stay null until set.
     */
    private Boolean levelOverFlow = false;

    @ApiModelProperty("所有等级信息")
    private List<LevelInfoDto> levelAllInfo;

    @ApiModelProperty( notes = "上次评测的完成时间" )
    private String lastTestTime;

    @ApiModelProperty( notes = "能够开启评测的时间" )
    private String enableTime;

    @ApiModelProperty( notes = "是否能再次开启蓝思评测" )
    private Boolean isEnable;

}
