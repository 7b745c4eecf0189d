/*
 * Declares create, list, update, delete and lookup operations on resource questions.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.ResQuestionDto;
import com.garraro.resource.dto.ResQuestionListDto;
import com.garraro.resource.dto.request.question.EditResQuestionRequest;
import com.garraro.resource.dto.request.question.QueryResQuestionRequest;
import com.garraro.resource.dto.request.question.QuestionsByOccupantTypeReq;
import com.garraro.resource.dto.request.question.SaveResQuestionRequest;

import java.util.List;

public interface ResQuestionTService {
    int insertResQuestion(SaveResQuestionRequest request);

    List<ResQuestionListDto> getAllResQuestion(QueryResQuestionRequest request);

    /**
     * Takes one primitive int id, unlike getQuestionById, which takes a Long, and returns void.
     */
    void deleteResQuestionByIds(int id);

    int updateResQuestion(EditResQuestionRequest editResQuestionRequest);

    ResQuestionDto getQuestionById(Long id);

    /**
     * Overloads getAllResQuestion, and the argument's static type, QuestionsByOccupantTypeReq or
     * QueryResQuestionRequest, picks the variant, so passing null needs a cast.
     */
    List<ResQuestionListDto> getAllResQuestion(QuestionsByOccupantTypeReq request);
}
