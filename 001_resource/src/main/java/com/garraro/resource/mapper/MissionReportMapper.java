/*
 * Stores mission reports by Long id and lists them as MissionReportDto rows selected by a
 * GetMissionReportRequest.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.MissionReport;
import com.garraro.resource.dto.MissionReportDto;
import com.garraro.resource.dto.request.mission.GetMissionReportRequest;

import java.util.List;

public interface MissionReportMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MissionReport record);

    int insertSelective(MissionReport record);

    MissionReport selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MissionReport record);

    int updateByPrimaryKey(MissionReport record);

    /**
     * The request object is the sole parameter, so the statement reads its properties by name.
     */
    List<MissionReportDto> selectAll(GetMissionReportRequest request);
}
