/*
 * Exposes one endpoint that logs the incoming report query as JSON and passes it to
 * MissionReportTService.getAllMissionReports, returning the resulting page of report rows.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.MissionReportService;
import com.garraro.resource.dto.MissionReportDto;
import com.garraro.resource.dto.request.mission.GetMissionReportRequest;
import com.garraro.resource.service.transactional.MissionReportTService;
import com.garraro.resource.utils.ResponseParamUtils;
import com.github.pagehelper.PageInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MissionReportServiceImpl implements MissionReportService{

    private static final Logger log = LogManager.getLogger(MissionReportServiceImpl.class);

    @Autowired
    MissionReportTService service;



    @Override
    public ResponseParams<PageInfo<MissionReportDto>> getMissionReports(@RequestBody GetMissionReportRequest page) {
        log.info("获取关卡报表信息:{}",JSONObject.toJSONString(page));
        // The request object is handed over unchanged with no validation here. SUCCESS is returned
        // whatever the page contains, including an empty one.
        PageInfo<MissionReportDto> result = service.getAllMissionReports(page);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }


}
