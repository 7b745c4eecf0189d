/*
 * Declares the MyBatis mapper for user mission records. It has generic CRUD by primary key and by
 * criteria object, plus named queries keyed by uid together with map code, level code, mission
 * code or mission index. MyBatis builds the implementation at runtime and binds each method to the
 * mapped statement whose id matches the method name. Each @Param name is the placeholder that
 * statement uses, so renaming one here breaks the binding. HomePageServiceImpl reads per-map pass
 * counts and per-level user mission counts through this interface.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface UserMissionMapper {
    /**
     * By MyBatis convention, the int returned by the count methods is the match count, and by
     * insert, update and delete methods it is the number of affected rows.
     */
    int countByExample(UserMissionExample example);

    int deleteByExample(UserMissionExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserMission record);

    int insertSelective(UserMission record);

    int batchInsert(List<UserMission> record);

    List<UserMission> selectByExample(UserMissionExample example);

    UserMission selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserMission record, @Param("example") UserMissionExample example);

    int updateByExample(@Param("record") UserMission record, @Param("example") UserMissionExample example);

    int updateByPrimaryKeySelective(UserMission record);

    int updateByPrimaryKey(UserMission record);

    int countByMission(@Param("missionCode") String missionCode);

    int countByUidAndMapCode(@Param("uid") String uid, @Param("mapCode") String mapCode, @Param("status") String status);

    /**
     * Returns one row per map as a column map. getUserMap reads the mapCode and num keys of each
     * row, so the statement's column aliases must keep exactly those names.
     */
    List<Map<String, Object>> countByUidGroupByMapCode(@Param("uid") String uid, @Param("status") String status, @Param("mapCodes") List<String> mapCodes);

    UserMission selectByUidAndMissionCode(@Param("uid") String uid, @Param("missionCode") String missionCode);

    List<UserMission> selectByUidAndLevelCode(@Param("uid") String uid, @Param("levelCode") String levelCode);

    CourseMissionDto selectCourseMissionInfo(@Param("id") Long missionId);

    /**
     * The list is bound as resourceIds, so the statement addresses the whole collection under that
     * single name.
     */
    int updateStoneNumByBookCode(@Param("resourceIds") List<Long> resourceIds, @Param("stoneNum") Integer stoneNum, @Param("uid") String uid);

    Map<String,Object> getChildrenCompletedMissionAndCourseNum(@Param("mapCode") String mapCode, @Param("uid") String uid);

    Integer getCompletedCourseNumBetweenTwoDays(@Param("mapCode") String mapCode, @Param("uid") String uid, @Param("start") Date start, @Param("end") Date end);

    UserMission selectLastMission(@Param("uid") String uid, @Param("mapCode") String mapCode);

    NextMissionInfoDto selectByMapCodeAndIndex(@Param("uid") String uid, @Param("mapCode") String mapCode, @Param("missionIndex") Integer missionIndex);

    UserMission selectFirstMissionByMapCode(@Param("uid") String uid, @Param("mapCode") String mapCode);

    String getMissionCodeByMissionId(@Param("missionId") String missionId);

    int delByUidAndMissionCode(@Param("uid") String uid, @Param("missionCode") String missionCode);

    int countByUidAndLevelCode(@Param("uid") String uid, @Param("levelCode") String levelCode);

    List<UserMission> selectNextPass(@Param("uid") String uid, @Param("missionIndex") Integer missionIndex,@Param("mapCode") String mapCode);

    int selectAllMissionNums(@Param("mapCode") String mapCode,@Param("uid") String uid);

    int updateUserMissionNotStart(@Param("uid") String uid);

    /** 
     * @Description: 找用户最后一个通关任务
     * @param uid
     * @param levelCode
     * @return com.garraro.resource.domain.UserMission 
     */
    UserMission selectLastMissionByLevel(@Param("uid") String uid, @Param("levelCode") String levelCode);

    /** 
     * @Description: 查询用户正在进行中的任务
     * @param uid
     * @return com.garraro.resource.domain.UserMission 
     */
    UserMission selectDoing(@Param("uid") String uid);

    /**
     * 获取用户地图任务 
     * @param uid
     * @param mapCode
     * @param missionIndex
     * @return
     */
    UserMission getUserMissionByUidAndMapCodeAndIndex(@Param("uid") String uid, @Param("mapCode") String mapCode, @Param("missionIndex") Integer missionIndex);
}
