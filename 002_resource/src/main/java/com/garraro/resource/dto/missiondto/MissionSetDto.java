/*
 * Bundles the settings of one mission map: its id, background address, dynamic groups, the mission
 * entries placed on it, and icon groups keyed by mission type. The map id carries a not-null
 * constraint for Bean Validation, and no constraint is declared on the other fields. Equality,
 * hashing and the text form cover all five fields in declaration order and pass through to the
 * contained lists and map.
 */
package com.garraro.resource.dto.missiondto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@ApiModel(value = "关卡设置信息")
public class MissionSetDto implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds; changing it breaks loading
     * of earlier streams.
     */
    private static final long serialVersionUID = 3059447929843669367L;

    @ApiModelProperty(notes = "地图id")
    @NotNull
    private Long mapId;

    @ApiModelProperty(notes = "地图背景")
    private String backgroundUrl;

    @ApiModelProperty(notes = "动效组")
    private List<DynamicDto> dynamicDtoList;

    /**
     * Each entry may carry its own chain of child entries, so comparing or hashing this list walks
     * those chains as well.
     */
    @ApiModelProperty(notes = "关卡列表集合")
    private List<MissionListDto> missionListDtoList;

    /**
     * Keys are mission type codes, and each group carries a status code, both as listed in the
     * annotation; this class stores the map as given and checks neither.
     */
    @ApiModelProperty(notes = "图标组---(关卡类型 0：神秘关卡 1:课程  2:阶段性测验 3:考试  4：蓝思评测;状态icoStatus-1：未解锁   2：已解锁   3：已下架   4：已完成 5：未完成)")
    private Map<Integer, List<IcoGroupDto>> icoGroupMap;

    public Long getMapId() {
        return mapId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public List<DynamicDto> getDynamicDtoList() {
        return dynamicDtoList;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this object's
     * equality and hash.
     */
    public List<MissionListDto> getMissionListDtoList() {
        return missionListDtoList;
    }

    public Map<Integer, List<IcoGroupDto>> getIcoGroupMap() {
        return icoGroupMap;
    }

    public void setMapId(Long mapId) {
        this.mapId = mapId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setDynamicDtoList(List<DynamicDto> dynamicDtoList) {
        this.dynamicDtoList = dynamicDtoList;
    }

    public void setMissionListDtoList(List<MissionListDto> missionListDtoList) {
        this.missionListDtoList = missionListDtoList;
    }

    public void setIcoGroupMap(Map<Integer, List<IcoGroupDto>> icoGroupMap) {
        this.icoGroupMap = icoGroupMap;
    }


    /**
     * Order within dynamicDtoList and missionListDtoList matters, because List.equals compares
     * position by position. The map compares by entries only, regardless of iteration order.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MissionSetDto)) return false;
        final MissionSetDto other = (MissionSetDto) o;
        // The other object must accept this one too, which keeps equality symmetric if a subclass
        // narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mapId = this.getMapId();
        final Object other$mapId = other.getMapId();
        if (this$mapId == null ? other$mapId != null : !this$mapId.equals(other$mapId)) return false;
        final Object this$backgroundUrl = this.getBackgroundUrl();
        final Object other$backgroundUrl = other.getBackgroundUrl();
        if (this$backgroundUrl == null ? other$backgroundUrl != null : !this$backgroundUrl.equals(other$backgroundUrl))
            return false;
        final Object this$dynamicDtoList = this.getDynamicDtoList();
        final Object other$dynamicDtoList = other.getDynamicDtoList();
        if (this$dynamicDtoList == null ? other$dynamicDtoList != null : !this$dynamicDtoList.equals(other$dynamicDtoList))
            return false;
        final Object this$missionListDtoList = this.getMissionListDtoList();
        final Object other$missionListDtoList = other.getMissionListDtoList();
        if (this$missionListDtoList == null ? other$missionListDtoList != null : !this$missionListDtoList.equals(other$missionListDtoList))
            return false;
        final Object this$icoGroupMap = this.getIcoGroupMap();
        final Object other$icoGroupMap = other.getIcoGroupMap();
        if (this$icoGroupMap == null ? other$icoGroupMap != null : !this$icoGroupMap.equals(other$icoGroupMap))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MissionSetDto;
    }

    /**
     * Folds mapId, backgroundUrl, the two lists and the map in that order, as result*59 plus each
     * hash, or 43 for null. With mapId and backgroundUrl both null, the first two steps give 102
     * and then 6061.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mapId = this.getMapId();
        result = result * PRIME + ($mapId == null ? 43 : $mapId.hashCode());
        final Object $backgroundUrl = this.getBackgroundUrl();
        result = result * PRIME + ($backgroundUrl == null ? 43 : $backgroundUrl.hashCode());
        final Object $dynamicDtoList = this.getDynamicDtoList();
        result = result * PRIME + ($dynamicDtoList == null ? 43 : $dynamicDtoList.hashCode());
        final Object $missionListDtoList = this.getMissionListDtoList();
        result = result * PRIME + ($missionListDtoList == null ? 43 : $missionListDtoList.hashCode());
        final Object $icoGroupMap = this.getIcoGroupMap();
        result = result * PRIME + ($icoGroupMap == null ? 43 : $icoGroupMap.hashCode());
        return result;
    }

    public String toString() {
        return "MissionSetDto(mapId=" + this.getMapId() + ", backgroundUrl=" + this.getBackgroundUrl() + ", dynamicDtoList=" + this.getDynamicDtoList() + ", missionListDtoList=" + this.getMissionListDtoList() + ", icoGroupMap=" + this.getIcoGroupMap() + ")";
    }
}
