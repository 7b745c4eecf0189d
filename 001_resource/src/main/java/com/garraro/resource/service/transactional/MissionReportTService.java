/*
 * Declares a single paged query of mission reports, which returns a PageHelper PageInfo and takes
 * its filters from the request.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.MissionReportDto;
import com.garraro.resource.dto.request.mission.GetMissionReportRequest;
import com.github.pagehelper.PageInfo;

public interface MissionReportTService {
    PageInfo<MissionReportDto> getAllMissionReports(GetMissionReportRequest getMissionReportRequest);
}
