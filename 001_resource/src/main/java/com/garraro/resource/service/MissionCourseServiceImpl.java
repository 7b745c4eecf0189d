/*
 * Serves course-mission endpoints over HTTP. A learner's course record moves through stages:
 * download creates it at CLASSROOM, finishing the course mode moves it to SELF_STUDY, and
 * finishing self study moves it to TEST. The test-info endpoint answers only once the record is at
 * TEST, and only there is the order checked; the stage updates overwrite the stored stage whatever
 * it was. Answer and test endpoints look up the mission, check it, and hand the work to
 * transactional services, mappers, RPC user lookups, or an EnTest bean chosen by test type. The
 * class keeps no state of its own beyond its injected collaborators.
 */
package com.garraro.resource.service;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.api.EnTest;
import com.garraro.resource.api.LexileResTypeService;
import com.garraro.resource.api.MissionCourseService;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.constants.RetCodeEnum;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.CourseBook;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseExample;
import com.garraro.resource.domain.UserCourseReport;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionGiveStoneFlow;
import com.garraro.resource.dto.SendMissionStoneDto;
import com.garraro.resource.dto.appdto.AnalysisTestDto;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.CourseAnswerInfoDto;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.CourseTestInfoDto;
import com.garraro.resource.dto.appdto.EnTestDto;
import com.garraro.resource.dto.appdto.PutCourseAnswerDto;
import com.garraro.resource.dto.appdto.SharePassResultDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.request.app.AnalysisCourseAnswerRequest;
import com.garraro.resource.dto.request.app.CourseAnswerPutRequest;
import com.garraro.resource.dto.request.app.GetAnalysisTestRequest;
import com.garraro.resource.dto.request.app.GetEnTestListRequest;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.dto.request.mission.GetMissionInfoRequest;
import com.garraro.resource.mapper.CourseBookMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneFlowMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.service.transactional.UserCourseReportService;
import com.garraro.resource.service.transactional.UserMapTService;
import com.garraro.resource.service.transactional.UserMissionTService;
import com.garraro.resource.utils.ApplicationContextHelper;
import com.garraro.resource.utils.EnTestTypeEnum;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.dto.UserInfoDto;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Exposed as a REST controller, so each MissionCourseService method is served directly, with its
 * request read from the JSON body.
 */
@RestController
public class MissionCourseServiceImpl implements MissionCourseService {

    private static final Logger log = LogManager.getLogger(MissionCourseServiceImpl.class);

    @Autowired
    private CourseBookMapper courseBookMapper;

    /**
     * Stone-grant flows per user and mission code; missionSendPower reads them, sums them, and
     * flags them as given.
     */
    @Autowired
    private UserMissionGiveStoneFlowMapper userMissionGiveStoneFlowMapper;

    /**
     * User course rows keyed by uid and mission code, whose process and status fields the stage
     * endpoints advance.
     */
    @Autowired
    private UserCourseMapper userCourseMapper;

    /**
     * Supplies user profile data (stones, balance, names) and credits stones to users.
     */
    @Autowired
    private RpcService rpcService;

    @Autowired
    private UserMapTService userMapTService;

    @Autowired
    private UserMissionTService userMissionTService;

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private UserCourseReportService userCourseReportService;

    @Autowired
    private LexileResTypeService lexileResTypeService;

    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private SysResourceOperateService sysResourceOperateService;

    @Autowired
    private UserMapMapper userMapMapper;

    /**
     * Accepts only missions of type 1 and only when the user's course record is already at the
     * TEST stage, then reports question counts from the course book. The whole call runs in one
     * transaction rolled back on any exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @EnableValidate
    public ResponseParams<CourseTestInfoDto> courseTestInfo(@RequestBody GetMissionInfoRequest request) {
        log.info("courseTestInfo param is {}", JSONObject.toJSONString(request));
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission || 1 != mission.getMissionType()) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        UserCourseExample example = new UserCourseExample();
        example.createCriteria()
                .andUidEqualTo(request.getUid())
                .andMissionCodeEqualTo(mission.getMissionCode());
        List<UserCourse> userCourses = userCourseMapper.selectByExample(example);
        // Only the first record matching uid and mission code is examined; any further rows are
        // ignored.
        if (CollectionUtils.isEmpty(userCourses)
                || !userCourses.get(0).getProcess().equalsIgnoreCase(DataEnum.CourseProcess.TEST.getType())) {
            return ResponseParamUtils.build(RetCodeEnum.COURSE_TEST_ORDER_ERROR);
        }

        // The mission's resource id is used as the course book primary key.
        CourseBook courseBook = courseBookMapper.selectByPrimaryKey(mission.getResourceId());
        if (null == courseBook){
            return ResponseParamUtils.build(RetCodeEnum.COURSE_NOT_EXISTS);
        }
        CourseTestInfoDto result = new CourseTestInfoDto();
        jointCourseTestInfo(result, courseBook, mission);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Ensures the user mission exists and marks map and mission as doing, then creates the course
     * record at the CLASSROOM stage if none exists. Returns true when a record was already there;
     * otherwise true only if the insert affected a row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @EnableValidate
    public ResponseParams<Boolean> finishCourseDownload(@RequestBody GetMissionInfoRequest request) {
        log.info("finishCourseDownload param is {}", JSONObject.toJSONString(request));
        // Stays 0 unless the insert branch runs.
        int result = 0;
        CourseMissionDto courseMissionDto = userMissionTService.getCourseMission(request.getId());
        if (null == courseMissionDto) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        // Silently does nothing when uid, mission code or map code is blank.
        insertUserMissionIfNotExist(request.getUid(), courseMissionDto.getMissionCode(), courseMissionDto.getMissionIndex(), courseMissionDto.getMapCode());
        userMapTService.updateUserMapAndMissionToDoing(request.getUid(), courseMissionDto.getMapCode(), courseMissionDto.getMissionCode());

        // Unlike the other lookups this one also filters on book code, so a record for the same
        // mission under a different book code does not count and a new row is inserted.
        UserCourseExample example = new UserCourseExample();
        example.createCriteria()
                .andUidEqualTo(request.getUid())
                .andMissionCodeEqualTo(courseMissionDto.getMissionCode())
                .andBookCodeEqualTo(courseMissionDto.getBookCode());
        List<UserCourse> userCourses = userCourseMapper.selectByExample(example);
        UserCourse userCourse = null;
        if (CollectionUtils.isEmpty(userCourses)) {
            userCourse = new UserCourse();
            userCourse.setId(IdWrokerUtils.nextId());
            userCourse.setUid(request.getUid());
            userCourse.setBookCode(courseMissionDto.getBookCode());
            userCourse.setCourseCode(courseMissionDto.getCourseCode());
            userCourse.setCreateTime(new Date());
            userCourse.setLevelCode(courseMissionDto.getLevelCode());
            userCourse.setMapCode(courseMissionDto.getMapCode());
            userCourse.setMissionCode(courseMissionDto.getMissionCode());
            userCourse.setProcess(DataEnum.CourseProcess.CLASSROOM.getType());
            // New records start NOTSTARTED; updateUserCourse later turns any non-PASS status into
            // DOING.
            userCourse.setStatus("NOTSTARTED");
            result = userCourseMapper.insertSelective(userCourse);
            return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0 ? true : false);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Moves the course record to SELF_STUDY and adds the reported learn time. Returns
     * USER_COURSE_DATA_ERROR when no record exists, for example when the download step was never
     * finished.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @EnableValidate
    public ResponseParams<Boolean> finishCourseMode(@RequestBody GetMissionInfoRequest request) {
        log.info("finishCourseMode param is {}", JSONObject.toJSONString(request));
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission || 1 != mission.getMissionType()) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        if (!updateUserCourse(request.getUid(), mission.getMissionCode(),
                DataEnum.CourseProcess.SELF_STUDY.getType(), request.getLearnTime())) {
            return ResponseParamUtils.build(RetCodeEnum.USER_COURSE_DATA_ERROR);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Moves the course record to TEST, which is the stage courseTestInfo requires, and adds the
     * reported learn time.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @EnableValidate
    public ResponseParams<Boolean> finishSelfStudyMode(@RequestBody GetMissionInfoRequest request) {
        log.info("finishSelfStudyMode param is {}", JSONObject.toJSONString(request));
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission || 1 != mission.getMissionType()) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        if (!updateUserCourse(request.getUid(), mission.getMissionCode(),
                DataEnum.CourseProcess.TEST.getType(), request.getLearnTime())) {
            return ResponseParamUtils.build(RetCodeEnum.USER_COURSE_DATA_ERROR);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Dispatches on test type: EnTestTypeEnum maps the type to an implementation class, and the
     * bean of that class is fetched from the application context on each call. An unknown type
     * yields PARAM_ERROR with null data.
     */
    @Override
    @EnableValidate
    public ResponseParams<List<EnTestDto>> testListPreview(@RequestBody GetEnTestListRequest request) {
        log.info("testListPreview param is {}", JSONObject.toJSONString(request));
        Class clazz = EnTestTypeEnum.getTypeClass(request.getTestType());
        if (null == clazz) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        EnTest enTest = (EnTest) ApplicationContextHelper.getBean(clazz);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, enTest.testListPreview(request));
    }

    /**
     * Uses the same type-to-bean dispatch as testListPreview but returns the full test list rather
     * than the preview.
     */
    @Override
    @EnableValidate
    public ResponseParams<List<EnTestDto>> getEnTestList(@RequestBody GetEnTestListRequest request) {
        log.info("getEnTestList param is {}", JSONObject.toJSONString(request));
        Class clazz = EnTestTypeEnum.getTypeClass(request.getTestType());
        if (null == clazz) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        EnTest enTest = (EnTest) ApplicationContextHelper.getBean(clazz);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, enTest.getTestList(request));
    }

    /**
     * Before grading, asks the map/mission utility whether the user's map needs a mission update.
     * Any failure there is logged and swallowed so grading still proceeds. User info is fetched
     * after grading, so an unknown user gets USER_NOT_EXISTS even though the answers were already
     * analysed.
     */
    @Override
    @EnableValidate
    public ResponseParams<AnalysisTestDto> analysisTest(@RequestBody TestAnswerRequest request) {
        log.info("analysisTest param is {}", JSONObject.toJSONString(request));
        Class clazz = EnTestTypeEnum.getTypeClass(request.getTestType());
        if (null == clazz) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        try {
            // Here the request id is taken as a UserMission primary key; when no row matches, the
            // update check is skipped.
            UserMission userMission = userMissionMapper.selectByPrimaryKey(request.getId());
            if(userMission != null){
                UserMap userMap = userMapMapper.selectByUidAndMapCode(request.getUid(), userMission.getMapCode());
                mapAndMissionUtilService.needMissionUpdate(request.getUid(),userMap);
            }
        } catch (Exception e) {
            log.error("check mission insert error",e);
        }
        EnTest enTest = (EnTest) ApplicationContextHelper.getBean(clazz);
        AnalysisTestInfoDto dto = enTest.analysisTestAnswer(request);

        AnalysisTestDto result = new AnalysisTestDto();
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        result.setStoneNum(userInfoDto.getStoneNum());
        // The display name falls back to the mobile number when the English name is blank.
        result.setEnName(StringUtils.isBlank(userInfoDto.getEnName()) ? userInfoDto.getMobile() : userInfoDto.getEnName());
        result.setBalance(userInfoDto.getBalance());
        result.setAnalysisTestInfo(dto);
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Checks the user before fetching the record. Unlike the other endpoints, it copies the
     * English name as is, with no fallback to the mobile number.
     */
    @Override
    @EnableValidate
    public ResponseParams<TestRecordDto> getLastTimeQuestionRecord(@RequestBody GetEnTestListRequest request){
        log.info("getLastTimeQuestionRecord param is {}", JSONObject.toJSONString(request));
        Class clazz = EnTestTypeEnum.getTypeClass(request.getTestType());
        if (null == clazz) {
            return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, null);
        }
        EnTest enTest = (EnTest) ApplicationContextHelper.getBean(clazz);
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        TestRecordDto result = enTest.getLastTimeQuestionRecord(request);
        result.setStoneNum(userInfoDto.getStoneNum());
        result.setEnName(userInfoDto.getEnName());
        result.setBalance(userInfoDto.getBalance());

        return ResponseParamUtils.build(CommonRetCode.SUCCESS,result);
    }

    /**
     * Performs the same user-mission insert and doing-state update as finishCourseDownload but
     * creates no course record. Returns true only when the doing update reports affected rows.
     * This endpoint is not transactional.
     */
    @Override
    @EnableValidate
    public ResponseParams<Boolean> finishMissionPicDownload(@RequestBody GetMissionInfoRequest request) {
        log.info("finishMissionPicDownload param is {}", JSONObject.toJSONString(request));
        BaseMission mission =  userMissionTService.getMissionById(request.getId());
        if (null == mission || 1 != mission.getMissionType()) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        insertUserMissionIfNotExist(request.getUid(), mission.getMissionCode(), mission.getMissionIndex(),
                mission.getMapCode());
        int result = userMapTService.updateUserMapAndMissionToDoing(request.getUid(), mission.getMapCode(), mission.getMissionCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result > 0 ? true : false);
    }

    /**
     * Rejects a mission that is missing or has status EXCEPTION or DELETE. In that case it still
     * returns the book code resolved from the mission id, so the client can tell which book the
     * stale mission belonged to. The mission type is not checked here.
     */
    @Override
    @EnableValidate
    public ResponseParams<PutCourseAnswerDto> putCourseAnswerInfo(@RequestBody CourseAnswerPutRequest request) {
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission || "EXCEPTION".equals(mission.getStatus()) || "DELETE".equals(mission.getStatus())) {
            PutCourseAnswerDto data = new PutCourseAnswerDto();
            data.setBookCode(mapAndMissionUtilService.getBookCodeByMissionId(request.getId()));
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS, data);
        }
        // Needs an existing course record for this user and mission code; the answers are stored
        // against it together with the mission id.
        UserCourse userCourse = userCourseMapper.selectByUidAndMissionCode(request.getUid(), mission.getMissionCode());
        if (Objects.isNull(userCourse)) {
            return ResponseParamUtils.build(RetCodeEnum.COURSE_NOT_EXISTS);
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS,
                userMissionTService.putCourseAnswerInfo(request, userCourse,mission.getId()));
    }

    /**
     * A missing mission yields MISSION_NOT_EXISTS with a one-element list holding only the
     * resolved book code.
     */
    @Override
    @EnableValidate
    public ResponseParams<List<CourseAnswerInfoDto>> getCourseAnswerInfo(@RequestBody GetMissionInfoRequest request) {
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission) {
            CourseAnswerInfoDto data = new CourseAnswerInfoDto();
            data.setBookCode(mapAndMissionUtilService.getBookCodeByMissionId(request.getId()));
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS, Collections.singletonList(data));
        }

        List<CourseAnswerInfoDto> result = userMissionTService.getCourseAnswerInfo(request.getUid(),
                mission.getMissionCode());
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Checks the user first, then builds the result from the course mission's publisher and lexile
     * level, the user's stone count, balance and name, and the service's answer analysis.
     */
    @Override
    @EnableValidate
    public ResponseParams<AnalysisTestDto> analysisCourseAnswer(@RequestBody AnalysisCourseAnswerRequest request) {
        AnalysisTestDto result = new AnalysisTestDto();
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        CourseMissionDto courseMissionDto = userMissionTService.getCourseMission(request.getId());
        if (null == courseMissionDto) {
            // The error response carries the book code so the client can identify the book of a
            // mission that no longer resolves.
            AnalysisTestDto data = new AnalysisTestDto();
            data.setBookCode(mapAndMissionUtilService.getBookCodeByMissionId(request.getId()));
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS, data);
        }

        result.setMissionType(courseMissionDto.getMissionType());
        result.setStoneNum(userInfoDto.getStoneNum());
        result.setEnName(
                StringUtils.isBlank(userInfoDto.getEnName()) ? userInfoDto.getMobile() : userInfoDto.getEnName());
        result.setBalance(userInfoDto.getBalance());
        result.setPublisher(courseMissionDto.getPublisher());
        result.setLexileLevel(courseMissionDto.getLexileLevel());
        result.setAnalysisTestInfo(userMissionTService.analysisCourseAnswer(request, courseMissionDto));
        // Runs after setLexileLevel, so result.getLexileLevel() already holds the mission's lexile
        // level.
        result.setLexileLevelCode(
                lexileResTypeService.getLexileLevelCode(courseMissionDto.getCourseCode(), result.getLexileLevel()));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Builds a shareable summary from the user's latest course report for a type-1 mission, plus
     * profile data, the count of passed courses and the total learn time.
     */
    @Override
    @EnableValidate
    public ResponseParams<SharePassResultDto> sharePassResult(@RequestBody GetAnalysisTestRequest request) {
        UserInfoDto userInfoDto = rpcService.getUserInfoById(request.getUid());
        if (null == userInfoDto) {
            return ResponseParamUtils.build(RetCodeEnum.USER_NOT_EXISTS);
        }
        SharePassResultDto result = new SharePassResultDto();
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        if (null == mission || 1 != mission.getMissionType()) {
            return ResponseParamUtils.build(RetCodeEnum.MISSION_NOT_EXISTS);
        }
        List<UserCourseReport> userCourseReportList = userCourseReportService
                .getUserCourseReportByUidAndMissionCode(request.getUid(), mission.getMissionCode());
        if (CollectionUtils.isEmpty(userCourseReportList)){
            return ResponseParamUtils.build(RetCodeEnum.COURSE_REPORT_NOT_EXISTS);
        }
        // Sorts by version descending, so element 0 is the newest report; for example, versions 1,
        // 3, 2 become 3, 2, 1 and version 3 is copied.
        userCourseReportList.sort((c1, c2) -> {
            return c2.getVersion() - c1.getVersion();
        });
        // Copies every same-named property from the report into the result before the profile
        // fields below are set.
        BeanUtils.copyProperties(userCourseReportList.get(0), result);
        result.setAvatar(userInfoDto.getAvatar());
        result.setName(
                StringUtils.isBlank(userInfoDto.getEnName()) ? userInfoDto.getMobile() : userInfoDto.getEnName());
        result.setAge(null == userInfoDto.getAge()? 0 : userInfoDto.getAge());
        // The stone count here comes from the account DTO, defaulting to 0, rather than from
        // getStoneNum as in the other endpoints.
        result.setStoneNum(null == userInfoDto.getAccountDto()? 0 : userInfoDto.getAccountDto().getStoneNum());

        UserCourseExample userCourseExample = new UserCourseExample();
        // Read-book count is the number of this user's course records with status PASS, across all
        // missions.
        userCourseExample.createCriteria().andUidEqualTo(request.getUid()).andStatusEqualTo("PASS");
        List<UserCourse> userCourseList = userCourseMapper.selectByExample(userCourseExample);
        result.setReadBookNum(userCourseList.size());
        int totalLearnTime = userCourseReportService.countLearnTimeByUid(request.getUid());
        result.setLearnTimeToal(totalLearnTime);
        return ResponseParams.build(CommonRetCode.SUCCESS, result);
    }

    /**
     * Credits the user with the stones recorded in grant flows of type MISSION_RESOURCE_REPLACE
     * for this mission, flags those flows as given, and adds the total to the mission's sent-stone
     * count. Every early exit still returns success true. It is neither transactional nor
     * validated.
     */
    @Override
    public ResponseParams<Boolean> missionSendPower(@RequestBody SendMissionStoneDto request) {

        Long missionId = request.getMissionId();
        UserMission userMission = userMissionMapper.selectByPrimaryKey(missionId);
        if (userMission == null) {
            return ResponseParams.build(CommonRetCode.SUCCESS, true);
        }
        // The third argument 0 is passed as a filter to the flow query.
        List<UserMissionGiveStoneFlow> userMissionGiveStoneFlows = userMissionGiveStoneFlowMapper.selectByUidAndMissionCode(request.getUid(), userMission.getMissionCode(), 0);
        if (userMissionGiveStoneFlows == null || userMissionGiveStoneFlows.size() == 0) {
            return ResponseParams.build(CommonRetCode.SUCCESS, true);
        }
        Integer giveStoneNum = 0;
        // Sums only MISSION_RESOURCE_REPLACE flows; for example, flows of 5 (replace), 3 (other
        // type) and 2 (replace) give 7.
        for (UserMissionGiveStoneFlow userMissionGiveStoneFlow : userMissionGiveStoneFlows) {

            if (!DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_REPLACE.getValue().equals(userMissionGiveStoneFlow.getType())) {
                continue;
            }
            giveStoneNum += userMissionGiveStoneFlow.getGiveNum();
        }
        // A zero total means no RPC credit and no flow updates.
        if (giveStoneNum == 0) {
            return ResponseParams.build(CommonRetCode.SUCCESS, true);
        }
        rpcService.addUserStoneNum(request.getUid(), request.getMissionId(), giveStoneNum);
        // Flags exactly the flows that were summed above, by the same type test, and only after
        // the RPC credit call returns.
        userMissionGiveStoneFlows.forEach(userMissionGiveStoneFlow -> {
            if (!DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_REPLACE.getValue().equals(userMissionGiveStoneFlow.getType())) {
                return;
            }
            userMissionGiveStoneFlow.setIsGive(1);
            userMissionGiveStoneFlowMapper.updateByPrimaryKeySelective(userMissionGiveStoneFlow);
        });

        sysResourceOperateService.updateUserMissionSendStoneNum(request.getUid(), userMission.getMapCode(), userMission.getMissionCode(), giveStoneNum);
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }

    /**
     * Resolves the map's level code from the map code and passes it on with the mission data to
     * the transactional insert.
     */
    private void insertUserMissionIfNotExist(String uid, String missionCode, Integer missionIndex, String mapCode) {
        if (StringUtils.isBlank(uid) || StringUtils.isBlank(missionCode) || StringUtils.isBlank(mapCode)) {
            return;
        }
        Map map = mapMapper.selectByMapCode(mapCode);
        userMissionTService.insertUserMissionIfNotExist(uid, missionCode, missionIndex, mapCode, map.getLevelCode());
    }

    /**
     * Updates the first record for uid and mission code: it sets the new stage and adds learn
     * time, for example a stored 120 plus a reported 30 gives 150. Returns false only when no
     * record exists; the update's row count is not checked.
     */
    private Boolean updateUserCourse(String uid, String missionCode, String process, Integer learnTime) {
        UserCourseExample example = new UserCourseExample();
        example.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode);
        List<UserCourse> userCourses = userCourseMapper.selectByExample(example);
        if (CollectionUtils.isEmpty(userCourses)) {
            return false;
        }
        UserCourse userCourse = userCourses.get(0);
        userCourse.setLearnTime(userCourse.getLearnTime() + learnTime);
        userCourse.setProcess(process);
        // A PASS status, compared case-insensitively, is kept, so revisiting a passed course does
        // not downgrade it; any other status becomes DOING.
        if (!"PASS".equalsIgnoreCase(userCourse.getStatus())) {
            userCourse.setStatus("DOING");
        }
        userCourseMapper.updateByPrimaryKeySelective(userCourse);

        return true;
    }

    /**
     * Fills the test-info DTO from the mission and the course book's per-category question counts.
     */
    private void jointCourseTestInfo(CourseTestInfoDto result, CourseBook courseBook, BaseMission mission){
        result.setId(mission.getId());
        result.setMissionName(mission.getMissionName());
        // missionStoneNum is set to the book's test count, the same value as num; for example, 10
        // test questions give 10 for both.
        result.setMissionStoneNum(courseBook.getTestNum());
        result.setNum(courseBook.getTestNum());
        result.setGrammarNum(courseBook.getGrammarNum());
        result.setPhonicNum(courseBook.getPhonicNum());
        result.setVocabularyNum(courseBook.getVocabularyNum());
    }

}
