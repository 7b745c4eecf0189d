/*
 * MyBatis mapper for UserWordCategory rows: Example-criteria and Long-key operations, plus a
 * per-user lookup by category id.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserWordCategory;
import com.garraro.resource.domain.UserWordCategoryExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserWordCategoryMapper {
    int countByExample(UserWordCategoryExample example);

    int deleteByExample(UserWordCategoryExample example);

    int deleteByPrimaryKey(Long id);

    int insert(UserWordCategory record);

    int insertSelective(UserWordCategory record);

    List<UserWordCategory> selectByExample(UserWordCategoryExample example);

    UserWordCategory selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserWordCategory record, @Param("example") UserWordCategoryExample example);

    int updateByExample(@Param("record") UserWordCategory record, @Param("example") UserWordCategoryExample example);

    int updateByPrimaryKeySelective(UserWordCategory record);

    int updateByPrimaryKey(UserWordCategory record);

    /**
     * The user's row for the category; more than one matching row makes MyBatis throw.
     */
    UserWordCategory selectByCategoryId(@Param("uid") String uid, @Param("categoryId") Long categoryId);
}
