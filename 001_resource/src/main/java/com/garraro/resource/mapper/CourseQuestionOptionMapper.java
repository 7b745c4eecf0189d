/*
 * MyBatis mapper for CourseQuestionOption rows, with criteria-based and primary-key CRUD plus a
 * batch insert that writes a whole option list in one call.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CourseQuestionOption;
import com.garraro.resource.domain.CourseQuestionOptionExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CourseQuestionOptionMapper {
    int countByExample(CourseQuestionOptionExample example);

    int deleteByExample(CourseQuestionOptionExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CourseQuestionOption record);

    int insertSelective(CourseQuestionOption record);

    List<CourseQuestionOption> selectByExample(CourseQuestionOptionExample example);

    CourseQuestionOption selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CourseQuestionOption record, @Param("example") CourseQuestionOptionExample example);

    int updateByExample(@Param("record") CourseQuestionOption record, @Param("example") CourseQuestionOptionExample example);

    int updateByPrimaryKeySelective(CourseQuestionOption record);

    int updateByPrimaryKey(CourseQuestionOption record);

    /**
     * Inserts the list through a single mapped statement that iterates it under the name
     * courseQuestionOptions; the result is the total number of rows inserted.
     */
    int insertBatch(@Param("courseQuestionOptions") List<CourseQuestionOption> courseQuestionOptions);
}
