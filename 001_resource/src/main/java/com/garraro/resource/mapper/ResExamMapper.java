/*
 * Stores exams by Long id, lists them for a query request, deletes by id and updates an exam's
 * stored question count.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResExam;
import com.garraro.resource.dto.ResExamListDto;
import com.garraro.resource.dto.request.exam.QueryResExamRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResExamMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ResExam record);

    int insertSelective(ResExam record);

    ResExam selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ResExam record);

    int updateByPrimaryKey(ResExam record);

    /**
     * 根据id删除exam
     * @param id
     * @return
     */
    int deleteByIds(Long id);

    /**
     * 查询页面条件
     * @param queryResExamRequest
     * @return
     */
    List<ResExamListDto> queryResExam(QueryResExamRequest queryResExamRequest);

    /**
     * The examId argument reaches the statement as id, alongside questionNum. The void return
     * means the caller gets no affected-row count back.
     */
    void updateQuestionNum(@Param("id") Long examId, @Param("questionNum")Long questionNum);
}
