/*
 * Returns the result of a quiz: the coin balance, the total energy stones, pass and error counts,
 * whether the quiz was passed, and the next mission plus a list of jump targets.
 */
package com.garraro.resource.dto.appdto;

import com.garraro.resource.dto.missiondto.NextMissionInfoDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@ApiModel(value = "测验题目列表")
@Data
public class TestRecordDto implements Serializable {

    private static final long serialVersionUID = 8845007718970906464L;

    @ApiModelProperty(value = "咿啦币数")
    private String balance;

    @ApiModelProperty(value = "总能量石数")
    private Integer stoneNum;

    @ApiModelProperty(notes = "英文名称")
    private String enName;

    @ApiModelProperty(value = "跳转列表")
    private List<NextMissionInfoDto> contentFroms;

    /**
     * passNum and errorNum start at 0, so they read as zero unless set, while isPass has no
     * default and stays null until assigned.
     */
    @ApiModelProperty(value = "通关答题数")
    private Integer passNum = 0;

    @ApiModelProperty(value = "错题数")
    private Integer errorNum = 0;
    
    @ApiModelProperty(notes = "是否过关")
    private Boolean isPass;

    @ApiModelProperty(value = "下一关卡信息")
    private NextMissionInfoDto nextMissionInfo;

    private String uid;

}
