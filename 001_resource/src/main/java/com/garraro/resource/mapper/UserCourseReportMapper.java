/*
 * MyBatis mapper for UserCourseReport rows: criteria and Integer-key operations, plus one per-user
 * aggregate read.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserCourseReport;
import com.garraro.resource.domain.UserCourseReportExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserCourseReportMapper {
    int countByExample(UserCourseReportExample example);

    int deleteByExample(UserCourseReportExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserCourseReport record);

    int insertSelective(UserCourseReport record);

    List<UserCourseReport> selectByExample(UserCourseReportExample example);

    UserCourseReport selectByPrimaryKey(Integer id);

    /**
     * The record and example names let the statement address new values and criteria separately.
     */
    int updateByExampleSelective(@Param("record") UserCourseReport record, @Param("example") UserCourseReportExample example);

    int updateByExample(@Param("record") UserCourseReport record, @Param("example") UserCourseReportExample example);

    int updateByPrimaryKeySelective(UserCourseReport record);

    int updateByPrimaryKey(UserCourseReport record);

    /**
     * 统计学习时长
     * @param uid
     */
    int countLearnTimeByUid(@Param("uid") String uid);
}
