package com.garraro.resource.service.transactional;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.IraSecondAbilityTotalDto;

import java.util.List;
import java.util.Map;

/**
 * 生成读物能力值报告
 */
public interface GenerateReadReportService {

    /**
     * 生成读物能力值报告
     * @param uid                  用户id
     * @param secondAbilityMap     二级能力值集合
     */
    ResponseParams<Boolean> generateOneReport(String uid, Map<String, List<IraSecondAbilityTotalDto>> secondAbilityMap);

    /**
     * 生成所有读物能力值报告
     */
    void generateFunbookReadReport();
}
