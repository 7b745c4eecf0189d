/*
 * MyBatis mapper for UserWordMissionRel rows: criteria and key operations, a single-row read by
 * uid, word and mission code, and a list of strings for a uid and word.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.UserWordMissionRel;
import com.garraro.resource.domain.UserWordMissionRelExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserWordMissionRelMapper {
    int countByExample(UserWordMissionRelExample example);

    int deleteByExample(UserWordMissionRelExample example);

    int deleteByPrimaryKey(Long id);

    int insert(UserWordMissionRel record);

    int insertSelective(UserWordMissionRel record);

    List<UserWordMissionRel> selectByExample(UserWordMissionRelExample example);

    UserWordMissionRel selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") UserWordMissionRel record, @Param("example") UserWordMissionRelExample example);

    int updateByExample(@Param("record") UserWordMissionRel record, @Param("example") UserWordMissionRelExample example);

    int updateByPrimaryKeySelective(UserWordMissionRel record);

    int updateByPrimaryKey(UserWordMissionRel record);

    /**
     * 课程按照确定的词汇和课程id做一个唯一确定的课程
     * @param uid
     * @param word
     * @param missionCode
     * @return
     */
    UserWordMissionRel selectItem(@Param("uid")String uid, @Param("word")String word, @Param("missionCode")String missionCode);

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<String> selectSourceList(@Param("uid")String uid, @Param("word")String word);
}
