/*
 * MyBatis mapper for UserWord rows: criteria and key operations, a single-row read by uid and
 * word, and two reads that return raw column maps.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserWord;
import com.garraro.resource.domain.UserWordExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface UserWordMapper {
    int countByExample(UserWordExample example);

    int deleteByExample(UserWordExample example);

    int deleteByPrimaryKey(Long id);

    int insert(UserWord record);

    int insertSelective(UserWord record);

    List<UserWord> selectByExample(UserWordExample example);

    UserWord selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserWord record, @Param("example") UserWordExample example);

    int updateByExample(@Param("record") UserWord record, @Param("example") UserWordExample example);

    int updateByPrimaryKeySelective(UserWord record);

    int updateByPrimaryKey(UserWord record);

    /**
     * 根据用户和词汇获取库里词汇
     * @param uid
     * @param word
     * @return
     */
    UserWord selectByUidAndWord(@Param("uid") String uid, @Param("word") String word);

    /**
     * A lone Map parameter becomes the parameter object, so the statement reads each key by name,
     * and each result row comes back as a raw Map.
     */
    List<Map> selectByWordDetailList(Map<String, Object> params);

    List<Map> selectByUidAndLikeWord(@Param("uid") String uid, @Param("keyword") String keyword);
}
