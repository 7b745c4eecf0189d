/*
 * Grades stage exams for the AbstractEnTest template. Grading sums per-question scores from the
 * exam detail rows and counts unanswered or false answers as wrong. It returns an
 * ExamTestResultDto with the wrong questions, the score, a score-band remark and, for each wrong
 * question, the knowledge mission it belongs to. On completion the user mission gets the stone
 * reward, the score and PASS status, and doQuestionRecord fills a saved record's content sources
 * and pass flag. Both mission-link paths build a mission lookup map and the user's ordered mission
 * list, then resolve codes with getEventualMissionInfo.
 */
package com.garraro.resource.service.transactional.impl;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.ExamRemark;
import com.garraro.resource.domain.QuestionRecord;
import com.garraro.resource.domain.ResExam;
import com.garraro.resource.domain.ResQuestion;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.appdto.AnalysisTestInfoDto;
import com.garraro.resource.dto.appdto.EnTestDto;
import com.garraro.resource.dto.appdto.ExamTestResultDto;
import com.garraro.resource.dto.appdto.TestRecordDto;
import com.garraro.resource.dto.missiondto.NextMissionInfoDto;
import com.garraro.resource.dto.request.app.TestAnswerInfoRequest;
import com.garraro.resource.dto.request.app.TestAnswerRequest;
import com.garraro.resource.mapper.ResExamDetailMapper;
import com.garraro.resource.mapper.ResExamMapper;
import com.garraro.resource.mapper.ResQuestionMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.AbstractEnTest;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.utils.ModeTransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description : 阶段考试
 **/
@Service
public class ExamTestServiceImpl extends AbstractEnTest {
    private static final Logger log = LogManager.getLogger(ExamTestServiceImpl.class);

    @Autowired
    private ResQuestionMapper resQuestionMapper;

    @Autowired
    private RpcService rpcService;
    @Autowired
    private UserMissionMapper userMissionMapper;
    @Autowired
    private ResExamMapper resExamMapper;
    @Autowired
    private ResExamDetailMapper resExamDetailMapper;

    @Override
    protected AnalysisTestInfoDto doAnalysisTestAnswer(TestAnswerRequest request, BaseMission mission) {
        AnalysisTestInfoDto result = new AnalysisTestInfoDto();
        boolean isPass = isPass(request, mission);
        result.setIsPass(isPass);

        ExamTestResultDto dto = new ExamTestResultDto();
        List<Long> errorQuestionIds = new ArrayList<>();
        Map<Long, TestAnswerInfoRequest> idAnswerMap = getIdAnswerMap(request);
        ResExam resExam = resExamMapper.selectByPrimaryKey(mission.getResourceId().longValue());

        List<ResExamDetailDto> resExamDetailList = resExamDetailMapper.selectDetailsById(mission.getResourceId().longValue());
        // score[0] collects the total and score[1] the points lost; an array is used because the
        // lambda may only change the contents of an effectively final variable. Details worth 10,
        // 20 and 30 with only the 20-point question answered true give total 60, lost 40, gotScore
        // 20 and errorNum 2.
        Integer[] score = new Integer[]{0, 0};
        //存储错误题目对应的任务信息，方便后面使用
        Map<Long, String> errorQuestionIdMissionInfoMap = new HashMap<>(resExamDetailList.size());

        resExamDetailList.forEach(r -> {
            score[0] = score[0] + Optional.ofNullable(r.getQuestionScore()).orElse(0);
            // A question missing from the answers counts as wrong, just like one answered false,
            // and a null question score counts as 0.
            if (!idAnswerMap.containsKey(r.getQuestionId()) || !idAnswerMap.get(r.getQuestionId()).getIsTrue()) {
                score[1] = score[1] + Optional.ofNullable(r.getQuestionScore()).orElse(0);
                errorQuestionIds.add(r.getQuestionId());

                // Each wrong question's knowledge mission code is kept so setMissionIfo can point
                // the user to where it is taught.
                errorQuestionIdMissionInfoMap.put(r.getQuestionId(), r.getKnowledgeMission());
            }
        });
        List<EnTestDto> enTestDtoList = new ArrayList<>();
        // The list starts empty, is built only from the question and item rows of the wrong ids,
        // and is the one set as errorTestList.
        transformToEnTestDtoList(enTestDtoList, getResQuestionList(errorQuestionIds), getResQuestionItemList(errorQuestionIds));
        setMissionIfo(enTestDtoList, idAnswerMap, errorQuestionIdMissionInfoMap, request.getUid());

        dto.setErrorNum(errorQuestionIds.size());
        dto.setTotalScore(score[0]);
        dto.setGotScore(score[0] - score[1]);
        // The remark is picked from the exam's JSON score bands using the score earned, not the
        // total.
        dto.setRemark(getRemark(resExam.getRemark(),dto.getGotScore()));
        dto.setErrorTestList(enTestDtoList);
        dto.setPassNum(mission.getPassNum());
        dto.setRightNum(getPassNum(request));

        result.setAnalysisResult(dto);
        return result;
    }

    @Override
    protected void afterCompletion(TestAnswerRequest request, BaseMission mission, UserMission userMission) {
        log.info("ExamTestServiceImpl.afterCompletion mission :{}", mission);
        Integer passNum = getPassNum(request);
        // This uses the same reward rule as the course test: only the rise over the stored correct
        // count is paid in stones, and the stored count moves up.
        if (passNum > userMission.getCorrectNum()) {
            log.info("ExamTestServiceImpl.afterCompletion addUserStoneNum param {},{},{} ", request.getUid(), mission.getId(), getPassNum(request));
            rpcService.addUserStoneNum(request.getUid(), mission.getId(), passNum - userMission.getCorrectNum());
            userMission.setCorrectNum(passNum);
        }
        Map<Long, TestAnswerInfoRequest> idAnswerMap = getIdAnswerMap(request);
        List<ResExamDetailDto> resExamDetailList = resExamDetailMapper.selectDetailsById(mission.getResourceId().longValue());
        Integer[] score = new Integer[]{0};
        // The score is recomputed from the detail rows, and a question adds its score only if it
        // was answered and marked true. True answers on the 20- and 30-point questions store 50.0.
        resExamDetailList.forEach(r -> {
            score[0] = score[0] +
                    (idAnswerMap.containsKey(r.getQuestionId()) ?
                            //正确
                            (idAnswerMap.get(r.getQuestionId()).getIsTrue() ? Optional.ofNullable(r.getQuestionScore()).orElse(0) : 0) : 0);
        });
        //需要记录用户考试信息
        Integer totalNum = request.getAnswerInfoList().size();
        // testNum is the count of submitted answers, not the number of exam questions.
        userMission.setScore(score[0].floatValue());
        userMission.setTestNum(totalNum);
        userMission.setStatus("PASS");
        log.info("ExamTestServiceImpl.afterCompletion begin updateByPrimaryKeySelective");
        userMissionMapper.updateByPrimaryKeySelective(userMission);
    }

    @Override
    protected List<ResQuestion> getResQuestion(Long resourceId) {
        return resQuestionMapper.selectExamQuestionByExamId(resourceId);
    }

    @Override
    protected void doQuestionRecord(TestRecordDto result, List<QuestionRecord> questionRecords, BaseMission mission) {
        //进来的都是做错的题目
        List<Long> questionIds = questionRecords.stream().map(QuestionRecord::getQuestionId).collect(Collectors.toList());
        // These are built once per call, so every wrong question is resolved against the same
        // mission map and user mission list.
        Map<String, Object> missionMaps = ModeTransformUtils.getCodeAndTMap(getAllMissionInfo(), "missionId");
        //用户任务缓存
        List<NextMissionInfoDto> missionInfoDtoList = selectAllUserMissionWithOrder(result.getUid());

        List<ResExamDetailDto> resExamDetailList = resExamDetailMapper.selectDetailsById(mission.getResourceId().longValue());
        // With no detail rows the method returns before isPass is set, so the record's pass flag
        // is left as it was.
        if (CollectionUtils.isEmpty(resExamDetailList)) return;

        for (ResExamDetailDto r : resExamDetailList) {
            if (!questionIds.contains(r.getQuestionId())) {
                continue;
            }
            if (CollectionUtils.isEmpty(result.getContentFroms())) {
                result.setContentFroms(new ArrayList<>());
            }

            // A knowledge mission that resolves to null is skipped rather than added.
            NextMissionInfoDto missionInfo = getEventualMissionInfo(missionInfoDtoList,missionMaps,r.getKnowledgeMission());
            if (Objects.nonNull(missionInfo)) {
                result.getContentFroms().add(missionInfo);
            }
        }
        // The exam counts as passed when the detail count minus the wrong count reaches passNum:
        // 10 questions, 3 wrong and passNum 7 gives 7 ≥ 7, so true.
        result.setIsPass((resExamDetailList.size() - questionIds.size() >= mission.getPassNum()));
    }


    private void setMissionIfo(List<EnTestDto> enTestDtoList, Map<Long, TestAnswerInfoRequest> idAnswerMap, Map<Long, String> errorQuestionIdMissionInfoMap, String uid) {
        Map<String, Object> missionMaps = ModeTransformUtils.getCodeAndTMap(getAllMissionInfo(), "missionId");
        //用户任务缓存
        List<NextMissionInfoDto> missionInfoDtoList = selectAllUserMissionWithOrder(uid);

        // Only the wrong-question DTOs pass through here; each gets the user's chosen option and
        // its content source.
        enTestDtoList.forEach(e -> {
            e.setUserOption(getItemKey(idAnswerMap.get(e.getQuestionId())));
            e.setContentFrom(getContentFrom(missionMaps, e, errorQuestionIdMissionInfoMap, missionInfoDtoList));
        });
    }

    private NextMissionInfoDto getContentFrom(Map<String, Object> missionMaps, EnTestDto e, Map<Long, String> errorQuestionIdMissionInfoMap, List<NextMissionInfoDto> missionInfoDtoList) {
        // Returns an empty NextMissionInfoDto instead of null when the question has no knowledge
        // mission or its code is absent from missionMaps.
        if (null == errorQuestionIdMissionInfoMap.get(e.getQuestionId())) {
            return new NextMissionInfoDto();
        }
        if (null == missionMaps.get(errorQuestionIdMissionInfoMap.get(e.getQuestionId()))) {
            return new NextMissionInfoDto();
        }
        return getEventualMissionInfo(missionInfoDtoList,missionMaps,errorQuestionIdMissionInfoMap.get(e.getQuestionId())) ;
    }

    private Map<Long, TestAnswerInfoRequest> getIdAnswerMap(TestAnswerRequest request) {
        // The map is keyed by the answer's question id as a long; if a question appears twice, the
        // later answer wins.
        Map<Long, TestAnswerInfoRequest> result = new HashMap<>(request.getAnswerInfoList().size());
        request.getAnswerInfoList().forEach(a -> {
            result.put(a.getQuestionId().longValue(), a);
        });
        return result;
    }

    /**
     * 根据考试备注返回考试评语
     */
    private static String getRemark(String remark,Integer gotScore ){

        log.info("ExamTest remark is {},gotScore is {}",remark,gotScore);

        if (StringUtils.isBlank(remark)){
            return "";
        }
        try {
            List<ExamRemark> examRemarkList = JSONObject.parseArray(remark,ExamRemark.class);
            if (CollectionUtils.isEmpty(examRemarkList)){
                return "";
            }
            // Entries without a floor, such as empty JSON objects, are dropped before matching.
            examRemarkList.removeIf(e -> Objects.isNull(e)|| Objects.isNull(e.getFloor()));

            // Bands are inclusive at both ends and the first matching band wins. With bands 0–29,
            // 30–89 and 90–100, a score of 89 picks the 30–89 tip.
            List<String> collect = examRemarkList.stream().filter(e -> e.getFloor()<=gotScore
                    && e.getTop() >= gotScore
            ).map(ExamRemark::getTips).collect(Collectors.toList());

            if (CollectionUtils.isEmpty(collect)) {
                return "";
            }else {
                return collect.get(0);
            }
        }catch (Exception e){
            log.error("getRemark error {}",e);
            return "";
        }

    }

    public static void main(String[] args) {
        // The sample band list includes two empty objects, which the floor filter drops before
        // matching.
        String remark = "[{\"floor\":0,\"top\":29,\"tips\":\"不及格，请加油哦~\"},{\"floor\":30,\"top\":89,\"tips\":\"很不错哦，你过关啦！\"},{\"floor\":90,\"top\":100,\"tips\":\"好棒啊，居然全部做对了！\"},{},{}]";
        System.out.println(getRemark(remark, 89));
    }

}
