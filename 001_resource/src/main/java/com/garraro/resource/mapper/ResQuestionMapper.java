/*
 * MyBatis mapper for ResQuestion rows: key-based writes and reads, filtered listings driven by
 * request objects, and question lookups by an id list or by a course, period or exam id.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.dto.ResQuestionListDto;
import com.garraro.resource.dto.request.question.QueryResQuestionRequest;
import com.garraro.resource.dto.request.question.QuestionsByOccupantTypeReq;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResQuestionMapper {
    int deleteByPrimaryKey(Long id);

    /**
     * MyBatis turns the affected-row count into this Long, so the value is a count of rows, not a
     * generated id.
     */
    Long insert(ResQuestion record);

    int insertSelective(ResQuestion record);

    ResQuestion selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ResQuestion record);

    int updateByPrimaryKey(ResQuestion record);

    List<ResQuestionListDto> selectAll(QueryResQuestionRequest queryResQuestionRequest);

    void deleteByIds(Long ids);

    List<ResQuestion> getQuestionByCondition(QueryResQuestionRequest request);

    List<ResQuestionListDto> selectQuestions(
            @Param("idList") List<Long> baseQuestionIds, @Param("req") QuestionsByOccupantTypeReq req);

    List<ResQuestion> selectByIds(@Param("ids") List<Long> ids);

    List<ResQuestion> selectCourseQuestionByCourseId(@Param("courseId") Long courseId);

    List<ResQuestion> selectPeriodQuestionByPeriodId(@Param("periodId") Long periodId);

    List<ResQuestion> selectExamQuestionByExamId(@Param("examId") Long examId);
}
