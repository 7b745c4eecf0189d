/*
 * Stores period tests by Long id, lists them by a sample record or a query request, deletes by id
 * and updates a test's stored question count.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResPeriodTest;
import com.garraro.resource.dto.ResPeriodTestListDto;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResPeriodTestMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ResPeriodTest record);

    int insertSelective(ResPeriodTest record);

    ResPeriodTest selectByPrimaryKey(Long id);

    /**
     * Takes a ResPeriodTest as the condition object and returns domain rows, whereas
     * getResPeriodTest returns list DTOs for a request.
     */
    List<ResPeriodTest> selectByCondit(ResPeriodTest resPeriodTest);

    int updateByPrimaryKeySelective(ResPeriodTest record);

    int updateByPrimaryKey(ResPeriodTest record);

    /**
     * 根据id删除期末
     * @param id
     * @return
     */
    int deleteByIds(Long id);

    /**
     * 根据查询条件获取期末试题表列表数据
     * @param queryResPeriodTestRequest
     * @return
     */
    List<ResPeriodTestListDto> getResPeriodTest(QueryResPeriodTestRequest queryResPeriodTestRequest);

    /**
     * testId is bound as id, and questionNum is bound under its own name.
     */
    void updateQuestionNum(@Param("id")Long testId,@Param("questionNum")Long questionNum);
}
