/*
 * Passes ability-report reads straight through to IraReportMapper: the report itself, first-level
 * abilities by report code, second-level abilities by first-level code, and a pass count. Each
 * method returns the mapper's result unchanged, with no extra mapping or checks.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.dto.IraFirstAbilityReportDto;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityReportDto;
import com.garraro.resource.dto.request.ira.GetIraReportRequest;
import com.garraro.resource.mapper.IraReportMapper;
import com.garraro.resource.service.transactional.IraReportTService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 能力分析报告
 */
@Service
public class IraReportTServiceImpl implements IraReportTService {

    @Autowired
    private IraReportMapper iraReportMapper;

    @Override
    public IraReportDto getIraReport(GetIraReportRequest request) {

        IraReportDto result = iraReportMapper.getIraReport(request);

        return result;
    }

    @Override
    public List<IraFirstAbilityReportDto> getIraFirstAbility(String reportCode) {
        List<IraFirstAbilityReportDto> result = iraReportMapper.getIraFirstAbility(reportCode);
        return result;
    }

    @Override
    public List<IraSecondAbilityReportDto> listIraSecondAbility(String firstCode) {

        List<IraSecondAbilityReportDto> result = iraReportMapper.listIraSecondAbility(firstCode);

        return result;
    }

    @Override
    public int getPassCount(String uid, String mapCode, Date reportTime, Date lastReportTime) {
        // The uid, map code and both report times go to the mapper unchanged; the count is
        // computed by its query.
        return iraReportMapper.getPassCount(uid, mapCode, reportTime, lastReportTime);
    }
}
