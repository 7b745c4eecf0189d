/*
 * MyBatis mapper for UserCourse rows, registered as a Spring bean through @Mapper and @Component.
 * Besides criteria and key operations it offers a batch insert, a count, a lookup by uid and
 * mission code, and per-user queries keyed by uid and map code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
@Mapper
public interface UserCourseMapper {
    int countByExample(UserCourseExample example);

    int deleteByExample(UserCourseExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserCourse record);

    int insertSelective(UserCourse record);

    int batchInsert(List<UserCourse> userCourses);

    List<UserCourse> selectByExample(UserCourseExample example);

    UserCourse selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") UserCourse record, @Param("example") UserCourseExample example);

    int updateByExample(@Param("record") UserCourse record, @Param("example") UserCourseExample example);

    int updateByPrimaryKeySelective(UserCourse record);

    int updateByPrimaryKey(UserCourse record);

    int selectCountByExample(UserCourseExample example);

    /**
     * A single-object select: it returns null when nothing matches, and MyBatis throws if more
     * than one row matches the uid and missionCode.
     */
    UserCourse selectByUidAndMissionCode(@Param("uid")String uid, @Param("missionCode")String missionCode);

    /**
     * 获取用户已完成的专注力数量
     *
     * @param uid
     * @param mapCode
     * @return int
     */
    int getCompletedSpeechByUidAndMapCode(@Param("uid")String uid, @Param("mapCode") String mapCode);

    List<String> getChildrenUidList();
    /**
     * 获取当前专注各任务得分情况
     * @Param [uid, mapCode]
     * @return java.util.List<com.garraro.resource.domain.UserCourse>
     */
    List<UserCourse> getSpeechScoreByUidAndMapCode(@Param("uid") String uid,@Param("mapCode") String mapCode);
}
