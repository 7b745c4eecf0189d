/*
 * Declares the MyBatis statements for word wall records: the generated criteria and primary-key
 * CRUD set plus a batch insert.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.WordWall;
import com.garraro.resource.domain.WordWallExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WordWallMapper {
    int countByExample(WordWallExample example);

    int deleteByExample(WordWallExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(WordWall record);

    int insertSelective(WordWall record);

    List<WordWall> selectByExample(WordWallExample example);

    WordWall selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") WordWall record, @Param("example") WordWallExample example);

    int updateByExample(@Param("record") WordWall record, @Param("example") WordWallExample example);

    int updateByPrimaryKeySelective(WordWall record);

    int updateByPrimaryKey(WordWall record);

    int insertBatch(List<WordWall> words);
}
