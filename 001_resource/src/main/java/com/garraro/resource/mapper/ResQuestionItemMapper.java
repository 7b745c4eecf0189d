/*
 * MyBatis mapper for ResQuestionItem rows: key-based writes and reads, a batch insert, and item
 * lookups by one or by many question ids.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResQuestionItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResQuestionItemMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ResQuestionItem record);

    int insertSelective(ResQuestionItem record);

    int batchInsert(List<ResQuestionItem> items);

    ResQuestionItem selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ResQuestionItem record);

    int updateByPrimaryKey(ResQuestionItem record);

    List<ResQuestionItem> selectByQuestionId(Long questionId);

    /**
     * The list is bound as questionIds, the name the mapped statement must use to reach it.
     */
    List<ResQuestionItem> selectByQuestionIds(@Param("questionIds") List<Long> questionIds);
}
