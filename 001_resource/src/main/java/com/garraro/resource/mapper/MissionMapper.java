package com.garraro.resource.mapper;

import com.garraro.resource.domain.Mission;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.MapMissionDto;
import com.garraro.resource.dto.appdto.MissionClickableDto;
import com.garraro.resource.dto.appdto.PicBookMissionDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface MissionMapper {
  /**
   * The int returned by the delete, insert and update methods is the affected row count reported
   * by MyBatis. For updates and deletes, 0 means no row matched.
   */
  int deleteByPrimaryKey(Long id);

  int insert(Mission record);

  int insertSelective(Mission record);

  /**
   * Returns null when no mission has this id.
   */
  Mission selectByPrimaryKey(Long id);

  int updateByPrimaryKeySelective(Mission record);

  int updateByPrimaryKey(Mission record);

  List<Mission> selectMissionList(Mission mission);

  /**
   * 查询大于或小于任务序数的
   *
   * @param mapCode       地图code
   * @param greaterOrLess 是否>missionIndex
   * @param missionIndex  任务序数
   * @return 任务集合
   */
  List<Mission> listIndexGreaterOrLessParame(@Param("mapCode") String mapCode,
      @Param("greaterOrLess") Boolean greaterOrLess, @Param("missionIndex") Integer missionIndex);

  /**
   * 查询任务完整信息集合
   *
   * @param mission map
   * @return list
   */
  List<Mission> selectMissionFullInfList(@Param("mission") Map mission);

  /**
   * 封装未用任务集合返回
   *
   * @param mission map
   * @return list
   */
  List<Mission> selectUnusedMissionFullInfList(@Param("mission") Map mission);

  /**
   * 获取某个map最大的任务序数
   *
   * @param mapCode map code
   * @return max index
   */
  int selectMaxIndexByMapCode(@Param("mapCode") String mapCode);

  /**
   * 任务序数-1
   *
   * @param mapCode      mapCode
   * @param missionIndex 任务序数
   * @param missionType  1任务、2摸底练
   * @return int
   */
  int updateMissionIndexMinusOne(@Param("mapCode") String mapCode,
      @Param("missionIndex") Integer missionIndex, @Param("missionType") Integer missionType);

  /**
   * 删除某个地图下的所有任务
   *
   * @param mapCode mapCode
   * @return int
   */
  int deleteByMapCode(String mapCode);

  /**
   * 查询任务或摸底练共获取几个石头
   *
   * @param resourceId  任务或摸底练ID
   * @param missionType 1任务、2摸底练
   * @return Integer
   */
  Integer selectStoneNum(@Param("missionType") Integer missionType, @Param("resourceId") Integer resourceId);

  /**
   * 查询任务或摸底练所有的绘本
   *
   * @param missionCodes 任务或摸底练code
   * @return list
   */
  List<Map<String, Object>> selectMissionGoods(@Param("codes") List<String> missionCodes);

  /**
   * 查询定关任务的详细信息
   *
   * @param missionId 定关任务ID
   * @return CourseMissionDto
   */
  CourseMissionDto selectCourseMissionInfo(@Param("missionId") Long missionId);

  /**
   * 查询听说练或识绘本的任务详细信息
   *
   * @param missionId 听说练或识绘本的任务ID
   * @return PicBookMissionDto
   */
  PicBookMissionDto selectPicBookMissionInfo(@Param("missionId") Long missionId);

  /**
   * 查询用户在某级别下的地图和任务
   *
   * @param uid       uid
   * @param levelCode 关卡
   * @return 所有任务
   */
  List<MissionClickableDto> selectUserMapAndMission(@Param("uid") String uid,
      @Param("levelCode") String levelCode);

  /**
   * 按顺序查询所有任务
   *
   * @return NextMissionInfoDto集合
   */
  List<NextMissionInfoDto> selectAllWithOrder();

  /**
   * 查询用户所有已解锁的任务和摸底练
   *
   * @param uid uid
   * @return NextMissionInfoDto集合
   */
  List<NextMissionInfoDto> selectAllUserMissionWithOrder(@Param("uid") String uid);

  /**
   * 查询地图所属的关卡
   *
   * @param mapId 任务所属的地图ID
   * @return MapMissionDto
   */
  MapMissionDto selectLevelCodeById(@Param(("id")) Long mapId);

  /**
   * 根据任务code查找任务
   *
   * @param missionCodeList 任务code 集合
   * @return 任务集合
   */
  List<Mission> selectMissionIdsBycodes(@Param("codes") Set<String> missionCodeList);

  /**
   * 根据地图code查找任务
   *
   * @param codes 地图code 集合
   * @return 任务集合
   */
  List<Mission> selectMissionsByMapCodes(@Param("codes") List<String> codes);

  /**
   * 获取序数相差最小的任务
   *
   * @param mapCode      mapcode
   * @param missionIndex 任务序数
   * @param up           1是大于，0是小于
   * @return mission
   */
  Mission selectMinAbsMission(@Param("mapCode") String mapCode,
      @Param("missionIndex") Integer missionIndex, @Param("up") Integer up);

  /**
   * The parameters are a list of resource ids and one stone count applied to all of them. The
   * statement sees them under the names resourceIds and stoneNum.
   */
  int updateStoneNumByBookCode(@Param("resourceIds")List<Long> resourceIds,@Param("stoneNum") Integer stoneNum);

  Mission selectByMissionCode(String code);

  /**
   * 查询下一个任务的信息
   *
   * @param uid         uid
   * @param missionCode 现在的任务code
   * @return 下一个任务的 mission Code missionIndex  missionType  zpk
   */
  NextMissionInfoDto selectNextMissionInfoDto(@Param("uid") String uid,
      @Param("missionCode") String missionCode);

  /**
   * 查询地图任务数量
   *
   * @param mapCode mapCode
   * @return int
   */
  int selectMissionNumByMapCode(@Param("mapCode") String mapCode);


  /**
   * 查询map的听测测任务
   *
   * @param mapCode     mapCode
   * @param missionType 任务类型
   * @return Mission
   */
  Mission selectLexileMission(@Param("mapCode") String mapCode,
      @Param("missionType") int missionType);

  /**
   * 找到map下的最后一个任务
   *
   * @param mapCode mapCode
   * @return Mission
   */
  Mission selectLastByMapCode(String mapCode);

  /**
   * 查询某个map下序数大于missionIndex的任务
   *
   * @param mapCode      mapCode
   * @param missionIndex missionIndex
   */
  List<Mission> selectByMapCodeAndGreaterThanOrder(@Param("mapCode") String mapCode,
      @Param("missionIndex") Integer missionIndex);

  /**
   * 找到某个map指定序位的任务
   *
   * @param mapCode      mapcode
   * @param missionIndex 序数
   * @return 任务
   */
  Mission selectByMapCodeAndOrder(@Param("mapCode") String mapCode,
      @Param("missionIndex") Integer missionIndex);

  /**
   * 查询某个map下的所有任务
   *
   * @param mapCode mapCode
   * @return 任务
   */
  List<Mission> selectAllByMapCode(String mapCode);

  /**
   * 按序数删除隐藏任务
   *
   * @param missionIndex 序数
   */
  void delHideByMissionIndex(Integer missionIndex);

  /**
   * 根据任务code获取地图code
   *
   * @param missionCode missionCode
   * @return mapCode
   */
  String getMapCodeByMissionCode(@Param("missionCode") String missionCode);

  /**
   * 查询隐藏任务数量
   *
   * @param levelCode levelcode
   * @return Integer
   */
  Integer selectHideMissionNumByMapCode(String levelCode);

  /**
   * 按序数查询隐藏任务
   *
   * @param missionIndex 序数
   * @return null-无
   */
  Mission selectHideByIndex(Integer missionIndex);

  /**
   * 通过levelcode获取所以关卡的任务总数
   * @param levelcode levelcode
   * @return 任务总数
   */
  Integer selectTotalMissionNums(String levelcode);

  /**
   * This returns a primitive int, so MyBatis throws instead of returning null when the query
   * yields no value. selectTotalMissionNums returns Integer and can hand back null instead.
   */
  int selectAllMissionNums(String levelCode);

  /**
   * 获取某个关卡下第一个任务
   *
   * @param mapCode mapCode
   * @return Mission
   */
  Mission selectFirstMissionByMapCode(@Param("mapCode") String mapCode);

  /**
   * 根据levelcode获取任务列表
   * @param levelcode levelcode
   * @return 任务集合
   */
  List<Mission> getMissionList(String levelcode);

}
