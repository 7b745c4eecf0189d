/*
 * Exposes IRA reading report generation over REST, delegating to GenerateReadReportService either
 * for one cid or for every user on a background thread.
 */
package com.garraro.resource.service;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.api.GenerateOneIraReportService;
import com.garraro.resource.mapper.UserMapper;
import com.garraro.resource.service.transactional.GenerateReadReportService;
import com.garraro.resource.utils.ResponseParamUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GenerateOneIraReportServiceImpl implements GenerateOneIraReportService {

    @Autowired
    private GenerateReadReportService generateReadReportService;

    @Autowired
    private DistributedCache redis;
    @Autowired
    private UserMapper userMapper;
    
    @Override
    public ResponseParams<Boolean> generateOneReport(@RequestParam(value = "cid") String cid) {
        // A non-blank cid is passed with a null ability-total map, so the delegate loads that map
        // itself before building the report.
        if (StringUtils.isNotBlank(cid)) {
            return generateReadReportService.generateOneReport(cid, null);
        }

        return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, false);
    }

    @Override
    public ResponseParams<Boolean> generateAllIraReport() {
        // The batch runs on a new plain thread, so the reply is SUCCESS true as soon as it starts,
        // and no failure inside it reaches the caller.
        new Thread(() -> generateReadReportService.generateFunbookReadReport()).start();
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

}
