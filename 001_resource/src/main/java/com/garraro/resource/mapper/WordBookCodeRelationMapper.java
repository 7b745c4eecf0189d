/*
 * MyBatis mapper for WordBookCodeRelation rows, registered as a Spring bean. Besides criteria and
 * key operations it reads book data for a word with a counts argument. It also runs an update that
 * takes a word and a list of book codes, and lists the book codes for a word.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordBookCodeRelation;
import com.garraro.resource.domain.WordBookCodeRelationExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface WordBookCodeRelationMapper {
    int countByExample(WordBookCodeRelationExample example);

    int deleteByExample(WordBookCodeRelationExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordBookCodeRelation record);

    int insertSelective(WordBookCodeRelation record);

    List<WordBookCodeRelation> selectByExample(WordBookCodeRelationExample example);

    WordBookCodeRelation selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordBookCodeRelation record, @Param("example") WordBookCodeRelationExample example);

    int updateByExample(@Param("record") WordBookCodeRelation record, @Param("example") WordBookCodeRelationExample example);

    int updateByPrimaryKeySelective(WordBookCodeRelation record);

    int updateByPrimaryKey(WordBookCodeRelation record);

    /**
     * counts is a primitive int bound by name, so it cannot be null; each result row returns as a
     * raw Map.
     */
    List<Map> selectSourceBookByWord(@Param("word") String word,@Param("counts") int counts);

    /**
     * The void return discards the affected-row count, so callers cannot tell how many rows
     * changed.
     */
    void updateBatch(@Param("word") String word, @Param("bookCodes")List<String> bookCodes);

    List<String> getBookCodesByWord(@Param("word") String word);

}
