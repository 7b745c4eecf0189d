/*
 * Scores a learner's submitted Lexile evaluation answers and finalises the matching history row
 * inside one transaction. handover loads a history that must still be UNDERWAY, matches the
 * answers against the question set for the history's real level and counts the correct ones. For
 * LV0 histories, a 10-answer or 8-answer hand-over may only store answers and return a fresh
 * question set. Otherwise handover gets an ability and sigma from local or remote scoring and
 * rounds the ability to a multiple of five. It maps the converted ability to a level, then updates
 * the history, the user's level, map layer and evaluation count. JiaDe writes a completed history
 * straight from a supplied ability and sem, and the async status method bulk-updates other history
 * rows.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.errorcode.EllaEnglishException;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.DateUtil;
import com.garraro.frame.common.util.LexileUtil;
import com.garraro.resource.api.LevelService;
import com.garraro.resource.api.UserMapAndMissionService;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.LexileEvaluationStatusEnum;
import com.garraro.resource.constants.LexileTestTypeEnum;
import com.garraro.resource.domain.LexileLevelHistory;
import com.garraro.resource.domain.QuestionLexileRecord;
import com.garraro.resource.dto.LevelDto;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileEvaluationQuestionDto;
import com.garraro.resource.dto.LexileEvaluationQuestionItemDto;
import com.garraro.resource.dto.LexileLevelHistoryDto;
import com.garraro.resource.dto.appdto.AfterLexilePassDto;
import com.garraro.resource.dto.lexile.LexileR2bScoreRequest;
import com.garraro.resource.dto.lexile.LexileR2bScoreResponse;
import com.garraro.resource.dto.request.lexile.LexileEvalutionHandOverRequest;
import com.garraro.resource.dto.request.question.LexileAnswerResponse;
import com.garraro.resource.mapper.LexileLevelHistoryMapper;
import com.garraro.resource.mapper.QuestionLexileRecordMapper;
import com.garraro.resource.service.transactional.LexileEvaluationTService;
import com.garraro.resource.service.transactional.LexileLevelHistoryTService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.utils.LexileR2bScoreUtil;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.dto.AccountDto;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.request.userinfo.UpdateUserLevelRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LexileLevelHistoryTServiceImpl implements LexileLevelHistoryTService {

    private static final Logger log = LogManager.getLogger(LexileLevelHistoryTServiceImpl.class);

    /**
     * Offers two scoring paths used by handover: scoreLocal from a level code and correct count,
     * and score from a built request; handover treats a null from score as the service being
     * unavailable.
     */
    @Autowired
    LexileR2bScoreUtil lexileScoreUtil;

    @Autowired
    LexileLevelHistoryMapper mapper;

    @Autowired
    QuestionLexileRecordMapper questionLexileRecordMapper;

    @Autowired
    LexileEvaluationTService lexileService;

    @Autowired
    LevelService levelService;

    @Autowired
    UserInfoService userInfoService;

    @Autowired
    MapTService mapTService;

    @Autowired
    private UserMapAndMissionService userMapAndMissionService;

    /**
     * Read from lexile.promotion.local, defaulting to 1; when it is 1 and the request is flagged
     * as a promotion, handover scores locally instead of calling the remote scorer. Inside
     * handover a local boolean of the same name shadows this field once the new level is known.
     */
    @Value("${lexile.promotion.local:1}")
    private Integer promotion;

    @Override
    @Async
    public void updateUserLexileLevelHistoryStatus(String uid, Integer exceptId, String originStatusCode, String statusCode) {
        int affectRows = mapper.updateUserHistoryStatus(uid, exceptId, originStatusCode, statusCode);
        log.info("更新用户[{}]蓝思评测状态[{}]-数量[{}]", uid, statusCode, affectRows);
    }

    /**
     * Counts records whose chosen option key equals the correct key, ignoring case; an empty list
     * scores 0, and a null correct key counts as wrong, but the chosen key must be non-null
     * because equalsIgnoreCase is called on it.
     */
    private int judgeAnswer(List<QuestionLexileRecord> answers) {
        int score = 0;
        for(QuestionLexileRecord record : answers) {
            if (record.getOptionKey().equalsIgnoreCase(record.getOptionKeyCorrect())) {
                score++;
            }
        }
        return score;
    }

    /**
     * Returns the option key of the first item flagged as the true answer, or null when the
     * question is null, has no items, or has no flagged item.
     */
    private String findQuestionCorrectOptionKey(LexileEvaluationQuestionDto question) {
        String key = null;
        if (question != null && !CollectionUtils.isEmpty(question.getQuestionItemDtoList())) {
            for(LexileEvaluationQuestionItemDto it : question.getQuestionItemDtoList()) {
                if (it.getIsTrueAnswer()) {
                    key = it.getOptionKey();
                    break;
                }
            }
        }
        return key;
    }

    /**
     * Runs in one transaction rolled back on any exception, so a scoring, level or count failure
     * also undoes the answer records inserted earlier in the call.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public LexileAnswerResponse handover(LexileEvalutionHandOverRequest request) {
        log.info("Receive Lexile Evaluation hand over request - [{}]", request);

        // An empty answer list is rejected before any database read.
        if (CollectionUtils.isEmpty(request.getAnswers()))
            throw new EllaEnglishException(CommonRetCode.PARAM_ERROR.getCode(),
                    CommonRetCode.PARAM_ERROR.getMsg(), "答案不能为空！");

        LexileAnswerResponse result = new LexileAnswerResponse();
        Date now = new Date();

        // 获取评测记录
        LexileLevelHistory history = mapper.selectByPrimaryKey(request.getHistoryId().intValue());
        // Requires an existing UNDERWAY history, so a completed or closed evaluation cannot be
        // handed over again.
        checkEvaluationHistroy(history);

        String originLevelCode = history.getLevelCode();
        String realLevelCode = originLevelCode;// 真实题目level
        boolean isPrepare10 = false;
        boolean isPrepare8 = false;
        // Only LV0 histories have preparatory rounds, and the answer count picks the stage: 10
        // answers is the first stage, 8 the second, any other count goes straight to final
        // scoring. The remark carries the level whose questions are really used; it is set to LV1
        // below when the first stage fails.
        if (LevelEnum.LV0.equealTo(originLevelCode)) {
            if (request.getAnswers().size() == 10) {
                isPrepare10 = true;
            }
            if (request.getAnswers().size() == 8) {
                isPrepare8 = true;
            }
            if (StringUtils.isNotBlank(history.getRemark())) {// 记录了真实level
                realLevelCode = history.getRemark();
            }
        }
        // Loads questions for realLevelCode, so an LV0 history whose remark is LV1 is scored
        // against the LV1 set.
        LexileEvaluationDto eva = lexileService.selectDetailByLevelCode(realLevelCode);
        if (eva == null || CollectionUtils.isEmpty(eva.getQuestionDtoList())) {
            throw new EllaEnglishException(CommonRetCode.DATA_NOT_EXISTED.getCode(),
                    CommonRetCode.DATA_NOT_EXISTED.getMsg(),"评测题目不存在！");
        }

        List<QuestionLexileRecord> currentAnswers = new ArrayList<>();
        // Collectors.toMap throws IllegalStateException if two questions share an id; answers
        // whose question id is not in this map are dropped silently below.
        Map<Long, LexileEvaluationQuestionDto> questionMap = eva.getQuestionDtoList().stream().collect(Collectors.toMap(LexileEvaluationQuestionDto::getId, q -> q));
        request.getAnswers().forEach(ua -> {
            LexileEvaluationQuestionDto q = questionMap.get(ua.getQuestionId());
            if (q != null) {
                QuestionLexileRecord record = new QuestionLexileRecord();
                // Records keep the history's original level code even when the questions came from
                // the level in the remark.
                record.setLevelCode(originLevelCode);
                record.setLexileHistoryId(history.getId().longValue());
                record.setQuestionId(q.getId());
                record.setQuestionOrder(q.getIdx());
                record.setOptionKey(ua.getAnswerKey());
                record.setOptionKeyCorrect(findQuestionCorrectOptionKey(q));
                record.setUid(request.getUid());
                record.setCreateTime(now);
                currentAnswers.add(record);
            }
        });
        // 排序
        Collections.sort(currentAnswers);

        // 计算得分
        int score = judgeAnswer(currentAnswers);

        // First preparatory stage: with fewer than 3 correct, the answers are stored, LV1
        // questions are returned and LV1 is written to the remark for the next hand-over. For
        // example, 2 of 10 correct switches to LV1, while 3 correct returns an empty result and
        // writes nothing.
        if (isPrepare10) { // 准备考试评测，答对少于3题则跳到LV1评测
            LexileLevelHistory upHis = new LexileLevelHistory();
            if (score < 3) { // 答对少于3题
                // 存答案
                questionLexileRecordMapper.batchInsert(currentAnswers);
                // 补充lv1的评测题目
                result.setNewQuestions(true);
                result.setEvaluation(lexileService.selectDetailByLevelCode(LevelEnum.LV1.getCode()));
                // 切换为LV1评测
                upHis.setRemark(LevelEnum.LV1.getCode());
                upHis.setId(history.getId());
                mapper.updateByPrimaryKeySelective(upHis);
            }
            return result;
        }

        // Second preparatory stage with at least 3 correct stores the answers and returns the real
        // level's questions, leaving the history UNDERWAY; fewer than 3 correct falls through to
        // final scoring.
        if (isPrepare8 && score >= 3) { // 准备考试评测，且满足切换条件，跳到真实评测
            // 存答案
            questionLexileRecordMapper.batchInsert(currentAnswers);
            // 补充真实等级的评测题目
            result.setNewQuestions(true);
            result.setEvaluation(lexileService.selectDetailByLevelCode(realLevelCode));
            return result;
        }

        // 存答案
        questionLexileRecordMapper.batchInsert(currentAnswers);
        // 没有跳过的评测移交
        LexileEvaluationQuestionDto formQuestion = eva.getQuestionDtoList().get(eva.getQuestionDtoList().size() - 1);// 任意取一个题目即可
        LexileR2bScoreRequest r2bRequest = new LexileR2bScoreRequest();
        // Without a prior displayable history, a RANK request sends [form label, score]. Otherwise
        // a PROMITION request sends prior score (null becomes 0), prior sem, days since the prior
        // row was created, form label, score and age as a string. For example, prior 450, sem 80,
        // 30 days, form 12, 7 correct and age 9 send [450, 80, 30, "L12", 7, "9"].
        LexileLevelHistory lastlexileHistory = mapper.findLatestHistoryForDisplay(request.getUid());
        if (lastlexileHistory == null) {
            r2bRequest.setMethod(LexileTestTypeEnum.RANK.getMethod());
            r2bRequest.setParams(Arrays.asList(String.format("L%s", formQuestion.getFormId()), score));
        } else {
            r2bRequest.setMethod(LexileTestTypeEnum.PROMITION.getMethod());
            Integer bPrior = lastlexileHistory.getLexileScore();
            Integer sigmaPrior = lastlexileHistory.getLexileSem();
            long numDays = DateUtil.differentDays(lastlexileHistory.getCreateTime(), now);
            r2bRequest.setParams(Arrays.asList(bPrior == null ? 0 : bPrior, sigmaPrior, numDays,
                    String.format("L%s", formQuestion.getFormId()), score, String.valueOf(history.getAge())));
        }

        LexileR2bScoreResponse.Result r2bResult = null;
        // A null remote result throws SERVER_ERROR, rolling back the transaction; the local path
        // is not null-checked here.
        if (promotion == 1 && request.isPromotion()) {
            r2bResult = lexileScoreUtil.scoreLocal(originLevelCode, score);
        } else {
            r2bResult = lexileScoreUtil.score(r2bRequest);
            if (r2bResult == null) {
                throw new EllaEnglishException(CommonRetCode.SERVER_ERROR.getCode(), "Lexile service exception！", "蓝思接口异常，服务超时或接口不可用！");
            }
            log.info("Lexile Api R2b.score result [{}] for evaluation history[{}]", r2bResult, history);
        }

        // 更新蓝思结果
        Integer ability = r2bResult.getB_new();
        if (ability != null) {
            int abilityx = ability / 10;
            int lastNum = Math.abs(ability % 10);
            if(lastNum <= 2) {
                lastNum = 0;
            } else if (2 < lastNum && lastNum < 7) {
                lastNum = 5;
            } else {
                lastNum = 0;
                if (ability > 0) {
                    abilityx++;
                } else {
                    abilityx--;
                }
            }
            ability = abilityx * 10 + (ability < 0 ? -lastNum : lastNum);
        }
        history.setLexileScore(ability); // Lexile Score
        history.setLexileSem(r2bResult.getSigma_new()); // latest sigma update
        history.setStatus(LexileEvaluationStatusEnum.COMPLETED.getCode());
        // The level lookup and the lexile level text both use this converted ability, while the
        // history keeps the rounded raw score.
        int enAbility = LexileUtil.rawAbility2EnAbility(ability);
        String lexileLevel = LexileUtil.formatAbility(enAbility);
        history.setLexileLevel(lexileLevel); // 蓝思等级
        history.setCorrectNum(score);
        history.setEndTime(now);

        ResponseParams<LevelDto> levelResp = levelService.getLevelByAbility(enAbility);
        // A missing level throws, rolling back the answers and leaving the history UNDERWAY.
        if (!CommonRetCode.isSuccess(levelResp.getCode())) {
            log.error("Lexile Ability [{}]'s level not existed.", ability);
            throw new EllaEnglishException(CommonRetCode.DATA_NOT_EXISTED.getCode(),CommonRetCode.DATA_NOT_EXISTED.getMsg(),"缺少等级信息！");
        }
        LevelDto level = levelResp.getData();
        // True when the newly mapped level code ranks higher than the level the history started
        // with.
        boolean promotion = LexileUtil.higherLevel(level.getLevelCode(), originLevelCode);
        result.setLevelInfo(level);
        history.setLevelCode(level.getLevelCode()); // 冗余字段，所在等级，定级
        history.setPromotion(promotion);

        // Selective update, so fields left null on the history are not overwritten.
        mapper.updateByPrimaryKeySelective(history);

        // 记录原等级并更新用户等级
        setOriginalLevelCode(result,request.getUid());
        userInfoService.updateUserLevelInfo(UpdateUserLevelRequest.builder().uid(request.getUid()).lexileLevel(lexileLevel).levelCode(level.getLevelCode()).build());

        // 格式化并返回结果
        LexileLevelHistoryDto hisDto = new LexileLevelHistoryDto();
        BeanUtils.copyProperties(history, hisDto);
        result.setResult(hisDto);
        result.setPromotion(promotion);
        // Wrong-answer mission info is attached only when the user was not promoted.
        if (!promotion) {
            result.setMissionInfo(mapper.selectWrongAnswerMissionInfoByHistoryId(history.getId()));
        }
        Long mapId = mapTService.getFirstMapIdByLevelCode(request.getUid(), history.getLevelCode());
        result.setMapId(mapId);
        // 更新用户map图层
        if (result.getPromotion()){
            userMapAndMissionService.updateUserMapAfterLexileTest(AfterLexilePassDto.builder().levelCode(level.getLevelCode())
                    .originalLevelCode(result.getOriginalLevelCode()).uid(request.getUid())
                    .promotion(request.isPromotion()).missionId(request.getMissionId()).build());
        }

        //查询账户信息
        ResponseParams<AccountDto> responseParams = userInfoService.getUserAccountInfo(request.getUid());
        // A failed or null account lookup just leaves the stone count unset instead of failing the
        // hand-over.
        if (responseParams != null && CommonRetCode.isSuccess(responseParams.getCode())){
            result.setStoneNum(responseParams.getData().getStoneNum());
        }

        // Status was set to COMPLETED above, so this branch is taken on every path that reaches
        // it; if no row is updated the exception rolls back the whole hand-over.
        if(LexileEvaluationStatusEnum.COMPLETED.getCode().equals(history.getStatus())){
            //更新用户评测次数
            int updateResult = mapper.UpdateEvaluationTime(history.getUid());
            if(updateResult <= 0){
                throw new EllaEnglishException("更新用户蓝思评测次数出错------uid : " + history.getUid());
            }
        }

        return result;
    }

    /**
     * 记录用户评测前的等级
     * @param result
     * @param uid
     */
    private void setOriginalLevelCode(LexileAnswerResponse result, String uid) {
        //查询用户等级
        ResponseParams<UserInfoDto> userInfoDtoResponseParams = userInfoService.selectUserByUid(uid);
        // If the lookup returns no user data, the response's original level code stays unset.
        UserInfoDto userInfoDto = userInfoDtoResponseParams.getData();
        if(Objects.nonNull(userInfoDto)){
            result.setOriginalLevelCode(userInfoDto.getLevel());
        }
    }

    /**
     * Writes a COMPLETED history from the given ability and sem without any answer records,
     * marking it promoted with 10 correct and a test count equal to the evaluation's question
     * count. Unlike handover, the level is looked up with the ability as passed, not the converted
     * one, and an unknown level logs and returns without writing anything. The levelCode parameter
     * is only passed to the map update as the original level.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void JiaDe(String uid, String levelCode, int evaluationId, int age, int ability, int sem) {
        Date now = new Date();
        // 获取评测题目详情
        LexileEvaluationDto evaluation = lexileService.selectDetailById((long) evaluationId);

        ResponseParams<LevelDto> levelResp = levelService.getLevelByAbility(ability);
        if (!CommonRetCode.isSuccess(levelResp.getCode())) {
            log.error("Lexile Ability [{}]'s level not existed.", ability);
            return;
        }
        LevelDto level = levelResp.getData();
        String code = level.getLevelCode();
        // 记录用户评测记录
        LexileLevelHistory history = LexileLevelHistory.builder().uid(uid).evaluationId(evaluationId)
                .age(age).levelCode(code).originLevelCode(code).testNum(evaluation.getQuestionDtoList().size())
                .correctNum(0).status(LexileEvaluationStatusEnum.UNDERWAY.getCode()).lexileLevel("")
                .promotion(Boolean.FALSE).startTime(now).createTime(now).remark(code).build();

        history.setLexileScore(ability); // Lexile Score

        history.setLexileSem(sem); // latest sigma update
        history.setStatus(LexileEvaluationStatusEnum.COMPLETED.getCode());
        int enAbility = LexileUtil.rawAbility2EnAbility(ability);
        String lexileLevel = LexileUtil.formatAbility(enAbility);
        history.setLexileLevel(lexileLevel); // 蓝思等级
        history.setCorrectNum(10);
        history.setEndTime(now);
        history.setPromotion(true);
        log.info("update user history");
        mapper.insertSelective(history);

        log.info("update user info");
        userInfoService.updateUserLevelInfo(UpdateUserLevelRequest.builder().uid(uid).lexileLevel(lexileLevel).levelCode(code).build());
        log.info("update user map");
        userMapAndMissionService.updateUserMapAfterLexileTest(AfterLexilePassDto.builder().levelCode(code).originalLevelCode(levelCode).uid(uid).build());
    }


    /**
     * Throws DATA_NOT_EXISTED for a missing history and STATUS_ERROR for any status other than
     * UNDERWAY.
     */
    private void checkEvaluationHistroy(LexileLevelHistory history) {
        if (history == null)
            throw new EllaEnglishException(CommonRetCode.DATA_NOT_EXISTED.getCode(),"评测记录不存在！","评测记录不存在！");
        if (!LexileEvaluationStatusEnum.UNDERWAY.equalTo(history.getStatus())) {
            throw new EllaEnglishException(CommonRetCode.STATUS_ERROR.getCode(),"无法得到评测结果，可能是超时或其他原因，请再次尝试！","评测状态错误,评测已关闭或已完成！");
        }
    }
}
