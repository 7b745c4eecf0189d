/*
 * Carries one user's mission (level) details as a serializable data object, such as its codes,
 * name, position, type, status and book info. Lombok generates the setters, equals/hashCode,
 * toString, the no-args and all-args constructors and a builder. Lombok skips any getter already
 * written by hand, so the explicit getters below are the ones used. A hand-written six-argument
 * constructor fills only the core mission fields.
 */
package com.garraro.resource.dto.appdto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 用户关卡信息
*/
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ApiModel("用户关卡信息")
public class UserMissionDto implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after the class changes; altering it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -2180140645958190950L;

    /**
     * Widens the Integer id to Long (for example 7 becomes 7L); a null id throws
     * NullPointerException. mapCode, bookName, ioc, status, isDoing, isNew, coverUrl and
     * lexileLevelCode stay null.
     */
    public UserMissionDto(Integer id, String missionCode, String missionName, Integer missionIndex, String missionCoords, Integer missionType){
        this.id=id.longValue();
        this.missionCode=missionCode;
        this.missionName=missionName;
        this.missionIndex=missionIndex;
        this.missionCoords=missionCoords;
        this.missionType=missionType;
    }


    /**
     * Field declaration order sets the parameter order of the Lombok all-args constructor, which
     * the builder calls, so reordering fields changes that signature.
     */
    @ApiModelProperty(notes = "主键")
    private Long id;

    public Long getId() {
        return this.id;
    }

    @ApiModelProperty(notes = "地图code")
    private String mapCode;

    public String getMapCode() {
        return this.mapCode;
    }

    @ApiModelProperty(notes = "关卡code")
    private String missionCode;

    public String getMissionCode() {
        return this.missionCode;
    }

    @ApiModelProperty(notes = "名称")
    private String missionName;
    public String getMissionName() {
        return this.missionName;
    }

    @ApiModelProperty(notes = "书籍名称")
    private String bookName;
    public String getBookName() {
        return this.bookName;
    }

    @ApiModelProperty(notes = "序号")
    private Integer missionIndex;

    public Integer getMissionIndex() {
        return this.missionIndex;
    }

    @ApiModelProperty(notes = "关卡在地图位置(坐标)")
    private String missionCoords;

    public String getMissionCoords() {
        return this.missionCoords;
    }

    /**
     * The constructor stores the type code as given, with no check against the listed values.
     */
    @ApiModelProperty(notes = "关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测")
    private Integer missionType;

    public Integer getMissionType() {
        return this.missionType;
    }

    @ApiModelProperty(notes = "关卡图标")
    private String ioc;
    public String getIoc() {
        return this.ioc;
    }

    @ApiModelProperty(value = "关卡状态")
    private String status;
    public String getStatus() {
        return this.status;
    }

    @ApiModelProperty(value = "是否正在进行的关卡")
    private Boolean isDoing;
    public Boolean getIsDoing() {
        return this.isDoing;
    }

    @ApiModelProperty(value = "是否有新关卡")
    private Boolean isNew;
    public Boolean getIsNew() {
        return this.isNew;
    }

    @ApiModelProperty(notes = "图书封面url")
    private String coverUrl;
    public String getCoverUrl() {
        return this.coverUrl;
    }

    @ApiModelProperty(notes = "蓝思指数类别")
    private String lexileLevelCode;
    public String getLexileLevelCode() {
        return this.lexileLevelCode;
    }
}
