/*
 * MyBatis mapper for CouresQuestion rows, with count, select, update and delete by
 * CouresQuestionExample criteria and the same operations by integer primary key.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CouresQuestion;
import com.garraro.resource.domain.CouresQuestionExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CouresQuestionMapper {
    int countByExample(CouresQuestionExample example);

    int deleteByExample(CouresQuestionExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CouresQuestion record);

    int insertSelective(CouresQuestion record);

    List<CouresQuestion> selectByExample(CouresQuestionExample example);

    CouresQuestion selectByPrimaryKey(Integer id);

    /**
     * The record and example names let the statement set values from one object while filtering by
     * the other.
     */
    int updateByExampleSelective(@Param("record") CouresQuestion record, @Param("example") CouresQuestionExample example);

    int updateByExample(@Param("record") CouresQuestion record, @Param("example") CouresQuestionExample example);

    int updateByPrimaryKeySelective(CouresQuestion record);

    int updateByPrimaryKey(CouresQuestion record);
}
