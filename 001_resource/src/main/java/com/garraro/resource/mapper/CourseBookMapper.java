/*
 * MyBatis mapper for CourseBook rows: criteria-based and primary-key CRUD, a stone-count update
 * keyed by book code, and a list of courseware resource ids linked to a book code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.CourseBookExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @ClassName CourseBookMapper
 */
public interface CourseBookMapper {
    int countByExample(CourseBookExample example);

    int deleteByExample(CourseBookExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(CourseBook record);

    int insertSelective(CourseBook record);

    List<CourseBook> selectByExample(CourseBookExample example);

    CourseBook selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") CourseBook record, @Param("example") CourseBookExample example);

    int updateByExample(@Param("record") CourseBook record, @Param("example") CourseBookExample example);

    int updateByPrimaryKeySelective(CourseBook record);

    int updateByPrimaryKey(CourseBook record);

    /**
     * Sets stoneNum on the rows matched by bookCode; the int result is how many rows changed, so 0
     * means no course book has that code.
     */
    int updateStoneNumByBookCode(@Param("bookCode") String bookCode, @Param("stoneNum") Integer stoneNum);

    /**
     * 通过绘本code查询关联的课件资源id列表
     * @param bookCode
     * @return
     */
    List<Long> selectResourceIdsByBookCode(@Param("bookCode") String bookCode);
}
