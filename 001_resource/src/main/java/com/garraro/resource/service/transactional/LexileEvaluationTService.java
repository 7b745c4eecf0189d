/*
 * Declares the operations on Lexile evaluations and their questions: creating, listing, editing
 * and importing evaluations, managing single question items, and reading an evaluation by id or by
 * level code. Every write returns an int, and the reads return DTOs rather than domain entities.
 * An evaluation can be fetched either by its Long id or by its level code, and each route has a
 * plain variant and a detail variant.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileEvaluationListDto;
import com.garraro.resource.dto.LexileEvaluationPageDto;
import com.garraro.resource.dto.LexileEvaluationQuestionDto;
import com.garraro.resource.dto.request.lexile.DeleteLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.FindLexileQuestionItemRequest;
import com.garraro.resource.dto.request.lexile.LexileEvaluationQuestionRequest;
import com.garraro.resource.dto.request.lexile.SaveLexileEvaluationRequest;
import com.garraro.resource.dto.request.lexile.SelectOneLexileQuestionsRequest;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface LexileEvaluationTService {
    int addLexileEvaluation(SaveLexileEvaluationRequest  request);

    List<LexileEvaluationListDto> getAllLexileEvaluation();

    int saveLexiLeEvaluationDetail(LexileEvaluationQuestionRequest request);

    int updateLexiLeEvaluationProperty(EditLexileEvaluationRequest request);

    int editLexiLeEvaluationDetail(EditLexileEvaluationQuestionRequest request);

    int deleteLexiLeEvaluationDetail(DeleteLexileEvaluationQuestionRequest request);

    LexileEvaluationQuestionDto queryLexiLeEvaluationDetail(FindLexileQuestionItemRequest request);

    LexileEvaluationDto selectByLevelCode(String levelCode);

    LexileEvaluationDto selectDetailById(Long id);

    LexileEvaluationDto selectById(Long id);

    LexileEvaluationDto selectDetailByLevelCode(String levelCode);

    /**
     * The count is keyed by the same Long id that selectById and selectDetailById take.
     */
    Integer countEvaluationQuestiones(Long id);

    /**
     * The evaluation id arrives here as a String, while the id-based lookups in this interface
     * take a Long.
     */
    int importLexileEvaluation(MultipartFile file, String evaluationId);

    LexileEvaluationPageDto getOneLexileQuestions(SelectOneLexileQuestionsRequest request);

    LexileEvaluationQuestionDto getQuestionDetail(Long questionId);
}
