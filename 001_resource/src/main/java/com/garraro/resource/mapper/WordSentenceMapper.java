/*
 * Declares the MyBatis statements for example sentences: the generated criteria and primary-key
 * CRUD set plus one query fetching sentences for a word.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordSentence;
import com.garraro.resource.domain.WordSentenceExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface WordSentenceMapper {
    int countByExample(WordSentenceExample example);

    int deleteByExample(WordSentenceExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordSentence record);

    int insertSelective(WordSentence record);

    List<WordSentence> selectByExample(WordSentenceExample example);

    WordSentence selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordSentence record, @Param("example") WordSentenceExample example);

    int updateByExample(@Param("record") WordSentence record, @Param("example") WordSentenceExample example);

    int updateByPrimaryKeySelective(WordSentence record);

    int updateByPrimaryKey(WordSentence record);

    /**
     * Returns raw Map rows; counts is bound by name alongside uid and word, and how it is applied
     * is decided entirely by the SQL mapping.
     */
    List<Map> selectSentenceByWord(@Param("uid") String uid, @Param("word") String word, @Param("counts") Integer counts);

}
