/*
 * MyBatis mapper for UserLevelResourceVersion: a selective insert and update, and a single-row
 * read by uid and level code that yields null when no row matches.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserLevelResourceVersion;

import org.apache.ibatis.annotations.Param;

public interface UserLevelResourceVersionMapper {
    int insertSelective(UserLevelResourceVersion record);

    int updateByPrimaryKeySelective(UserLevelResourceVersion record);

    UserLevelResourceVersion selectByUidAndLevelCode(@Param("uid") String uid,@Param("levelCode") String levelCode);
}
