/*
 * Records per-question results of a Lexile evaluation. They can be inserted one at a time or as a
 * batch, and read back by evaluation history id or by question and history together.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.QuestionLexileRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QuestionLexileRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(QuestionLexileRecord record);

    int insertSelective(QuestionLexileRecord record);

    /**
     * The list is bound as records, the name the batch statement refers to.
     */
    int batchInsert(@Param("records") List<QuestionLexileRecord> records);

    QuestionLexileRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(QuestionLexileRecord record);

    int updateByPrimaryKey(QuestionLexileRecord record);

    List<QuestionLexileRecord> listByEvaluationHistoryId(Long id);
    
    /**
     * 根据题目id和history查询题目信息
     * @param questionId
     * @param id
     * @return
     */
    QuestionLexileRecord selectByQuestionIdAndHistoryId(@Param("questionId")Long questionId, @Param("historyId")Long id);
}
