/*
 * Records a user's progress through missions and course answers. It creates user-mission rows
 * under a distributed lock, stores each submitted answer with its stone count and its option and
 * answer detail rows, and pays stone increments through the RPC service. On analysis it sums the
 * stored answers to decide whether the mission is passed, advances map and next-mission state,
 * writes a report and pays out pending give-stone flows. putCourseAnswerInfo must call
 * checkAndUpdateUserCourse first, because its CourseCheckWrapper supplies both the stone increment
 * and the saved answer id that the later steps use. getMissionById and getCourseMission try
 * user-mission data first and fall back to the base mission tables.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.frame.lock.DistributedLocker;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.constants.CourseResultEnum;
import com.garraro.resource.constants.DataEnum;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.CourseQuestionAnswer;
import com.garraro.resource.domain.CourseQuestionOption;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserCourseInfo;
import com.garraro.resource.domain.UserCourseInfoExample;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.domain.UserMissionExample;
import com.garraro.resource.domain.UserMissionGiveStone;
import com.garraro.resource.domain.UserMissionGiveStoneFlow;
import com.garraro.resource.domain.WordSentenceExample;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.CourseAnswerInfoDto;
import com.garraro.resource.dto.appdto.CourseMissionDto;
import com.garraro.resource.dto.appdto.PutCourseAnswerDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.dto.request.app.AnalysisCourseAnswerRequest;
import com.garraro.resource.dto.request.app.CourseAnswerPutRequest;
import com.garraro.resource.mapper.CourseQuestionAnswerMapper;
import com.garraro.resource.mapper.CourseQuestionOptionMapper;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.UserCourseInfoMapper;
import com.garraro.resource.mapper.UserCourseMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneFlowMapper;
import com.garraro.resource.mapper.UserMissionGiveStoneMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.mapper.WordSentenceMapper;
import com.garraro.resource.service.transactional.MapAndMissionUtilService;
import com.garraro.resource.service.transactional.MissionTService;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.service.transactional.SysResourceOperateService;
import com.garraro.resource.service.transactional.UserCourseReportService;
import com.garraro.resource.service.transactional.UserMapTService;
import com.garraro.resource.service.transactional.UserMissionTService;
import com.garraro.resource.utils.RedisAssistUtils;
import com.garraro.resource.wrapper.CourseCheckWrapper;
import com.garraro.resource.wrapper.UserCourseReportDto;
import com.garraro.resource.wrapper.UserCourseWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;

@Service
public class UserMissionTServiceImpl implements UserMissionTService {

    private static final Logger log = LogManager.getLogger(UserMissionTServiceImpl.class);

    /**
     * Serialises insertUserMissionIfNotExist for each uid and mission code pair, so concurrent
     * calls cannot both insert a row for the same pair.
     */
    @Autowired
    private DistributedLocker distributedLocker;

    /**
     * Read only through RedisAssistUtils, for the COURSE_STONE_CARDINAL multiplier used when
     * computing an answer's maximum stones.
     */
    @Autowired
    private DistributedCache redis;

    @Autowired
    private UserMissionMapper userMissionMapper;

    @Autowired
    private MissionMapper missionMapper;

    @Autowired
    private UserCourseInfoMapper userCourseInfoMapper;

    @Autowired
    private RpcService rpcService;

    @Autowired
    private UserCourseMapper userCourseMapper;

    @Autowired
    private UserMapTService userMapTService;

    @Autowired
    private WordSentenceMapper wordSentenceMapper;

    @Autowired
    private CourseQuestionAnswerMapper courseQuestionAnswerMapper;

    @Autowired
    private CourseQuestionOptionMapper courseQuestionOptionMapper;

    @Autowired
    private MissionTService missionTService;

    @Autowired
    private UserCourseReportService userCourseReportService;

    @Autowired
    private UserMapAndMissionService userMapAndMissionService;

    @Autowired
    private MapAndMissionUtilService mapAndMissionUtilService;

    /**
     * Pending stone top-ups for a uid and mission. analysisCourseAnswer pays them out, then sets
     * isGive to 1 on each flow.
     */
    @Autowired
    private UserMissionGiveStoneFlowMapper userMissionGiveStoneFlowMapper;
    @Autowired
    private SysResourceOperateService sysResourceOperateService;

    /**
     * Holds a handled count for each uid and mission. checkAndUpdateUserCourse subtracts it from
     * the summed stones before paying the remainder and setting isHandle.
     */
    @Autowired
    private UserMissionGiveStoneMapper userMissionGiveStoneMapper;

    /**
     * Used by analysisCourseAnswer to add paid give-stones to the user's map.
     */
    @Autowired
    private UserMapMapper userMapMapper;
    /**
     * 插入用户小关表，如果有旧数据，不做处理
     *
     * @param uid
     * @param missionCode
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertUserMissionIfNotExist(String uid, String missionCode,
        Integer missionIndex, String mapCode, String levelCode) {

        // A blank uid, mission code or map code makes this a no-op, while levelCode and
        // missionIndex are not checked and may be stored as null.
        if (StringUtils.isBlank(uid) || StringUtils.isBlank(missionCode) || StringUtils
            .isBlank(mapCode)) {
            return;
        }
        try {
            // The lock key joins uid and mission code with no separator, and the same string is
            // rebuilt in finally for the unlock, so both expressions must stay identical.
            distributedLocker.lock("ELLA_USER_MISSION_INSERT:" + uid + missionCode, 2);
            UserMissionExample userMissionExample = new UserMissionExample();
            userMissionExample.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode);

            List<UserMission> userMissionList = userMissionMapper
                .selectByExample(userMissionExample);

            // A row is written only when none exists for the pair, so an existing row keeps its
            // status, index and counts untouched.
            if (CollectionUtils.isEmpty(userMissionList)) {
                UserMission userMission = new UserMission();
                userMission.setId(IdWrokerUtils.nextId());
                userMission.setCreateTime(new Date());
                // New rows start as NOTSTARTED; updateUserMissionStatusToDoing later moves them to
                // DOING.
                userMission.setStatus("NOTSTARTED");
                userMission.setUid(uid);
                userMission.setMissionCode(missionCode);
                userMission.setMissionIndex(missionIndex);
                userMission.setMapCode(mapCode);
                userMission.setLevelCode(levelCode);

                userMissionMapper.insertSelective(userMission);
            }
        } finally {
            // The unlock sits in finally, so the lock is released even when the lookup or the
            // insert throws. Inside a transaction it is released only after the transaction completes.
            final String lockKey = "ELLA_USER_MISSION_INSERT:" + uid + missionCode;
            // Unlocking before commit would let a second caller's select miss this uncommitted row
            // and insert a duplicate, so the unlock is deferred whenever transaction
            // synchronization is active.
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                    @Override
                    public void afterCompletion(int status) {
                        distributedLocker.unlock(lockKey);
                    }
                });
            } else {
                distributedLocker.unlock(lockKey);
            }
        }
    }

    /**
     * 保存用户课程答题信息
     *
     * @param request
     * @param userCourse
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PutCourseAnswerDto putCourseAnswerInfo(CourseAnswerPutRequest request, UserCourse userCourse, Long id) {

        // Parses the request JSON into one UserCourseInfo plus the option and answer lists that
        // are saved later in this method.
        UserCourseWrapper userCourseWrapper = UserCourseWrapper.parse(request.getJsonContent());

        // Must run first, because it inserts the answer row whose id and stone increment the next
        // two steps consume.
        CourseCheckWrapper courseCheckWrapper = this.checkAndUpdateUserCourse(request, userCourse, id,
                userCourseWrapper);
        // When checkAndUpdateUserCourse paid a manual top-up, that handled amount replaces the
        // plain increment when the mission's correct count is raised.
        this.updateUserCourseAndMissionStatus(userCourse, courseCheckWrapper.isHandle() ?
                courseCheckWrapper.getHandleAddStone() : courseCheckWrapper.getAddStone());

        this.checkAndUpdateUserCourseDetail(userCourseWrapper, courseCheckWrapper);

        //记录跟读
        if (!UserCourseWrapper.NONE_RESLUT.equalsIgnoreCase(userCourseWrapper.getUserCourseInfo().getResult())
                && !UserCourseWrapper.TIME_OUT.equalsIgnoreCase(userCourseWrapper.getUserCourseInfo().getResult())) {
            // Answers whose result is the no-result or time-out marker produce no follow-read
            // record.
            this.rpcService.doFollowRecord(userCourseWrapper, request.getUid(), userCourse);
        }
        // The returned stone count is the plain increment, even when a different handled amount
        // was paid and added to the mission.
        return new PutCourseAnswerDto(courseCheckWrapper.getAddStone()
                , userCourseWrapper.getUserCourseInfo().getResult(), userCourse.getBookCode());
    }

    /**
     * Moves a NOTSTARTED course to DOING with a sparse update carrying only id and status. It then
     * passes the user mission for the same uid and mission code, with the increment, to
     * updateUserMissionStatusToDoing. A null course does nothing.
     */
    private void updateUserCourseAndMissionStatus(UserCourse userCourse, Integer addStone) {

        if (Objects.isNull(userCourse)) {
            return;
        }

        if ("NOTSTARTED".equalsIgnoreCase(userCourse.getStatus())) {
            UserCourse param = new UserCourse();
            param.setId(userCourse.getId());
            param.setStatus("DOING");
            userCourseMapper.updateByPrimaryKeySelective(param);
        }

        updateUserMissionStatusToDoing(userMissionMapper
                .selectByUidAndMissionCode(userCourse.getUid(), userCourse.getMissionCode()),
            addStone);
    }

    @Override
    public void updateUserMissionStatusToDoing(UserMission userMission, Integer addStone) {

        // Builds a sparse update row for the mission. It sets status DOING when the mission was
        // NOTSTARTED, and raises correctNum by addStone when judgeAddStoneNum allows it.
        boolean doUpdate = false;
        if (Objects.isNull(userMission)) {
            return;
        }
        UserMission param = new UserMission();
        param.setId(userMission.getId());
        if ("NOTSTARTED".equalsIgnoreCase(userMission.getStatus())) {

            param.setStatus("DOING");
            doUpdate = true;
        }
        // A false from judgeAddStoneNum zeroes the increment, while true or null keep it.
        Boolean r = this.mapAndMissionUtilService
            .judgeAddStoneNum(userMission.getUid(), userMission.getMissionCode(), addStone);
        if (r != null && r.equals(false)) {
            addStone = 0;
        }
        if (Objects.nonNull(addStone) && addStone > 0) {
            // Example: correctNum 4 with addStone 3 writes 7, and the same 3 is added to the user
            // map through updateUserMapWhenMissionFinish.
            param.setCorrectNum(userMission.getCorrectNum() + addStone);
            log.info("updateUserMissionStatusToDoing {}-{}: map num+{}", userMission.getMapCode(), userMission.getUid(), addStone);
            this.userMapTService.updateUserMapWhenMissionFinish(userMission.getMapCode(),
                    userMission.getUid(), null, addStone, null);
        }

        // For hidden missions the status change is dropped, so they stay NOTSTARTED. Other typed
        // missions call setUserMissionNotStart for the uid, and a null type keeps DOING without
        // that call.
        if (doUpdate) {
            if (userMission.getMissionType() != null && !userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
                this.mapAndMissionUtilService.setUserMissionNotStart(userMission.getUid());
            }
            if (userMission.getMissionType()!=null && userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
                param.setStatus(null);
            }
            // In both branches a row is written only when correctNum was set, so a status change
            // with no added stones is not stored by this method.
            if (param.getCorrectNum() != null) {
                userMissionMapper.updateByPrimaryKeySelective(param);
            }
        } else if (param.getCorrectNum() != null) {
            userMissionMapper.updateByPrimaryKeySelective(param);
        }
    }

    @Override
    public List<CourseAnswerInfoDto> getCourseAnswerInfo(String uid, String missionCode) {

        List<CourseAnswerInfoDto> result = new ArrayList<>();

        // Blank inputs, or no stored answers, yield an empty list rather than null.
        if (StringUtils.isBlank(uid) || StringUtils.isBlank(missionCode)) {
            return result;
        }

        UserCourseInfoExample example = new UserCourseInfoExample();
        // Ordering by page_id returns the grouped answer rows in page order.
        example.setOrderByClause(" page_id ");
        // The mission's resource id narrows the answers to its current course, so rows stored
        // under another course id are left out.
        Mission mission = missionMapper.selectByMissionCode(missionCode);
        example.createCriteria().andUidEqualTo(uid).andMissionCodeEqualTo(missionCode).andCourseIdEqualTo(mission.getResourceId());

        List<UserCourseInfo> userCourseInfos = userCourseInfoMapper.groupCountByExample(example);

        if (CollectionUtils.isEmpty(userCourseInfos)) {
            return result;
        }

        userCourseInfos.forEach(u -> {
            CourseAnswerInfoDto tmp = new CourseAnswerInfoDto();
            BeanUtils.copyProperties(u, tmp);
            // The page id is copied by hand because copyProperties only copies properties whose
            // names match, and pageNumber does not match pageId.
            tmp.setPageNumber(u.getPageId());
            result.add(tmp);
        });

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AnalysisTestInfoDto analysisCourseAnswer(AnalysisCourseAnswerRequest request,
        CourseMissionDto courseMissionDto) {
        AnalysisTestInfoDto result = new AnalysisTestInfoDto();

        UserCourseReportDto userCourseReport = new UserCourseReportDto();

        UserCourseInfoExample example = new UserCourseInfoExample();
        Mission mission = missionMapper.selectByMissionCode(courseMissionDto.getMissionCode());
        example.createCriteria().andUidEqualTo(request.getUid())
                .andMissionCodeEqualTo(courseMissionDto.getMissionCode()).andCourseIdEqualTo(mission.getResourceId());
        //查总分,平均流畅度和准确度
        UserCourseInfo userCourseInfo = userCourseInfoMapper.sumAndAvgByExample(example);

        // With no aggregate row, an empty result is returned and no course, mission or report
        // state is changed.
        if (Objects.isNull(userCourseInfo)) {
            return result;
        }
        UserCourse userCourse = userCourseMapper
            .selectByUidAndMissionCode(request.getUid(), courseMissionDto.getMissionCode());
        // The course takes the averages computed across the stored answers. Learn time
        // accumulates: 120 stored plus 30 in the request gives 150, and a null stored value counts
        // as 0.
        userCourse.setSpeechFluency(userCourseInfo.getSpeechFluency());
        userCourse.setSpeechAccuracy(userCourseInfo.getSpeechAccuracy());
        if (Objects.nonNull(request.getLearnTime())) {
            userCourse
                .setLearnTime(Optional.ofNullable(userCourse.getLearnTime()).orElse(0) + request
                    .getLearnTime());
        }

        //剩余题数
        userCourseReport
            .setSurplusNum(courseMissionDto.getPassNum() - userCourseInfo.getStoneNum());

        result.setIsPass(Boolean.FALSE);
        // The request id is the user-mission primary key, and the row is read before the pass
        // check because both pass paths below read its status and type.
        UserMission userMission = this.userMissionMapper.selectByPrimaryKey(request.getId());
        //通过
        if (userCourseInfo.getStoneNum() >= courseMissionDto.getPassNum()) {
            log.info("analysisCourseAnswer {}-{}: IsPass:true", courseMissionDto.getMapCode(), request.getUid());
            userCourseReport.setSurplusNum(0);
            result.setIsPass(Boolean.TRUE);
            /**更改用户状态**/
            userCourse.setStatus("PASS");

            //通过时更新用户地图信息
            this.userMapTService
                .updateUserMapWhenMissionFinish(courseMissionDto.getMapCode(), request.getUid(), userMission.getMissionCode(), null,userMission.getStatus());

            // The map update just before this line receives the mission's prior status, so the
            // status is changed to PASS only after that call.
            userMission.setStatus("PASS");
            log.info("analysisCourseAnswer begin updateByPrimaryKeySelective");
            userMissionMapper.updateByPrimaryKeySelective(userMission);

            // The next mission comes from getJumpMissionInfo. When it asks to snap to the last
            // user mission, updateUserMapAfterTest may replace it with its own result.
            NextMissionInfoDto nextMissionInfoDto = this.missionTService
                .getJumpMissionInfo(courseMissionDto.getId(), request.getUid());
            result.setNextMissionInfo(nextMissionInfoDto);
            if (nextMissionInfoDto != null && nextMissionInfoDto.isSnapLastUserMission()) {
                NextMissionInfoDto snappedMissionInfoDto = this.userMapAndMissionService
                    .updateUserMapAfterTest(null, request.getUid(),
                        nextMissionInfoDto.getMapCode(), nextMissionInfoDto.getMissionCode());
                if (snappedMissionInfoDto != null) {
                    result.setNextMissionInfo(snappedMissionInfoDto);
                }
            }
            // The DOING update uses the jump result fetched before any snap, not the snapped
            // replacement, and it is skipped for hidden or untyped missions.
            if (result.getNextMissionInfo() != null && userMission.getMissionType() != null && !userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
                this.userMapTService.updateUserMapAndMissionToDoing(request.getUid(), nextMissionInfoDto.getMapCode(), nextMissionInfoDto.getMissionCode());
            }
        }


        //小关已通过但尚无下一关信息时
        if (result.getNextMissionInfo() == null && "PASS".equals(userMission.getStatus()) && userMission.getMissionType() != null && !userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
            // Reached when the mission was already PASS from an earlier analysis even though the
            // current sum falls short, or when the pass branch found no next mission. In either
            // case the jump lookup is repeated and the result reports a pass.
            result.setIsPass(true);
            NextMissionInfoDto nextMissionInfoDto = this.missionTService
                .getJumpMissionInfo(courseMissionDto.getId(), request.getUid());
            result.setNextMissionInfo(nextMissionInfoDto);
        }
        // For hidden missions the next mission always comes from the mapper lookup by map code and
        // mission index, replacing anything chosen above.
        if (userMission.getMissionType() != null && userMission.getMissionType().equals(DataEnum.MissionType.TYPE_HIDE.getTypeValue())) {
            NextMissionInfoDto nextMissionInfoDto = userMissionMapper.selectByMapCodeAndIndex(request.getUid(),
                    userMission.getMapCode(), userMission.getMissionIndex());
            result.setNextMissionInfo(nextMissionInfoDto);
        }

        // Written after the branches so one update carries the averages, the learn time and any
        // PASS status together.
        userCourseMapper.updateByPrimaryKeySelective(userCourse);

        log.info("analysisCourseAnswer {}-{}: createUserCourseReport", courseMissionDto.getMapCode(), request.getUid());
        List<UserMissionGiveStoneFlow> userMissionGiveStoneFlows = this.
                userMissionGiveStoneFlowMapper.selectByUidAndMissionCode(request.getUid(), courseMissionDto.getMissionCode(), 0);
        boolean isShowGive = false;
        // Example: passNum 9, a sum of 6 and pending flows give giveStoneNum 3, the amount that
        // tops the user up to passNum.
        if (userMissionGiveStoneFlows != null && userMissionGiveStoneFlows.size() > 0 && userCourseInfo.getStoneNum() < courseMissionDto.getPassNum()) {
            int giveStoneNum = courseMissionDto.getPassNum() - userCourseInfo.getStoneNum();
            result.setGiveStoneNum(giveStoneNum);
        }
        // A passing sum reports the actual stones. A mission already PASS (including one set PASS
        // above) reports passNum. Otherwise the actual sum is reported.
        if (userCourseInfo.getStoneNum() >= courseMissionDto.getPassNum()) {
            result.setGotStoneNum(userCourseInfo.getStoneNum());
        } else if ("PASS".equals(userMission.getStatus())) {
            result.setGotStoneNum(courseMissionDto.getPassNum());
        } else {
            result.setGotStoneNum(userCourseInfo.getStoneNum());
        }
        //课程信息
        userCourseReport.setUid(request.getUid());
        userCourseReport.setStoneNum(userCourseInfo.getStoneNum());
        userCourseReport.setMissionCode(courseMissionDto.getMissionCode());
        userCourseReport.setLearnTime(userCourse.getLearnTime());
        userCourseReport.setSpeechFluency(userCourse.getSpeechFluency());
        userCourseReport.setSpeechAccuracy(userCourse.getSpeechAccuracy());

        //获取用户跟读数
        Map<String, Integer> follow = this.rpcService
            .countUserFollowRecord(request.getUid(), courseMissionDto.getMapCode()
                , courseMissionDto.getMissionCode(), request.getLearnTime());
        //跟读单词数
        userCourseReport.setFollowWordNum(Optional.ofNullable(follow.get("WORD")).orElse(0));
        //跟读句子数
        userCourseReport.setFollowSentenceNum(Optional.ofNullable(follow.get("SENTENCE")).orElse(0));
        // Counts the user's collected words and sentences with NORMAL status for this mission,
        // through getCountWordExample.
        userCourseReport.setCollectedWordNum(this.wordSentenceMapper
            .countByExample(this.getCountWordExample(request.getUid(), courseMissionDto.getMissionCode())));

        result.setAnalysisResult(userCourseReport);

        //创建统计信息
        this.userCourseReportService.createUserCourseReport(userCourseReport, userCourseInfo.getVersion());

        //发放待补发的奖励
        if (userMissionGiveStoneFlows !=null && userMissionGiveStoneFlows.size()>0 && result.getGiveStoneNum()!= null) {
            // Pays the give amount by RPC, adds it to the user map, marks each flow isGive 1, and
            // records the sent stones through sysResourceOperateService.
            this.rpcService.addUserStoneNum(request.getUid(), request.getId(), result.getGiveStoneNum());
            userMapMapper.updateAfterMissionPass(request.getUid(),userMission.getMapCode(), null, result.getGiveStoneNum());
            for (UserMissionGiveStoneFlow userMissionGiveStoneFlow : userMissionGiveStoneFlows) {
                userMissionGiveStoneFlow.setIsGive(1);
                userMissionGiveStoneFlowMapper.updateByPrimaryKeySelective(userMissionGiveStoneFlow);
                // Only a flow of the MISSION_RESOURCE_INSERT type makes the give amount visible in
                // the result.
                if (DataEnum.SYS_RESOURCE_UPDATE_TYPE.MISSION_RESOURCE_INSERT.getValue()
                        .equals(userMissionGiveStoneFlow.getType())) {
                    isShowGive =true;
                }
            }
            this.sysResourceOperateService.updateUserMissionSendStoneNum(request.getUid(), userMission.getMapCode(), userMission.getMissionCode(),
                    result.getGiveStoneNum());

        }

        // The give amount is still paid when no flow has that type; only its display in the
        // returned result is cleared.
        if (!isShowGive) {
            result.setGiveStoneNum(null);
        }

        return result;
    }

    @Override
    public UserMission getAdjacentMissionInfo(String uid, Long currentMissionId, String levelCode, String type) {
        // Returns the mission just before currentMissionId, in the mapper's order for the level,
        // after rows with missionType 0 are removed. Example: for the order A, B, C, the current
        // mission C gives B, and the current mission A gives null. An empty level gives a blank
        // UserMission, and an id that is not found gives null.
        List<UserMission> userMissionList = this.userMissionMapper.selectByUidAndLevelCode(uid, levelCode);
        if (CollectionUtils.isEmpty(userMissionList)) {
            return new UserMission();
        }

        userMissionList.removeIf(tmp -> new Integer(0).equals(tmp.getMissionType()));
        UserMission prevUserMission = null;
        for (UserMission userMission : userMissionList) {
            if (currentMissionId.equals(userMission.getId())) {
                return prevUserMission;
            } else {
                prevUserMission = userMission;
            }
        }

        return null;
    }

    @Override
    public BaseMission getMissionById(Long id) {
        // An id found in the user-mission table yields null when the base mission for its code is
        // marked DELETE. An id that is not found there is looked up as a base mission id.
        BaseMission m = this.userMissionMapper.selectByPrimaryKey(id);
        if (null == m) {
            return this.missionMapper.selectByPrimaryKey(id);
        } else {
            Mission mission = missionMapper.selectByMissionCode(m.getMissionCode());
            if ("DELETE".equals(mission.getStatus())) {
                return null;
            }
        }
        return m;
    }

    @Override
    public CourseMissionDto getCourseMission(Long id) {
        // Tries the user-mission join first and falls back to the base mission query for the same
        // id.
        CourseMissionDto result = this.userMissionMapper.selectCourseMissionInfo(id);
        if (Objects.isNull(result)) {
            return this.missionMapper.selectCourseMissionInfo(id);
        } else {
            return result;
        }
    }

    private WordSentenceExample getCountWordExample(String uid, String missionCode) {
        // Matches the user's words and sentences with NORMAL status for one mission, for the
        // collected-word count in the report.
        WordSentenceExample wordSentenceExample = new WordSentenceExample();
        wordSentenceExample.createCriteria().andUidEqualTo(uid).andStatusEqualTo("NORMAL")
            .andMissionCodeEqualTo(missionCode);
        return wordSentenceExample;
    }

    private void checkAndUpdateUserCourseDetail(UserCourseWrapper userCourseWrapper, CourseCheckWrapper courseCheckWrapper) {
        // Copies the parsed option and answer lists, stamps each entry with the answer row id from
        // checkAndUpdateUserCourse, and batch-inserts each list only when it is non-empty.
        List<CourseQuestionOption> courseQuestionOptions = new ArrayList<>();
        courseQuestionOptions.addAll(userCourseWrapper.getCourseQuestionOptionList());
        courseQuestionOptions.forEach(c -> c.setCourseInfoId(courseCheckWrapper.getUserCourseId()));
        log.info("method putCourseAnswerInfo courseQuestionOptionMapper.insertBatch size:{}", courseQuestionOptions.size());
        if (!CollectionUtils.isEmpty(courseQuestionOptions)) {
            this.courseQuestionOptionMapper.insertBatch(courseQuestionOptions);
        }

        // Options are already inserted before this early return, so an empty answer list still
        // leaves the option rows saved.
        if (CollectionUtils.isEmpty(userCourseWrapper.getCourseQuestionAnswerList())) {
            log.info("method putCourseAnswerInfo courseQuestionOptionMapper.insertBatch size:0");
            return;
        }
        List<CourseQuestionAnswer> courseQuestionAnswers = new ArrayList<>();
        courseQuestionAnswers.addAll(userCourseWrapper.getCourseQuestionAnswerList());
        courseQuestionAnswers.forEach(c -> c.setCourseInfoId(courseCheckWrapper.getUserCourseId()));
        log.info("method putCourseAnswerInfo courseQuestionOptionMapper.insertBatch size:{}", courseQuestionAnswers.size());
        this.courseQuestionAnswerMapper.insertBatch(courseQuestionAnswers);
    }

    private CourseCheckWrapper checkAndUpdateUserCourse(CourseAnswerPutRequest request, UserCourse userCourse, Long id, UserCourseWrapper userCourseWrapper) {

        CourseCheckWrapper result = new CourseCheckWrapper();
        UserCourseInfoExample example = new UserCourseInfoExample();
        // The mission's resource id scopes both the prior-attempt lookup and the new row's course
        // id.
        Mission mission = missionMapper.selectByMissionCode(userCourse.getMissionCode());
        example.createCriteria().andUidEqualTo(request.getUid())
            .andMissionCodeEqualTo(userCourse.getMissionCode())
            .andCourseIdEqualTo(mission.getResourceId())
            .andPageIdEqualTo(userCourseWrapper.getUserCourseInfo().getPageId())
            .andGroupIdEqualTo(userCourseWrapper.getUserCourseInfo().getGroupId())
            .andQuestionIdEqualTo(userCourseWrapper.getUserCourseInfo().getQuestionId());

        // Prior attempts for the same page, group and question are read before the current answer
        // is inserted, so the list holds only earlier attempts.
        List<UserCourseInfo> userCourseInfos = this.userCourseInfoMapper
            .selectByExample(example);

        // The cardinal comes from the cache key and defaults to 3 when that key is absent.
        Integer cardinal = Optional.ofNullable(new RedisAssistUtils(redis).getIntByKey("COURSE_STONE_CARDINAL")).orElse(3);
        // The answer's stone count is the id of the CourseResultEnum entry matching its result
        // code.
        Integer currentAnswerWithStone = CourseResultEnum
            .ofCode(userCourseWrapper.getUserCourseInfo().getResult()).getId();

        UserCourseInfo userCourseInfo = userCourseWrapper.getUserCourseInfo();
        userCourseInfo.setUid(request.getUid());
        userCourseInfo.setCreateTime(new Date());
        userCourseInfo.setMissionCode(userCourse.getMissionCode());
        userCourseInfo.setStoneNum(currentAnswerWithStone);
        // Example: totalNum 4 with cardinal 3 gives maxStoneNum 12, and acquireAll is Y only when
        // this answer's stones equal 12.
        userCourseInfo.setMaxStoneNum(request.getTotalNum()*cardinal);
        userCourseInfo.setAcquireAll(userCourseInfo.getMaxStoneNum().equals(userCourseInfo.getStoneNum()) ? "Y" : "N");
        userCourseInfo.setCourseId(mission.getResourceId().longValue());
        this.userCourseInfoMapper.insertSelective(userCourseInfo);

        CourseCheckWrapper courseCheckWrapper = null;
        boolean isChange =false;
        // On a first attempt the full stone count is the increment. A true from judgeAddStoneNum
        // pays it by RPC, null sets isChange, and false pays nothing, while the wrapper still
        // carries the full count.
        if (CollectionUtils.isEmpty(userCourseInfos)) {
            //需要处理一些情况
            Boolean flag = this.mapAndMissionUtilService.judgeAddStoneNum(request.getUid(), userCourse.getMissionCode(), userCourseInfo.getStoneNum());
            if (flag != null && flag.equals(true)) {
                this.rpcService.addUserStoneNum(request.getUid(), id, userCourseInfo.getStoneNum());
            } else if (flag ==null) {
                isChange = true;
            }
            courseCheckWrapper = result
                .fill(Boolean.TRUE, currentAnswerWithStone, userCourseInfo.getId());
        } else {

            String resultTmp = "";
            Integer oldStone = 0;
            Integer addStone = 0;
            // Keeps the greatest result string and the greatest stone count over the prior
            // attempts, using String and Integer compareTo.
            for (UserCourseInfo tmp : userCourseInfos) {
                resultTmp = resultTmp.compareTo(tmp.getResult()) > 0 ? resultTmp : tmp.getResult();
                oldStone = oldStone.compareTo(tmp.getStoneNum()) > 0 ? oldStone : tmp.getStoneNum();
            }
            // Only a result that ranks above the best prior result in CourseResultEnum order earns
            // stones, and only the difference over the best prior count. Example: a best of 1
            // stone followed by 3 gives addStone 2. Otherwise addStone stays 0.
            if (CourseResultEnum.ofCode(resultTmp).compareTo(CourseResultEnum
                .ofCode(userCourseWrapper.getUserCourseInfo().getResult())) < 0) {
                addStone = currentAnswerWithStone.compareTo(oldStone) > 0 ?
                    currentAnswerWithStone - oldStone : 0;
                /**需要处理一些情况**/
                Boolean flag = this.mapAndMissionUtilService.judgeAddStoneNum(request.getUid(), userCourse.getMissionCode(), addStone);
                if (addStone > 0 && flag != null && flag.equals(true)) {
                    this.rpcService.addUserStoneNum(request.getUid(), id, addStone);
                } else if (flag == null) {
                    isChange = true;
                }
            }

            courseCheckWrapper = result.fill(Boolean.TRUE, addStone, userCourseInfo.getId());
        }
        //需要调整手动发放的奖励喵星球
        if (isChange) {
            // Because the current answer was inserted above, the sum includes it. The difference
            // between that sum and the handled count is paid and the give-stone row is marked
            // handled. Example: a sum of 10 with handleNum 6 pays 4, and putCourseAnswerInfo then
            // adds 4 to the mission.
            UserMissionGiveStone userMissionGiveStone = this.userMissionGiveStoneMapper.selectByUidAndMissionCode(request.getUid(), userCourse.getMissionCode());
            UserCourseInfoExample sumExample = new UserCourseInfoExample();
            sumExample.createCriteria().andUidEqualTo(request.getUid()).andMissionCodeEqualTo(userCourse.getMissionCode()).andCourseIdEqualTo(mission.getResourceId());
            UserCourseInfo courseInfoSum = userCourseInfoMapper.sumAndAvgByExample(sumExample);
            //发放奖励-之前添加的
            int abs = courseInfoSum.getStoneNum()-userMissionGiveStone.getHandleNum();
            this.rpcService.addUserStoneNum(request.getUid(), request.getId(), abs);
            userMissionGiveStone.setIsHandle(1);
            this.userMissionGiveStoneMapper.updateByPrimaryKeySelective(userMissionGiveStone);
            courseCheckWrapper.setHandle(true);
            courseCheckWrapper.setHandleAddStone(abs);
        }
        return courseCheckWrapper;
    }

}
