/*
 * Declares the admin operations on period tests and their questions, in the same shape as the
 * final exam service. Tests are saved, deleted, listed and edited through request objects, and
 * questions are added as a list, removed, queried and reordered. getResPeriodTestAllQuestion is
 * the only member that takes a bare Long id, while getResPeriodTestQuestion goes through a request
 * object. Every write returns an int.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.ResPeriodTestDetailDto;
import com.garraro.resource.dto.ResPeriodTestDto;
import com.garraro.resource.dto.ResPeriodTestListDto;
import com.garraro.resource.dto.request.periodtest.DeleteResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.EditResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.OrderQuestionRequest;
import com.garraro.resource.dto.request.periodtest.PeriodTestDetailListRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestQuestionRequest;
import com.garraro.resource.dto.request.periodtest.QueryResPeriodTestRequest;
import com.garraro.resource.dto.request.periodtest.RemoveQuestionRequest;
import com.garraro.resource.dto.request.periodtest.SaveResPeriodTestRequest;

import java.util.List;

/**
 * Unlike ResExamTService, deletion here takes a DeleteResPeriodTestRequest instead of a Long id,
 * and the question-removal method is named after its parameter type.
 */
public interface ResPeriodTestTService {
    /**
     * 保存阶段测试信息
     * */
    int savePeriodTest(SaveResPeriodTestRequest saveResPeriodTestRequest);
    /**
     * 根据id 删除阶段测试信息
     * */
    int deletePeriodTest(DeleteResPeriodTestRequest deleteResPeriodTestRequest);
    /**
     * 查询阶段测试信息
     * */
    List<ResPeriodTestListDto> getResPeriodTest(QueryResPeriodTestRequest queryResPeriodTestRequest);
    /**
     * 根据id 修改阶段测试信息
     * */
    int updateResPeriodTest(EditResPeriodTestRequest editResPeriodTestRequest);
    /**
     * 增加阶段测试题目
     * */
    int addPeriodTestDetail(PeriodTestDetailListRequest periodTestDetailListRequest);
    /**
     * 移除阶段测试题目
     * */
    int removeQuestionRequest(RemoveQuestionRequest removeQuestionRequest);
    /**
     * 查询阶段测试题目详情
     * */
    ResPeriodTestDetailDto getResPeriodTestQuestion(QueryResPeriodTestQuestionRequest queryResPeriodTestQuestionRequest);
    /**
     * 查询阶段测试name question
     * */
    ResPeriodTestDto getResPeriodTestAllQuestion(Long id);
    /**
     * 阶段测试题目重新排列
     * */
    int updateTestQuestionOrder(OrderQuestionRequest orderQuestionRequest);
}
