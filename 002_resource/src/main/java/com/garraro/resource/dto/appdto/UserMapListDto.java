/*
 * Carries one map's entry in a user's map list: its name, level, art links, total and passed
 * mission counts, stone counts, and lock and progress status. Lombok generates accessors, a
 * builder and the empty and all-field constructors, and two hand-written constructors fill only
 * the descriptive fields.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("用户地图列表")
public class UserMapListDto implements Serializable {

    private static final long serialVersionUID = 7999592335775165923L;

    @ApiModelProperty(notes = "主键")
    private Long id;

    @ApiModelProperty(value = "地图名")
    private String mapName;

    @ApiModelProperty(value = "所属等级名称")
    private String levelName;

    @ApiModelProperty(value = "所属等级code")
    private String levelCode;

    @ApiModelProperty(value="地图动效")
    private String dynamicUrl;

    @ApiModelProperty(value="总的关卡数")
    private Integer missionNum = 0;

    @ApiModelProperty(value="已过关卡数")
    private Integer userMissionNum = 0;

    @ApiModelProperty(value="地图状态 UNLOCKED:已解锁;LOCKED:未解锁")
    private String status;

    @ApiModelProperty(value="地图序号")
    private Integer mapIndex;

    @ApiModelProperty(value = "是否正在进行的地图")
    private Boolean isDoing = false;

    @ApiModelProperty(value = "是否有新增地图")
    private Boolean isNew = false;

    @ApiModelProperty(value="地图图标")
    private String icoUrl;

    @ApiModelProperty(value="地图进行的状态 已过关(PASS) 进行中(DOING) 未开始(NOTSTARTED)")
    private String processStatus;

    private String mapCode;

    @ApiModelProperty(value="用户获得钻石")
    private Integer stoneNum=0;


    @ApiModelProperty(value="总的能量石")
    private Integer acquiredStoneNum=0;

    /**
     * Leaves icoUrl, status, processStatus and mapCode null, and keeps the counters at 0 and the
     * flags false.
     */
    public UserMapListDto(Long id, String mapName, String levelName, String levelCode, String dynamicUrl, Integer missionNum){
        this.id = id;
        this.mapName = mapName;
        this.levelName = levelName;
        this.levelCode = levelCode;
        this.dynamicUrl = dynamicUrl;
        this.missionNum = missionNum;
    }

    /**
     * Takes an Integer id and widens it with longValue(), so a null id throws
     * NullPointerException.
     */
    public UserMapListDto(Integer id, String mapName, String levelName, String levelCode, String dynamicUrl, Integer missionNum, String icoUrl, String status) {
        this.id = id.longValue();
        this.mapName = mapName;
        this.levelName = levelName;
        this.levelCode = levelCode;
        this.dynamicUrl = dynamicUrl;
        this.missionNum = missionNum;
        this.icoUrl = icoUrl;
        this.status = status;
    }


}
