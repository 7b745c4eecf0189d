/*
 * Serves the question lists and answer scoring shared by the test types, with subclasses supplying
 * the questions, the score, the pass actions and the record layout. Each public entry point turns
 * the request id into a mission through userMissionTService. Each entry point except the preview
 * then checks that the user holds that mission by looking up the user's row by uid and mission
 * code. A submission is scored and its per-question records are saved. On a pass it adds stones to
 * the user's map, runs afterCompletion, resolves the next mission and marks it as doing. The class
 * keeps no per-call state; all of it lives in the injected mappers and services.
 */
package com.garraro.resource.service.transactional;

import com.garraro.resource.api.EnTest;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.QuestionRecord;
import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.ResQuestionItem;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.EnTestDto;
import com.garraro.resource.dto.appdto.EnTestItemsDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.dto.request.app.GetEnTestListRequest;
import com.garraro.resource.dto.request.app.TestAnswerInfoRequest;
import com.garraro.resource.dto.request.app.TestAnswerItemRequest;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.mapper.MissionMapper;
import com.garraro.resource.mapper.QuestionRecordMapper;
import com.garraro.resource.mapper.ResQuestionItemMapper;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.UserMissionMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Shared flow of the tests (course, progress, exam): questions of the mission's resource, scoring
 * and the user's answer records, and on a pass the user's map, the next mission and the
 * type-specific afterCompletion. Only a mission the user holds can be taken.
 */
public abstract class AbstractEnTest implements EnTest {

    @Autowired
    private ResQuestionMapper resQuestionMapper;
    @Autowired
    private ResQuestionItemMapper resQuestionItemMapper;
    @Autowired
    private MissionMapper missionMapper;
    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private QuestionRecordMapper questionRecordMapper;
    @Autowired
    private UserMissionTService userMissionTService;
    @Autowired
    private MissionTService missionTService;
    @Autowired
    private UserMapTService userMapTService;
    @Autowired
    private UserMapAndMissionService userMapAndMissionService;

    /**
     * Result of one submission; isPass must be set.
     */
    protected abstract AnalysisTestInfoDto doAnalysisTestAnswer(TestAnswerRequest request, BaseMission mission);

    /**
     * Runs on a pass: stones and the user's mission row.
     */
    protected abstract void afterCompletion(TestAnswerRequest request, BaseMission mission, UserMission userMission);

    /**
     * Questions of a resource. getEnTestList calls it only with a non-null resource id and builds
     * options only when the list it returns is non-empty.
     */
    protected abstract List<ResQuestion> getResQuestion(Long resourceId);

    /**
     * Fills the last-attempt record; questionRecords are the questions answered wrong.
     */
    protected abstract void doQuestionRecord(TestRecordDto result, List<QuestionRecord> questionRecords, BaseMission mission);

    @Override
    public List<EnTestDto> testListPreview(GetEnTestListRequest request) {
        // The preview makes no ownership check, so it returns the questions of any mission that
        // exists.
        return getEnTestList(userMissionTService.getMissionById(request.getId()));
    }

    @Override
    public List<EnTestDto> getTestList(GetEnTestListRequest request) {
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        // A null mission also yields null from getUserMission, so both an unknown mission and one
        // the user does not hold give an empty list.
        return getUserMission(mission, request.getUid()) == null ? new ArrayList<>() : getEnTestList(mission);
    }

    /**
     * One transaction, rolled back on any exception, so the record saves and map updates of a
     * submission succeed or fail together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AnalysisTestInfoDto analysisTestAnswer(TestAnswerRequest request) {
        String uid = request.getUid();
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        UserMission userMission = getUserMission(mission, uid);
        // An unknown mission or one the user does not hold returns isPass false and writes
        // nothing.
        if (userMission == null) {
            AnalysisTestInfoDto result = new AnalysisTestInfoDto();
            result.setIsPass(Boolean.FALSE);
            return result;
        }
        AnalysisTestInfoDto result = doAnalysisTestAnswer(request, mission);
        // Records are saved before the pass check, so a failed attempt also overwrites the user's
        // per-question records.
        saveQuestionRecord(request, mission);
        if (!Boolean.TRUE.equals(result.getIsPass())) {
            return result;
        }
        int passNum = getPassNum(request);
        // Only the gain over the stored correct count is added. With 7 right now and correctNum 5,
        // addStone is 2. With correctNum 9 it is max(-2, 0) = 0, while gotStoneNum still reports
        // 7.
        int addStone = Math.max(passNum - Optional.ofNullable(userMission.getCorrectNum()).orElse(0), 0);
        result.setGotStoneNum(passNum);
        result.setAddGotStoneNum(addStone);
        // Null rather than 0 is passed when nothing was gained.
        userMapTService.updateUserMapWhenMissionFinish(userMission.getMapCode(), uid, userMission.getMissionCode(),
                addStone > 0 ? addStone : null, userMission.getStatus());
        // afterCompletion always receives a non-null correctNum.
        userMission.setCorrectNum(Optional.ofNullable(userMission.getCorrectNum()).orElse(0));
        afterCompletion(request, mission, userMission);

        NextMissionInfoDto next = missionTService.getJumpMissionInfo(mission.getId(), uid);
        result.setNextMissionInfo(next);
        // A snapped answer copies the next map for the user. It replaces the next-mission info
        // only when updateUserMapAfterTest returns something.
        if (next != null && next.isSnapLastUserMission()) {
            NextMissionInfoDto snapped = userMapAndMissionService.updateUserMapAfterTest(null, uid, next.getMapCode(), next.getMissionCode());
            if (snapped != null) {
                result.setNextMissionInfo(snapped);
            }
        }
        NextMissionInfoDto nextInfo = result.getNextMissionInfo();
        // Without a next mission or its code, for example at the end of the catalogue, nothing is
        // set to doing.
        if (nextInfo != null && nextInfo.getMissionCode() != null) {
            userMapTService.updateUserMapAndMissionToDoing(uid, nextInfo.getMapCode(), nextInfo.getMissionCode());
        }
        return result;
    }

    @Override
    public TestRecordDto getLastTimeQuestionRecord(GetEnTestListRequest request) {
        TestRecordDto result = new TestRecordDto();
        result.setUid(request.getUid());
        BaseMission mission = userMissionTService.getMissionById(request.getId());
        UserMission userMission = getUserMission(mission, request.getUid());
        if (userMission == null) {
            return result;
        }
        // Selects the user's records for this mission that are marked wrong. Since
        // saveQuestionRecord keeps them per question, errorNum counts wrong questions.
        QuestionRecord param = new QuestionRecord();
        param.setUid(request.getUid());
        param.setMissionCode(mission.getMissionCode());
        param.setIsTrue(Boolean.FALSE);
        List<QuestionRecord> wrongRecords = questionRecordMapper.selectList(param);
        result.setPassNum(mission.getPassNum());
        result.setErrorNum(wrongRecords.size());
        // The pass flag comes from the stored mission status, not from the records.
        result.setIsPass("PASS".equals(userMission.getStatus()));
        if (result.getIsPass()) {
            result.setNextMissionInfo(missionTService.getJumpMissionInfo(mission.getId(), request.getUid()));
        }
        doQuestionRecord(result, wrongRecords, mission);
        return result;
    }

    /**
     * 答对的题目数(同一题只计一次)
     */
    protected Integer getPassNum(TestAnswerRequest request) {
        // Answers q1 true, q1 true, q2 false, q3 true give 2: q1 counts once and q2 not at all.
        return (int) request.getAnswerInfoList().stream().filter(a -> Boolean.TRUE.equals(a.getIsTrue()))
                .map(TestAnswerInfoRequest::getQuestionId).distinct().count();
    }

    protected boolean isPass(TestAnswerRequest request, BaseMission mission) {
        // A null passNum counts as 0, so any submission then passes, even with no right answer.
        return getPassNum(request) >= Optional.ofNullable(mission.getPassNum()).orElse(0);
    }

    protected List<ResQuestion> getResQuestionList(List<Long> questionIds) {
        // A null or empty id list returns a new empty list without querying.
        return CollectionUtils.isEmpty(questionIds) ? new ArrayList<>() : resQuestionMapper.selectByIds(questionIds);
    }

    protected List<ResQuestionItem> getResQuestionItemList(List<Long> questionIds) {
        return CollectionUtils.isEmpty(questionIds) ? new ArrayList<>() : resQuestionItemMapper.selectByQuestionIds(questionIds);
    }

    /**
     * Appends one EnTestDto per question, in question order, with its options; the correct answer
     * is the keys of the true options.
     */
    protected void transformToEnTestDtoList(List<EnTestDto> result, List<ResQuestion> questions, List<ResQuestionItem> items) {
        // Options are grouped by question id. A question with no options gets an empty option list
        // and an empty correctAnswer. Options A true, B false, C true give "A,C".
        Map<Long, List<ResQuestionItem>> itemMap = items.stream().collect(Collectors.groupingBy(ResQuestionItem::getQuestionId));
        for (ResQuestion question : questions) {
            EnTestDto dto = new EnTestDto();
            BeanUtils.copyProperties(question, dto);
            // copyProperties fills the shared fields. The question's id is set into questionId
            // separately.
            dto.setQuestionId(question.getId());
            List<EnTestItemsDto> itemDtos = new ArrayList<>();
            for (ResQuestionItem item : itemMap.getOrDefault(question.getId(), new ArrayList<>())) {
                EnTestItemsDto itemDto = new EnTestItemsDto();
                BeanUtils.copyProperties(item, itemDto);
                // Likewise the option's id goes into itemId.
                itemDto.setItemId(item.getId());
                itemDtos.add(itemDto);
            }
            dto.setEnTestItems(itemDtos);
            dto.setCorrectAnswer(itemDtos.stream().filter(i -> Boolean.TRUE.equals(i.getIsTrueAnswer()))
                    .map(EnTestItemsDto::getItemKey).collect(Collectors.joining(",")));
            result.add(dto);
        }
    }

    /**
     * 用户选项:所选选项的key,逗号分隔
     */
    protected String getItemKey(TestAnswerInfoRequest answer) {
        // A null answer or null item list gives null, an empty list gives an empty string, and
        // null keys are skipped: A, null, B give "A,B".
        if (answer == null || answer.getTestAnswerItems() == null) {
            return null;
        }
        return answer.getTestAnswerItems().stream().map(TestAnswerItemRequest::getItemKey).filter(Objects::nonNull)
                .collect(Collectors.joining(","));
    }

    /**
     * All missions in order, keyed in the callers by missionId.
     */
    protected List<NextMissionInfoDto> getAllMissionInfo() {
        return missionMapper.selectAllWithOrder();
    }

    protected List<NextMissionInfoDto> selectAllUserMissionWithOrder(String uid) {
        return missionMapper.selectAllUserMissionWithOrder(uid);
    }

    /**
     * The mission a question comes from (knowledgeMission is a mission id): the user's copy when
     * the user holds it, else the catalogue mission; null when unknown.
     */
    protected NextMissionInfoDto getEventualMissionInfo(List<NextMissionInfoDto> userMissions, Map<String, Object> missionMaps,
                                                        String knowledgeMission) {
        // Map values must be NextMissionInfoDto because of the cast. A null code or an absent
        // entry returns null.
        NextMissionInfoDto mission = knowledgeMission == null ? null : (NextMissionInfoDto) missionMaps.get(knowledgeMission);
        if (mission == null) {
            return null;
        }
        // Matching is by mission code, and the first user mission found wins.
        return userMissions.stream().filter(u -> Objects.equals(u.getMissionCode(), mission.getMissionCode()))
                .findFirst().orElse(mission);
    }

    private List<EnTestDto> getEnTestList(BaseMission mission) {
        List<EnTestDto> result = new ArrayList<>();
        // A null mission or resource id gives an empty list, as does an empty question list.
        if (mission == null || mission.getResourceId() == null) {
            return result;
        }
        List<ResQuestion> questions = getResQuestion(mission.getResourceId().longValue());
        if (!CollectionUtils.isEmpty(questions)) {
            transformToEnTestDtoList(result, questions,
                    getResQuestionItemList(questions.stream().map(ResQuestion::getId).collect(Collectors.toList())));
        }
        return result;
    }

    private UserMission getUserMission(BaseMission mission, String uid) {
        // Looks up by uid and mission code, not by the mission id.
        return mission == null ? null : userMissionMapper.selectByUidAndMissionCode(uid, mission.getMissionCode());
    }

    /**
     * Keeps one record per question of the mission for the user, with the latest answer.
     */
    private void saveQuestionRecord(TestAnswerRequest request, BaseMission mission) {
        QuestionRecord param = new QuestionRecord();
        param.setUid(request.getUid());
        param.setMissionCode(mission.getMissionCode());
        // Existing records are keyed by question id, and a duplicate keeps the first one found.
        Map<Long, QuestionRecord> old = questionRecordMapper.selectList(param).stream()
                .collect(Collectors.toMap(QuestionRecord::getQuestionId, Function.identity(), (a, b) -> a));
        List<QuestionRecord> inserts = new ArrayList<>();
        List<QuestionRecord> updates = new ArrayList<>();
        // Repeated answers to one question are merged with OR. q5 false then q5 true stores true.
        Map<Long, Boolean> answers = request.getAnswerInfoList().stream().collect(Collectors.toMap(
                a -> a.getQuestionId().longValue(), a -> Boolean.TRUE.equals(a.getIsTrue()), (a, b) -> a || b));
        answers.forEach((questionId, isTrue) -> {
            // Reusing the existing record keeps its id, which sends it to the update batch. A new
            // record has no id and is inserted.
            QuestionRecord record = old.containsKey(questionId) ? old.get(questionId) : new QuestionRecord();
            record.setUid(request.getUid());
            record.setMissionCode(mission.getMissionCode());
            record.setExamId(mission.getResourceId());
            record.setExamType(request.getTestType());
            record.setQuestionId(questionId);
            record.setIsTrue(isTrue);
            // The create time is reset on every save, so it holds the time of the latest answer.
            record.setCreateTime(new Date());
            (record.getId() == null ? inserts : updates).add(record);
        });
        // The batch calls run only when there is something to write.
        if (!inserts.isEmpty()) {
            questionRecordMapper.insertBatch(inserts);
        }
        if (!updates.isEmpty()) {
            questionRecordMapper.updateBatch(updates);
        }
    }
}
