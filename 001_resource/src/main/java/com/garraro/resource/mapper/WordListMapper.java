/*
 * Declares MyBatis statements for the word list: generated criteria CRUD, keyword searches, an
 * existence check over many words, batch insert, batch status changes, a lookup by word and a
 * detail query keyed by word and uid.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordList;
import com.garraro.resource.domain.WordListExample;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface WordListMapper {
    int countByExample(WordListExample example);

    int deleteByExample(WordListExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordList record);

    int insertSelective(WordList record);

    List<WordList> selectByExample(WordListExample example);

    WordList selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordList record, @Param("example") WordListExample example);

    int updateByExample(@Param("record") WordList record, @Param("example") WordListExample example);

    int updateByPrimaryKeySelective(WordList record);

    int updateByPrimaryKey(WordList record);

    void insertOne(@Param("word") WordList word);

    List<String> listWordsByKeyWord(@Param("word") String word, @Param("num") Integer num);

    List<Map> selectByKeyWord(@Param("keyword") String keyword);

    /**
     * The result is a Set, so a word repeated in the input list appears at most once in what comes
     * back.
     */
    Set<String> getWordsExists(@Param("list") List<String> list);

    void insertBatch(@Param("words") List<WordList> words);

    void updateStatusBatch(@Param("words") Collection<String> words, @Param("uid") String uid, @Param("status") String status);

    WordList selectByWord(String word);

    List<Map> selectWordDetail(@Param("word") String word, @Param("uid") String uid);
}
