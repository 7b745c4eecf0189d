/*
 * Serializable response body that carries one map's mission list to the client, along with the
 * user's coin and stone counts, membership window, visitor and report flags, and map display
 * assets. Lombok generates every accessor, a builder and both constructors, and the Swagger
 * annotations document each field in the generated API model.
 */
package com.garraro.resource.dto.appdto;

import com.garraro.resource.dto.missiondto.DynamicDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Both a builder and public constructors exist, so callers may create the object either way.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("用户关卡列表")
public class UserMissionListDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form compatible across recompilations.
     */
    private  static final long serialVersionUID = -3151258268311414739L;

    @ApiModelProperty(value = "咿啦币数")
    private String balance;

    @ApiModelProperty(value = "能量石数")
    private Integer stoneNum;

    @ApiModelProperty(value = "关卡列表所属地图是不是新增")
    private Boolean isNew=false;

    @ApiModelProperty(value = "地图背景")
    private String backgroundUrl;

    @ApiModelProperty(value = "动效组")
    private List<DynamicDto> dynamicDtoList;

    @ApiModelProperty(value = "关卡列表")
    private List<UserMissionDto> userMissionDtoList;

    @ApiModelProperty(value = "弹窗数据")
    private LevelPopupDto levelPopupDto;

    @ApiModelProperty(value = "地图底部图片")
    private String bottomUrl;

    /**
     * Membership and visitor status travel as "Y"/"N" strings, while other flags use Boolean.
     */
    @ApiModelProperty(notes="是否闯关会员 Y-是 N-否")
    private String isVip;

    @ApiModelProperty(notes="会员开始时间")
    private  Date vipBegin;

    @ApiModelProperty(notes="会员结束时间")
    private  Date vipEnd;

    @ApiModelProperty(notes="是否闯关新用户")
    private  Boolean newMapUser;

    @ApiModelProperty(notes="是否游客 Y 是")
    private String isVisitor;

    @ApiModelProperty(value = "当前地图是否有新的阅读报告")
    private Boolean newReport;

    @ApiModelProperty(value = "当前地图是否显示阅读报告")
    private Boolean showReport;

    @ApiModelProperty(value = "当前地图mapCode")
    private String mapCode;

    private String mapName;

    private  String levelCode;

    private Integer missionNum;

}
