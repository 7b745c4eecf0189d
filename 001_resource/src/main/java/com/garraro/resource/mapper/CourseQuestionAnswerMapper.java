/*
 * MyBatis mapper for CourseQuestionAnswer rows, with criteria-based and primary-key CRUD plus a
 * batch insert that writes a whole answer list in one call.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CourseQuestionAnswer;
import com.garraro.resource.domain.CourseQuestionAnswerExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CourseQuestionAnswerMapper {
    int countByExample(CourseQuestionAnswerExample example);

    int deleteByExample(CourseQuestionAnswerExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CourseQuestionAnswer record);

    int insertSelective(CourseQuestionAnswer record);

    List<CourseQuestionAnswer> selectByExample(CourseQuestionAnswerExample example);

    CourseQuestionAnswer selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CourseQuestionAnswer record, @Param("example") CourseQuestionAnswerExample example);

    int updateByExample(@Param("record") CourseQuestionAnswer record, @Param("example") CourseQuestionAnswerExample example);

    int updateByPrimaryKeySelective(CourseQuestionAnswer record);

    int updateByPrimaryKey(CourseQuestionAnswer record);

    /**
     * Inserts the list through a single mapped statement that iterates it under the name
     * courseQuestionAnswers; the result is the total number of rows inserted.
     */
    int insertBatch(@Param("courseQuestionAnswers") List<CourseQuestionAnswer> courseQuestionAnswers);
}
