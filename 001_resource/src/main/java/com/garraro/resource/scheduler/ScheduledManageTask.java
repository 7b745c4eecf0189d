/*
 * Triggers the read-report generation once a day on Spring's scheduler, leaving all of the work to
 * GenerateReadReportService.
 */
package com.garraro.resource.scheduler;

import com.garraro.resource.service.transactional.GenerateReadReportService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduledManageTask {

    @Autowired
    private GenerateReadReportService generateReadReportService;

    //cron = "秒 分 时 日 月 周"  例如：每天凌晨2点开始执行。
    @Scheduled(cron = "0 0 2 * * ? ")
    public void generateReadReport() throws Exception {
         // An exception thrown here goes to the scheduler, which logs it for a recurring task, and
         // the next daily run is still triggered.
         generateReadReportService.generateFunbookReadReport();
    }
}
