/*
 * MyBatis mapper that assembles Ira ability reports. It fetches the top-level report for a
 * GetIraReportRequest, then the first-level abilities under a report code and the second-level
 * abilities under a first-level code. It also counts passes for a uid and map between two report
 * times.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.dto.IraFirstAbilityReportDto;
import com.garraro.resource.dto.IraReportDto;
import com.garraro.resource.dto.IraSecondAbilityReportDto;
import com.garraro.resource.dto.request.ira.GetIraReportRequest;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface IraReportMapper {
    /**
     * 取得ira能力报告
     * @param req
     * @return
     */
    IraReportDto getIraReport(GetIraReportRequest req);

    /**
     * 取得ira一级能力报告
     * @param reportCode
     * @return
     */
    List<IraFirstAbilityReportDto> getIraFirstAbility(@Param("reportCode") String reportCode);

    /**
     * 取得ira二级能力报告
     * @param firstCode
     * @return
     */
    List<IraSecondAbilityReportDto> listIraSecondAbility(@Param("firstCode") String firstCode);

    /**
     * 获取当前关的通关数
     * @param uid
     * @return
     */
    int getPassCount(@Param("uid") String uid, @Param("mapCode") String mapCode,@Param("reportTime") Date reportTime
            ,@Param("lastReportTime") Date lastReportTime);
}
