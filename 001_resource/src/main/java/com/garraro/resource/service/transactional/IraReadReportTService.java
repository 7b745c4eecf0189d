package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.IraQuestionAbilityTypeDto;
import com.garraro.resource.dto.IraQuestionScoreDto;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityTotalDto;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 能力值报告生成相关的方法
 */
public interface IraReadReportTService {

    /**
     * 生成读物能力值报告
     * @param uid  用户id
     */
    List<IraReportDto> generateReadVolumeReport(String uid);

    /**
     * 保存到能力值报告表
     * @param lstIraReport    能力值报告集合
     */
    void saveReport(List<IraReportDto> lstIraReport);

    /**
     * 更新能力值报告表
     * @param lstIraReport    能力值报告集合
     */
    void updateReport(List<IraReportDto> lstIraReport);

    /**
     * 生成一级报告
     * @param lstIraReport        能力值报告集合
     * @param secondAbilityMap    二级能力值总值集合
     */
    void generateFirstAbilities(List<IraReportDto> lstIraReport, Map<String, List<IraSecondAbilityTotalDto>> secondAbilityMap);

    /**
     * 查询能力值报告的地图编码
     */
    List<String> listMapCode();

    /**
     * 二级能力值的总和
     * @param mapCode   地图code
     * @return          IraSecondAbilityTotalDto集合
     */
    List<IraSecondAbilityTotalDto> listSecondAbilityTotal(String mapCode);

    /**
     * 查询问题类别信息
     */
    List<IraQuestionAbilityTypeDto> listQuestionAbilityType(@Param("mapCode") String mapCode);

    /**
     * 查询孩子读物问题的得分情况
     */
    List<IraQuestionScoreDto> listQuestionScore(@Param("mapCode") String mapCode, @Param("uid") String uid);
}
