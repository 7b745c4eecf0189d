/*
 * Declares the MyBatis statements for word categories: generated criteria and primary-key CRUD,
 * plus a category update, a lookup by name pair, an insert and a picture URL lookup by category
 * code. MyBatis builds the implementation from this @Mapper interface, so each method name must
 * match a statement id in the SQL mapping.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordCategory;
import com.garraro.resource.domain.WordCategoryExample;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface WordCategoryMapper {
    int countByExample(WordCategoryExample example);

    int deleteByExample(WordCategoryExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordCategory record);

    int insertSelective(WordCategory record);

    List<WordCategory> selectByExample(WordCategoryExample example);

    WordCategory selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordCategory record, @Param("example") WordCategoryExample example);

    int updateByExample(@Param("record") WordCategory record, @Param("example") WordCategoryExample example);

    int updateByPrimaryKeySelective(WordCategory record);

    int updateByPrimaryKey(WordCategory record);

    int updateCategory(@Param("wordCategory") WordCategory wordCategory);

    WordCategory getOne(@Param("categoryName") String categoryName, @Param("categoryEnName") String categoryEnName);

    void insertOne(@Param("word") WordCategory word);

    String getPicUrlByCategoryCode(@Param("categoryCode") String categoryCode);

}
