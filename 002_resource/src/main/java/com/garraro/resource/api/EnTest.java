package com.garraro.resource.api;

import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.EnTestDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.request.app.GetEnTestListRequest;
import com.garraro.resource.dto.request.app.TestAnswerRequest;

import java.util.List;

/**
 * 测验(课后小测验、阶段性测试、考试),实现类按 EnTestTypeEnum 的测试类型取得
 */
public interface EnTest {
    /**
     * 测验题目列表,不判断用户是否已解锁该关卡
     */
    List<EnTestDto> testListPreview(GetEnTestListRequest request);

    /**
     * 用户已解锁关卡的测验题目列表
     */
    List<EnTestDto> getTestList(GetEnTestListRequest request);

    /**
     * 提交答题结果并分析
     */
    AnalysisTestInfoDto analysisTestAnswer(TestAnswerRequest request);

    /**
     * 上一次答题记录(错题)
     */
    TestRecordDto getLastTimeQuestionRecord(GetEnTestListRequest request);
}
