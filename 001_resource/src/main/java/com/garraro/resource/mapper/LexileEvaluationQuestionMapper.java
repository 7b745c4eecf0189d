/*
 * Declares the data-access operations for Lexile evaluation questions. It covers single-row
 * insert, update and primary-key lookup, a batch insert, lookups and counts by evaluation id, and
 * updates driven by request objects for edits and deletions. The statement bound to each method
 * decides its behaviour, so the types here fix only how callers pass arguments and receive
 * results.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.LexileEvaluationQuestion;
import com.garraro.resource.dto.LexileEvaluationQuestionListDto;
import com.garraro.resource.dto.request.lexile.DeleteLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.FindLexileQuestionItemRequest;

import java.util.List;
import java.util.Map;

public interface LexileEvaluationQuestionMapper {
    LexileEvaluationQuestion selectByPrimaryKey(Long id);

    Long insert(LexileEvaluationQuestion record);

    int insertSelective(LexileEvaluationQuestion record);

    int updateByPrimaryKeySelective(LexileEvaluationQuestion record);

    int updateByPrimaryKey(LexileEvaluationQuestion record);

    /**
     * 批量插入
     * @param lexileQuestionList
     */
    public void batchInsert(List<LexileEvaluationQuestion> lexileQuestionList );

    public LexileEvaluationQuestion selectByEvaluationInfo(FindLexileQuestionItemRequest request);
    /**
     * 删除测评问题
     * @param deleteDto
     * @return
     */
    int updateByDeleteDto(DeleteLexileEvaluationQuestionRequest deleteDto);

    List<LexileEvaluationQuestionListDto> selectByEvaluationId(Long id);

    int updateProperty(EditLexileEvaluationRequest editDto);

    int countByEvaluationId(Long evaluationId);

    /**
     * Each element is one result row keyed by column name, so callers read values by string key
     * rather than through a typed DTO.
     */
    List<Map<String,Object>> listQuestionDetail(Long evaluationId);

    List<LexileEvaluationQuestion> selectByCondit(LexileEvaluationQuestion record);

    int isExistQuestion(LexileEvaluationQuestion question);
}
