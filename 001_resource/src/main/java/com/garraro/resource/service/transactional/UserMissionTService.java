/*
 * Declares per-user mission operations: creating a user mission record, storing and analysing
 * after-course answers, moving a mission to in progress, and looking up adjacent and base
 * missions.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.CourseAnswerInfoDto;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.PutCourseAnswerDto;
import com.garraro.resource.dto.request.app.AnalysisCourseAnswerRequest;
import com.garraro.resource.dto.request.app.CourseAnswerPutRequest;

import java.util.List;

public interface UserMissionTService {
    /**
     * 插入用户任务信息
     * */
    void insertUserMissionIfNotExist(String uid, String missionCode, Integer missionIndex, String mapCode, String levelCode);
    /**
     * 插入用户课后答案信息
     * */
    PutCourseAnswerDto putCourseAnswerInfo(CourseAnswerPutRequest courseAnswerPutRequest, UserCourse userCourse, Long id);
    /**
     * 修改用户任务状态,为用户学习中
     * */
    void updateUserMissionStatusToDoing(UserMission userMission, Integer addStone);

    /**
     * Keyed by uid and mission code, unlike putCourseAnswerInfo, which takes the request, a
     * UserCourse and a Long id.
     */
    List<CourseAnswerInfoDto> getCourseAnswerInfo(String uid, String missionCode);

    /**
     * Takes a CourseMissionDto that has already been loaded, such as one from getCourseMission,
     * alongside the request.
     */
    AnalysisTestInfoDto analysisCourseAnswer(AnalysisCourseAnswerRequest analysisCourseAnswerRequest, CourseMissionDto courseMission);

    /**
     * uid identifies the user and currentMissionId the user's current mission, and both are required.
     */
    UserMission getAdjacentMissionInfo(String uid, Long currentMissionId, String levelCode, String type);

    BaseMission getMissionById(Long missionId);

    /**
     * getMissionById returns the BaseMission type while this returns a CourseMissionDto, and both
     * are keyed by the same Long mission id.
     */
    CourseMissionDto getCourseMission(Long missionId);
}
