/*
 * Returns one page of mission reports: PageHelper.startPage sets the page number and size,
 * selectAll runs with the request as its filter, and PageInfo wraps the list with paging totals.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.dto.MissionReportDto;
import com.garraro.resource.dto.request.mission.GetMissionReportRequest;
import com.garraro.resource.mapper.MissionReportMapper;
import com.garraro.resource.service.transactional.MissionReportTService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MissionReportTServiceImpl implements MissionReportTService {

    @Autowired
    MissionReportMapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageInfo<MissionReportDto> getAllMissionReports(GetMissionReportRequest request) {
        // startPage has to come immediately before the query, because PageHelper pages the next
        // select only.
        PageHelper.startPage(request.getPageNo(), request.getPageSize());
        List<MissionReportDto> list = mapper.selectAll(request);
        return new PageInfo(list);
    }

}
