/*
 * Appends versioned course reports for each user and mission. Each new report carries forward the
 * follow-sentence and follow-word counts of the newest earlier report. The service can also list a
 * pair's reports and sum a user's learning time. Report creation runs asynchronously under a
 * distributed lock built from uid and mission code, so versions for the same pair are worked out
 * one at a time. It also bumps the version on the user's course info row.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.lock.DistributedLocker;
import com.garraro.resource.domain.UserCourseReport;
import com.garraro.resource.domain.UserCourseReportExample;
import com.garraro.resource.mapper.UserCourseInfoMapper;
import com.garraro.resource.mapper.UserCourseReportMapper;
import com.garraro.resource.service.transactional.UserCourseReportService;
import com.garraro.resource.wrapper.UserCourseReportDto;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserCourseReportServiceImpl implements UserCourseReportService {
    private static final Logger log = LogManager.getLogger(UserCourseReportServiceImpl.class);
    @Autowired
    private UserCourseReportMapper userCourseReportMapper;

    @Autowired
    private UserCourseInfoMapper userCourseInfoMapper;

    @Autowired
    private DistributedLocker distributedLocker;

    @Override
    @Async
    public Boolean createUserCourseReport(UserCourseReportDto userCourseReportDto, Integer version) {
        // uid and missionCode are joined with no separator. So "u1" with "23" and "u12" with "3"
        // share the key ending "u123", and those two pairs serialize against each other.
        String key = "ACCOUNT:COURSE_REPORT_LOCK_KEY:" + userCourseReportDto.getUid() + userCourseReportDto.getMissionCode();
        // The finally block releases the lock even when a query or insert throws.
        try {
            distributedLocker.lock(key, 1);

            UserCourseReport report = new UserCourseReport();
            BeanUtils.copyProperties(userCourseReportDto, report);
            UserCourseReportExample example = new UserCourseReportExample();
            // Descending version order makes get(0) the newest report, whose counts are carried
            // forward. The next version is the highest existing version plus 1, so a highest of 3
            // gives 4.
            example.setOrderByClause(" version desc");
            example.createCriteria().andUidEqualTo(userCourseReportDto.getUid())
                    .andMissionCodeEqualTo(userCourseReportDto.getMissionCode());
            List<UserCourseReport> userCourseReports = userCourseReportMapper.selectByExample(example);
            Integer reportVersion;
            if (CollectionUtils.isEmpty(userCourseReports)) {
                // With no earlier report, the version starts at 1 and the counts are stored as
                // copied from the DTO.
                reportVersion = 1;
            } else {
                reportVersion = userCourseReports.stream().map(UserCourseReport::getVersion).max(Integer::compareTo).get() + 1;
                // Counts are cumulative. 4 new sentences on top of a newest report with 10 stores
                // 14. A null count on the old report counts as 0.
                report.setFollowSentenceNum(report.getFollowSentenceNum() +
                        Optional.ofNullable(userCourseReports.get(0).getFollowSentenceNum()).orElse(0));
                report.setFollowWordNum(report.getFollowWordNum() +
                        Optional.ofNullable(userCourseReports.get(0).getFollowWordNum()).orElse(0));
            }
            report.setVersion(reportVersion);
            report.setCreateTime(new Date());
            // A null version is treated as 0, so 1 is passed, and version 2 passes 3. The
            // affected-row count is only logged and never blocks the insert.
            int i = userCourseInfoMapper.updateVersionForNull(userCourseReportDto.getUid(), userCourseReportDto.getMissionCode(),
                    Optional.ofNullable(version).orElse(0) + 1);
            log.info("userCourseInfoMapper.updateVersionForNull result-{}", i);
            // Reports success only when at least one row was inserted.
            return userCourseReportMapper.insertSelective(report) > 0;
        } finally {
            distributedLocker.unlock(key);
        }
    }

    @Override
    public List<UserCourseReport> getUserCourseReportByUidAndMissionCode(String uid, String missionCode) {
        UserCourseReportExample example = new UserCourseReportExample();
        example.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode);
        // Returns every report for the pair, with no ordering requested.
        List<UserCourseReport> userCourseReportList = userCourseReportMapper.selectByExample(example);
        return userCourseReportList;
    }


    @Override
    public int countLearnTimeByUid(String uid) {
        Integer totalLearnTime = userCourseReportMapper.countLearnTimeByUid(uid);
        // A null sum becomes 0, for example when the user has no report rows.
        return null == totalLearnTime ? 0 : totalLearnTime;
    }

}
