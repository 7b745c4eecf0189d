/*
 * Returns the result of one Lexile answer. It holds either replacement questions for a placement
 * test that fell short, or the final Lexile record, level and promotion flag once the paper is
 * submitted. Lombok @Data generates the accessors.
 */
package com.garraro.resource.dto.request.question;

import com.garraro.resource.dto.LevelDto;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileLevelHistoryDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@ApiModel("蓝思评测答题返回")
@Data
public class LexileAnswerResponse implements Serializable {
    private static final long serialVersionUID = -167966407916673677L;

    @ApiModelProperty(value = "是否保存成功",hidden = true)
    private Boolean saved;

    /**
     * Primitive boolean, so it is never null and reads false unless it is set.
     */
    @ApiModelProperty("是否启用新的题目（定级测试，前十题得分小于3时为true）")
    private boolean newQuestions = false;

    @ApiModelProperty("评测详情(定级评测，前十10得分小于3时，返回LV1评测题目)")
    private LexileEvaluationDto evaluation;

    @ApiModelProperty("评测记录(交卷后返回蓝思值及定级等级)")
    private LexileLevelHistoryDto result;

    @ApiModelProperty("等级结果(交卷后返回蓝思值及定级等级)")
    private LevelDto levelInfo;

    @ApiModelProperty("是否晋级(交卷后返回)")
    private Boolean promotion=Boolean.FALSE;

    /**
     * Each map is a loosely typed entry, so callers must know its keys.
     */
    @ApiModelProperty("错题对应的关卡信息")
    private List<Map<String,Object>> missionInfo;
    @ApiModelProperty("继续闯关的MapId")
    private Long mapId;

    private String originalLevelCode;

    private Integer stoneNum;
}
