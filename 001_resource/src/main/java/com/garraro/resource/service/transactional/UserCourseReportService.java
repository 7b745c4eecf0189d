package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.UserCourseReport;
import com.garraro.resource.wrapper.UserCourseReportDto;

import java.util.List;

import org.springframework.scheduling.annotation.Async;

/**
 * user_course_report: 用户课程学习报告
 */
public interface UserCourseReportService {
    /**
     * user_course_report: 用户课程学习报告
     * */
    @Async
    Boolean createUserCourseReport(UserCourseReportDto userCourseReportDto,Integer version);

    /**
     * user_course_report: 获取用户某课的的报告信息
     * */
    List<UserCourseReport> getUserCourseReportByUidAndMissionCode(String uid, String missionCode);

    /**
     * count: count learnTime
     * */
    public int countLearnTimeByUid(String uid);
}
