/*
 * Declares MyBatis statements over the links between words and relation codes: generated criteria
 * CRUD, plus lookups, batch inserts, status changes and index updates keyed by word, uid and
 * relation code. Arguments are bound by their @Param names, so renaming one means changing the
 * matching placeholder in the SQL mapping. Methods returning int report the row count MyBatis gets
 * back from the statement.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordCategoryRelation;
import com.garraro.resource.domain.WordCategoryRelationExample;
import com.garraro.resource.dto.WordCategoryDto;
import com.garraro.resource.dto.WordListDto;
import com.garraro.resource.dto.WordListImportDto;
import com.garraro.resource.dto.request.WordListReq;
import com.garraro.resource.dto.word.CategoryWordCount;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface WordCategoryRelationMapper {
    int countByExample(WordCategoryRelationExample example);

    int deleteByExample(WordCategoryRelationExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordCategoryRelation record);

    int insertSelective(WordCategoryRelation record);

    List<WordCategoryRelation> selectByExample(WordCategoryRelationExample example);

    WordCategoryRelation selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordCategoryRelation record, @Param("example") WordCategoryRelationExample example);

    int updateByExample(@Param("record") WordCategoryRelation record, @Param("example") WordCategoryRelationExample example);

    int updateByPrimaryKeySelective(WordCategoryRelation record);

    int updateByPrimaryKey(WordCategoryRelation record);

    /**
     * Returns a count rather than a boolean, so callers decide existence themselves, for example
     * by testing for a value above zero.
     */
    int checkWordExist(@Param("word") String word, @Param("relationCode") String relationCode);

    WordCategoryRelation getOneByWordAndRelationCode(@Param("word") String word, @Param("relationCode") String relationCode);

    void insertOne(@Param("categoryRelation") WordCategoryRelation categoryRelation);

    void delAllByWord(@Param("word") String word, @Param("uid") String uid);

    /**
     * Passes the whole request object and the code list under the names req and codes, so the SQL
     * can combine request fields with every code in one statement.
     */
    void insertBatch(@Param("req") WordListReq req, @Param("codes") List<String> codes);

    // 将单词设为启用或者禁用
    void updateStatusBatch(@Param("word") String word, @Param("uid") String uid, @Param("status") String status);

    // 移除指定单词在指定树转的关联
    void delOneByWordAndRelationCode(@Param("uid") String uid, @Param("word") String word, @Param("relationCode") String relationCode);

    List<WordCategoryDto> getCategoriesAndLevelsByWord(@Param("word") String word);

    List<WordListDto> listWordsByRelationCode(@Param("relationCode") String relationCode);

    List<WordListImportDto> getRelationCodesByWords(@Param("words") List<String> words);

    void updateStatusByWordAndRelationCodes(@Param("word") String word, @Param("uid") String uid, @Param("codes") List<String> codes);

    int updateWordIdxToTop(@Param("word") WordCategoryRelation word, @Param("uid") String uid);

    /**
     * The String returned here is the same type moveWordIdx takes as targetIdx, so the result can
     * be handed straight to it together with the same relation record.
     */
    String getTargetIdx(@Param("word") WordCategoryRelation word, @Param("sequence") String sequence);

    int moveWordIdx(@Param("word") WordCategoryRelation word, @Param("targetIdx") String targetIdx, @Param("uid") String uid);

    /**
     * Rows come back as raw Map values, so callers read columns by key and cast the values without
     * compile-time type checks.
     */
    List<Map> selectWordListByCategory(@Param("categoryCode") String categoryCode, @Param("uid") String uid);

    List<CategoryWordCount> selectWordCountByCategory(@Param("codes") List<String> codes);

    /**
     * Unlike updateStatusBatch, this variant also takes codes as any Collection, so a Set can be
     * passed without first copying it into a List.
     */
    void updateRelationStatusBatch(@Param("word") String word, @Param("uid") String uid, @Param("status") String status, @Param("codes") Collection<String> codes);
}
