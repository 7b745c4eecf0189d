/*
 * Serializable transfer object for one user's report on one map: mission progress, reading figures
 * each paired with a change value, report times, display flags and a list of per-ability entries.
 * Lombok's @Data generates the accessors, equals, hashCode and toString over every field listed
 * here.
 */
package com.garraro.resource.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@ApiModel("Ira报告信息")
@Data
public class IraReportDto implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after field
     * changes.
     */
    private static final long serialVersionUID = 4072910262570292587L;

    @ApiModelProperty(notes = "主键ID")
    private Long id;
    @ApiModelProperty(notes = "报表code")
    private String reportCode;
    @ApiModelProperty(notes = "uid")
    private String uid;
    @ApiModelProperty(notes = "地图Code")
    private String mapCode;
    @ApiModelProperty(notes = "当前地图完成关卡数量")
    private Integer completedMissionNum;
    @ApiModelProperty(notes = "关卡总数")
    private Integer totalMission;
    @ApiModelProperty(notes = "阅读量-阅读时长（分钟）")
    private Integer readTime;
    @ApiModelProperty(notes = "阅读量-阅读时长变化量")
    private Integer readTimeIncrease;
    @ApiModelProperty(notes = "阅读量-完成课程数")
    private Integer completedCourse;
    @ApiModelProperty(notes = "阅读量-完成课程数变化量")
    private Integer completedCourseIncrease;
    @ApiModelProperty(notes = "阅读量-阅读次数")
    private Integer readCount;
    @ApiModelProperty(notes = "阅读量-阅读次数变化量")
    private Integer readCountIncrease;
    @ApiModelProperty(notes = "报告最近一次生成时的时间")
    private Date reportTime;
    @ApiModelProperty(notes = "上一次报告更新时间")
    private Date lastReportTime;
    @ApiModelProperty(notes = "首次闯关成功时间")
    private Date firstSuccessTime;
    @ApiModelProperty(notes = "该地图总通关关卡数量")
    private Integer totalPassCount;
    /**
     * For these primitive boolean fields, Lombok generates isFirstShow() and setFirstShow() rather
     * than isIsFirstShow().
     */
    @ApiModelProperty(notes = "是否是第一次展示")
    private boolean isFirstShow;
    @ApiModelProperty(notes = "是否有新通关")
    private boolean isNewPass;
    @ApiModelProperty(notes = "是否有有提升的一级指标名称")
    private boolean isFirstAbilityUp;
    @ApiModelProperty(notes = "有提升的一级指标名称")
    private String firstAbilityUpText;
    @ApiModelProperty(notes = "用户头像")
    private String avatar;
    @ApiModelProperty(notes = "用户名称")
    private String userName;

    /**
     * Has no Swagger note and stays null until assigned.
     */
    private List<IraFirstAbilityReportDto> firstAbilitys;

}
