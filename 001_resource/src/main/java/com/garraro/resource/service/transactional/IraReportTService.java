package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.IraFirstAbilityReportDto;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityReportDto;
import com.garraro.resource.dto.request.ira.GetIraReportRequest;

import java.util.Date;
import java.util.List;

/**
 * 能力值报告
 */
public interface IraReportTService {

    /**
     * 获取能力值报告
     * @return  IraReportDto
     */
    IraReportDto getIraReport(GetIraReportRequest getIraReportRequest);

    /**
     * 获取一级能力值
     * @param reportCode  测评id
     * @return 一级能力值
     */
    List<IraFirstAbilityReportDto> getIraFirstAbility(String reportCode);

    /**
     * 查询二级能力值
     * @param firstCode  能力值报告表id
     * @return {@link IraSecondAbilityReportDto}
     */
    List<IraSecondAbilityReportDto> listIraSecondAbility(String firstCode);

    /**
     * 读物已通过次数
     */
    int getPassCount(String uid, String mapCode, Date reportTime, Date lastReportTime);
}
