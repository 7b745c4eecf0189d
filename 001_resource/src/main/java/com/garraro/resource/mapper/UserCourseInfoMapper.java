/*
 * MyBatis mapper for UserCourseInfo rows: criteria and key operations, two aggregate reads over
 * Example criteria, and a version update keyed by uid and mission code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserCourseInfo;
import com.garraro.resource.domain.UserCourseInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserCourseInfoMapper {
    int countByExample(UserCourseInfoExample example);

    int deleteByExample(UserCourseInfoExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(UserCourseInfo record);

    int insertSelective(UserCourseInfo record);

    List<UserCourseInfo> selectByExample(UserCourseInfoExample example);

    UserCourseInfo selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") UserCourseInfo record, @Param("example") UserCourseInfoExample example);

    int updateByExample(@Param("record") UserCourseInfo record, @Param("example") UserCourseInfoExample example);

    int updateByPrimaryKeySelective(UserCourseInfo record);

    int updateByPrimaryKey(UserCourseInfo record);

    List<UserCourseInfo> groupCountByExample(UserCourseInfoExample example);

    /**
     * Returns a single object: when no row matches it yields null, and when more than one row
     * matches MyBatis throws.
     */
    UserCourseInfo sumAndAvgByExample(UserCourseInfoExample example);

    /**
     * version is a primitive int, so a null version cannot be passed; uid and missionCode are
     * bound by name.
     */
    int updateVersionForNull(@Param("uid") String uid, @Param("missionCode") String missionCode, @Param("version") int version);
}
