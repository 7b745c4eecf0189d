/*
 * Manages the question rows of a period test. It supports id-based CRUD, batch insert, deletion
 * through a request object, listing by test id as DTOs, and lookup and update of a question's
 * order within a test. Its order methods have the same shape as those in ResExamDetailMapper, with
 * testId in place of examId.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResPeriodTestDetail;
import com.garraro.resource.dto.ResPeriodTestDetailDto;
import com.garraro.resource.dto.request.periodtest.RemoveQuestionRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResPeriodTestDetailMapper {
    /**
     * Removes one row by Long id, whereas deleteByIds takes a RemoveQuestionRequest.
     */
    int deleteByPrimaryKey(Long id);

    int insert(ResPeriodTestDetail record);

    int insertSelective(ResPeriodTestDetail record);

    ResPeriodTestDetail selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ResPeriodTestDetail record);

    int updateByPrimaryKey(ResPeriodTestDetail record);

    /**
     * 批量保存detail
     * @param records
     * @return
     */
    public int batchInsert(List<ResPeriodTestDetail> records);

    /**
     * 根据题目id删除题目
     * @param removeQuestionRequest
     * @return
     */
    public int deleteByIds(RemoveQuestionRequest removeQuestionRequest);

    /**
     * 根据分类id和题目排序查询该题目
     * @param testId
     * @param questionOrder
     * @return
     */
    ResPeriodTestDetail selectByTestId(@Param("testId")Long testId, @Param("questionOrder")Long questionOrder);

    /**
     * 根据id获取题目
     * @param testId
     * @return
     */
    List<ResPeriodTestDetailDto> selectDetailsById(@Param("testId") Long testId);

    /**
     * 根据id更新排序
     * @param detailId
     * @param questionOrder
     */
    void updateTestQuestion(@Param("id")Long detailId, @Param("questionOrder")Long questionOrder);
}
