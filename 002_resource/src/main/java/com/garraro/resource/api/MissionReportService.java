package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.dto.MissionReportDto;
import com.garraro.resource.dto.request.mission.GetMissionReportRequest;
import com.github.pagehelper.PageInfo;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 勇气报告接口
 */
@FeignClient("en-resource-service")
public interface MissionReportService {
    /**
     *  查询勇气报告信息列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/v1/missionReport/getMissionReports", method = RequestMethod.POST)
    public ResponseParams<PageInfo<MissionReportDto>> getMissionReports(GetMissionReportRequest request);
}
