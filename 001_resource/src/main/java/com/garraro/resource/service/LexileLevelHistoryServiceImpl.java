/*
 * Serves a user's Lexile evaluation history over REST: it starts a test, hands in answers and
 * reads back the latest, best-scoring or detailed records. Starting a test checks that the
 * evaluation exists and, when it costs stones, that the stone order was consumed, then inserts an
 * UNDERWAY row and passes the new row to the transactional history service. Reads go through the
 * history mapper, and reading the latest record also turns an UNDERWAY row older than one hour
 * into UNCOMPLETED. Detail responses are built by handleHistoryDetail, and callers then add a
 * retest window: the last end time plus enableDays, compared against now.
 */
package com.garraro.resource.service;

import com.garraro.frame.aop.annotion.EnableValidate;
import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.errorcode.EllaEnglishException;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.frame.common.util.DateUtil;
import com.garraro.frame.common.util.LexileUtil;
import com.garraro.resource.api.LevelService;
import com.garraro.resource.api.LexileLevelHistoryService;
import com.garraro.resource.constants.LevelEnum;
import com.garraro.resource.constants.LexileEvaluationStatusEnum;
import com.garraro.resource.domain.Level;
import com.garraro.resource.domain.LexileLevelHistory;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;
import com.garraro.resource.dto.GetLevelInfoResponse;
import com.garraro.resource.dto.LevelDto;
import com.garraro.resource.dto.LevelInfoDto;
import com.garraro.resource.dto.LexileEvaluationDto;
import com.garraro.resource.dto.LexileLevelHistoryDto;
import com.garraro.resource.dto.StartLexileEvaluationRequest;
import com.garraro.resource.dto.appdto.GetInitiativeInfoResponse;
import com.garraro.resource.dto.request.lexile.LexileEvalutionHandOverRequest;
import com.garraro.resource.dto.request.question.LexileAnswerResponse;
import com.garraro.resource.dto.request.question.LexileEvaHistoryDetailDto;
import com.garraro.resource.mapper.LevelMapper;
import com.garraro.resource.mapper.LexileLevelHistoryMapper;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.QuestionLexileRecordMapper;
import com.garraro.resource.mapper.UserMapMapper;
import com.garraro.resource.mapper.UserMissionMapper;
import com.garraro.resource.service.transactional.LexileEvaluationTService;
import com.garraro.resource.service.transactional.LexileLevelHistoryTService;
import com.garraro.resource.service.transactional.MapTService;
import com.garraro.resource.utils.LexileR2bScoreUtil;
import com.garraro.resource.utils.ResponseParamUtils;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.api.account.UserAccountService;
import com.garraro.user.dto.AccountDto;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.account.EventTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LexileLevelHistoryServiceImpl implements LexileLevelHistoryService {

	private static final Logger log = LogManager.getLogger(LexileLevelHistoryServiceImpl.class);
	
	@Autowired
	LexileR2bScoreUtil lexileScoreUtil;
	
	@Autowired
	LexileLevelHistoryMapper mapper;
	
	@Autowired
	LexileLevelHistoryTService lexileLevelHistoryTService;
	
	@Autowired
	QuestionLexileRecordMapper questionLexileRecordMapper;
	
	@Autowired
	LexileEvaluationTService lexileService;
	
	@Autowired
	LevelService levelService;
	
	@Autowired
	MapTService mapTService;

	@Autowired
    private UserAccountService userAccountService;
	
	@Autowired
	private UserMissionMapper userMissionMapper;
	
	@Autowired
	private UserMapMapper userMapMapper;
	
	@Autowired
    private UserInfoService userInfoService;
	
	@Autowired
    private MapMapper mapMapper;
	
    @Autowired
    private LevelMapper levelMapper;
    
    /**
     * Days a user must wait after a test ends before testing again; defaults to 60. With an end
     * date of the 1st and the default, the enable date is 60 days after the 1st.
     */
    @Value("${lexile.promotion.enableDays:60}")
    private Integer enableDays;


	/**
	 * Returns DATA_NOT_EXISTED when no displayable history exists. The record is copied into the
	 * DTO before the status check, so an expired UNDERWAY row is corrected in both the database
	 * and the returned DTO.
	 */
	@Override
	public ResponseParams<LexileLevelHistoryDto> latestLexileHistory(@RequestParam(value = "uid", required = true) String uid) {

		LexileLevelHistory history = mapper.findLatestHistoryForDisplay(uid);
		if (history == null)
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
		
		LexileLevelHistoryDto result = new LexileLevelHistoryDto();
		BeanUtils.copyProperties(history, result);

		//检查测评状态如果一个小时无响应而仍处于进行状态
		//则将测评状态释放为未完成状态
		checkLexileLevelHistoryStatus(result);
		
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);

	}

	/**
	 * create history data to capture user answers 
	 */
	@SuppressWarnings("rawtypes")
	@Transactional(rollbackFor = Exception.class)
	@Override
	@EnableValidate
	public ResponseParams<LexileLevelHistoryDto> createLexileHistory(
			@RequestBody StartLexileEvaluationRequest request) {
		
		log.info("createLexileHistory --- req :{}",request);
		LexileLevelHistoryDto historyDto = new LexileLevelHistoryDto();
		
		LexileLevelHistory history = null;
		LexileEvaluationDto evaluation = null;
		// A single timestamp is used for both startTime and createTime so the two always match.
		Date now = new Date();
		
		//领取的关卡  有可能购买了一些钻石 未消耗完毕    这里通过关卡 校验下如果有钻石未消耗，未使用 则在进行下一步操作
        evaluation = lexileService.selectDetailById(request.getCurrentEvaluationId());
        // An unknown evaluation id stops here, before anything is inserted or any stone check is
        // made.
        if (evaluation == null) {
        	log.error("Lexile evaluation [{}] not existed!", request.getCurrentEvaluationId());
            return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, null);
        }
        LevelEnum curLevel = LevelEnum.ofId(evaluation.getLevelId().intValue());
        if (evaluation.getStoneNum() > 0) {
            //如果需要购买钻石再领取关卡，则需要检验钻石是否已经使用
            String relationId = LexileUtil.formartStoneOrderRelationId(curLevel.getCode());
            ResponseParams<Boolean> checkRes = userAccountService.checkStoneHasConsumed(request.getUid(), EventTypeEnum.LEXILE_TEST, relationId);
            // The request is refused when the account call fails or reports that the stones were
            // not consumed, and the upstream code is passed back.
            if (!CommonRetCode.SUCCESS.equalTo(checkRes.getCode()) || !checkRes.getData()) {
            	return ResponseParams.build(checkRes.getCode(), "尚未解锁！");
            }
        }
        String levelCode = curLevel.getCode();
		// The new row starts with correctNum 0, an empty lexileLevel and promotion false, and
		// testNum set to the evaluation's question count. levelCode, originLevelCode and remark
		// all start as the current level code.
		history = LexileLevelHistory.builder().uid(request.getUid())
				.evaluationId(request.getCurrentEvaluationId().intValue())
				.age(request.getAge()).levelCode(levelCode).originLevelCode(levelCode)
				.testNum(evaluation.getQuestionDtoList().size()).correctNum(0)
				.status(LexileEvaluationStatusEnum.UNDERWAY.getCode()).lexileLevel("").promotion(Boolean.FALSE)
				.startTime(now).createTime(now).remark(levelCode)
				.build();
		// A failed insert returns SERVER_ERROR as a normal response rather than throwing, so the
		// rollbackFor rule does not apply on this path.
		int insertRows = mapper.insertSelective(history);
		if (insertRows < 1) {
			return ResponseParamUtils.build(CommonRetCode.SERVER_ERROR, null);
		}

		// Re-reads the user's latest row to get the generated id, which relies on
		// findLatestHistory returning the row just inserted.
		history = mapper.findLatestHistory(request.getUid());
		// Passes the new row's id together with the UNDERWAY and UNCOMPLETED codes to the
		// transactional service for this user.
		lexileLevelHistoryTService.updateUserLexileLevelHistoryStatus(history.getUid(), history.getId(), 
				LexileEvaluationStatusEnum.UNDERWAY.getCode(), LexileEvaluationStatusEnum.UNCOMPLETED.getCode());
				
		BeanUtils.copyProperties(history, historyDto);
		// Attaches the evaluation, including its question list, so the client can start answering
		// from this single response.
		historyDto.setEvaluation(evaluation);

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, historyDto);

	}

	/**
	 * to check lexile level history status, 
	 * if status is in underway & start time is 1 hour ago  
	 * set as not complete status
	 * 
	 * @param historyDto
	 */
	private void checkLexileLevelHistoryStatus(LexileLevelHistoryDto historyDto) {
		
		// Example: with a start at 10:00 and a check at 11:05, the deadline is 10:05 and the start
		// is before it, so the row becomes UNCOMPLETED. A check at 10:30 gives 09:30, which leaves
		// the row unchanged.
		Date deadLine = DateUtils.addHours(new Date(), -1);
		
		if(LexileEvaluationStatusEnum.UNDERWAY.equalTo(historyDto.getStatus()) && historyDto.getStartTime().before(deadLine) ) {
			// Only id and status are set, so the selective update writes just the status column.
			LexileLevelHistory his = 
					LexileLevelHistory.builder()
					.id(historyDto.getId())
					.status(LexileEvaluationStatusEnum.UNCOMPLETED.getCode())
					.build();
			int affectRow = mapper.updateByPrimaryKeySelective(his);
			// The DTO is changed only when a row was actually updated, so it never shows a status
			// the database does not hold.
			if(affectRow > 0) historyDto.setStatus(LexileEvaluationStatusEnum.UNCOMPLETED.getCode());
		}
	}

	/**
	 * Grading is delegated to the transactional service. A business exception returns its own code
	 * and message, and any other exception returns SERVER_ERROR with null data. No exception
	 * reaches the caller.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	@EnableValidate
	public ResponseParams<LexileAnswerResponse> handover(@RequestBody LexileEvalutionHandOverRequest request) {

		ResponseParams<LexileAnswerResponse> respResult = null;
		
		try {
			LexileAnswerResponse result = null;
			result = lexileLevelHistoryTService.handover(request);
			respResult = ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
		} catch(EllaEnglishException e) {
			respResult = new ResponseParams(e.getCode(), e.getMessage());
			log.error("Lexile evaluation user handover biz error [{}]", e.getMessage());
			e.printStackTrace();
		} catch(Exception e) {
			respResult = ResponseParamUtils.build(CommonRetCode.SERVER_ERROR, null);	
			log.error("Lexile evaluation user handover sys error [{}]", e.getMessage());
			e.printStackTrace();
		}
		
		return respResult; 
	}

	/**
	 * Returns SUCCESS with the mapper's rows as they are, even when the list is empty.
	 */
	@Override
	public ResponseParams<List<Map<String, Object>>> wrongAnswerMissonInfoByHistoryId(@RequestParam(value = "historyId", required = true) int historyId) {
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, mapper.selectWrongAnswerMissionInfoByHistoryId(historyId));
	}

    /**
     * With no history the user may test at once and both dates read "-". Otherwise the enable date
     * is the last end time plus enableDays.
     */
    public ResponseParams<GetInitiativeInfoResponse> getInitiativeInfo(@RequestParam String uid){
        LexileLevelHistory history = mapper.findLatestHistoryForDisplay(uid);
        GetInitiativeInfoResponse response = new GetInitiativeInfoResponse();
        if(history == null){
            response.setLastTestTime("-");
            response.setEnableTime("-");
            response.setIsEnable(true);
        }else {
        	Date lastTime = history.getEndTime();
        	Date enableTime = DateUtil.plusDay(enableDays, lastTime);
            response.setLastTestTime(DateUtil.dateToString(history.getEndTime(), DateUtil.DEFAULT_DATE_FORMAT));
            response.setEnableTime(DateUtil.dateToString(enableTime, DateUtil.DEFAULT_DATE_FORMAT));
            response.setIsEnable(judgeEnableTest(uid, lastTime, enableTime));
        }
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, response);
    }

    /**
     * If the user lookup fails, levelCode stays null, so no level is marked enabled and the user's
     * lexile and level code stay unset.
     */
    public ResponseParams<GetLevelInfoResponse> getLevelInfo(@RequestParam String uid) {
        GetLevelInfoResponse response = new GetLevelInfoResponse();
        ResponseParams<UserInfoDto> responseParams = userInfoService.selectUserByUid(uid);
        String levelCode = null;
        if (responseParams != null && CommonRetCode.SUCCESS.getCode().equals(responseParams.getCode())) {
            UserInfoDto userInfoDto = responseParams.getData();
            levelCode = levelService.transferLexileLevel(userInfoDto.getLexileLevel());
            response.setLevelLexile(userInfoDto.getLexileLevel());
            response.setLevelCode(levelCode);
        }
        response.setLevelInfoDto(getAllLevelInfo(levelCode));
        return ResponseParamUtils.build(CommonRetCode.SUCCESS, response);
    }
	
	/**
	 * Returns SUCCESS even when the user has no history and the data is null.
	 */
	@Override
	public ResponseParams<LexileLevelHistory> getHistoryInfo(@RequestParam("uid") String uid) {
	    LexileLevelHistory history = mapper.selectMaxScoreHistoryByUid(uid);
	    return ResponseParamUtils.build(CommonRetCode.SUCCESS, history);
	}


    /**
     * Level code "0" is dropped. Negative bounds are shown with a BR prefix, for example -200
     * becomes "BR200L" and 400 becomes "400L". Only the level equal to levelCode is flagged
     * enabled, and a null levelCode flags none.
     */
    private List<LevelInfoDto> getAllLevelInfo(String levelCode) {
        List<LevelInfoDto> result = new ArrayList<>();
        List<Level> levels = levelMapper.listAllEnableLevels();
        levels = levels.stream().filter(level -> !"0".equals(level.getLevelCode())).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(levels)) {
        	String finalLevelCode = levelCode;
            levels.forEach(l -> {
                LevelInfoDto ld = new LevelInfoDto();
                if (l.getReadStartIndex()!= null && l.getReadStartIndex() < 0) {
                	ld.setReadStartIndex("BR" + l.getReadStartIndex() * -1 + "L");
                } else ld.setReadStartIndex(String.valueOf(l.getReadStartIndex()) + "L");
                if (l.getReadEndIndex() != null && l.getReadEndIndex() < 0) {
                	ld.setReadEndIndex("BR" + l.getReadEndIndex() * -1 + "L");
                } else ld.setReadEndIndex(String.valueOf(l.getReadEndIndex()) + "L");
                ld.setLevelAbilityDesc(l.getLevelAbilityDesc());
                if (l.getLevelCode().equals(finalLevelCode)) ld.setEnable(true);
                ld.setLevel("level" + l.getLevelCode());
                result.add(ld);
            });
        }
        return result;
    }

	/**
	 * The result depends only on enableTime: true once now is at or past it. For example, an
	 * enableTime one second in the past gives a negative difference and true.
	 */
	private boolean judgeEnableTest(String uid, Date lastTime, Date enableTime) {
		Date now = new Date();
        long abs = enableTime.getTime() - now.getTime();
        return abs <= 0;
		
	}
	
	/**
	 * Rejects a record that belongs to another uid with PARAM_ERROR. Otherwise it builds the
	 * detail, then adds the stone balance, the overflow flag, every level's range and the retest
	 * window.
	 */
	@Override
	public ResponseParams<LexileEvaHistoryDetailDto> historyDetail(
			@RequestParam(value = "historyId", required = true)Integer historyId,
			@RequestParam(value = "uid", required = true)String uid) {
		LexileEvaHistoryDetailDto result = null;
		LexileLevelHistory history = mapper.selectByPrimaryKey(historyId);
		if(Objects.isNull(history)) {
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, result);
		}
		if(!Objects.equals(history.getUid(), uid)) {
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, result);
		}
		
		result = handleHistoryDetail(history);
		
		ResponseParams<AccountDto> responseParams = userInfoService.getUserAccountInfo(uid);
        // The stone balance is filled in only when the account lookup succeeds and is otherwise
        // left unset.
        if (responseParams != null && CommonRetCode.isSuccess(responseParams.getCode())) {
        	result.setStoneNum(responseParams.getData().getStoneNum());
        }
		
		String maxLevelCode = mapMapper.selectMaxLevelCode();
		// Codes are compared by length first and then by characters, so numeric strings order as
		// numbers: "10" is above "9" because it is longer, and "12" is above "11" by comparison.
		if (history.getLevelCode().length() > maxLevelCode.length()
				|| (history.getLevelCode().length() == maxLevelCode.length() && history.getLevelCode().compareTo(maxLevelCode) > 0)) {
			result.setLevelOverFlow(true);   //当前等级超过所有已开放关卡
		}
		// Passing null means no level is flagged enabled in this list.
		result.setLevelAllInfo(getAllLevelInfo(null));
		
		
		
		Date lastTime = history.getEndTime();
    	Date enableTime = DateUtil.plusDay(enableDays, lastTime);
        result.setLastTestTime(DateUtil.dateToString(history.getEndTime(), DateUtil.DEFAULT_DATE_FORMAT));
        result.setEnableTime(DateUtil.dateToString(enableTime, DateUtil.DEFAULT_DATE_FORMAT));
        result.setIsEnable(judgeEnableTest(uid, lastTime, enableTime));
		
		
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}
	
	
	/**
	 * Picks the best-scoring record for the given level code. Unlike historyDetail, it omits the
	 * stone balance and bases the retest window on the user's latest test.
	 */
	@Override
	public ResponseParams<LexileEvaHistoryDetailDto> maxScoreHistoryDetailByLevelCode(
			@RequestParam(value = "levelCode", required = true) String levelCode,
			@RequestParam(value = "uid", required = true) String uid) {
		LexileEvaHistoryDetailDto result = null;
		LexileLevelHistory history = mapper.selectMaxScoreHistoryByLevelcodeAndUid(uid, levelCode);
		if(Objects.isNull(history)) {
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, result);
		}
		
		if(!Objects.equals(history.getUid(), uid)) {
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, result);
		}
		
		result = handleHistoryDetail(history);
		String maxLevelCode = mapMapper.selectMaxLevelCode();
		if (history.getLevelCode().length() > maxLevelCode.length()
				|| (history.getLevelCode().length() == maxLevelCode.length() && history.getLevelCode().compareTo(maxLevelCode) > 0)) {
			result.setLevelOverFlow(true);   //当前等级超过所有已开放关卡
		}
		result.setLevelAllInfo(getAllLevelInfo(null));

		//以最近一次测评的结束时间为准
		Date lastTime = history.getEndTime();
		// The window follows the most recent displayable test when one exists, falling back to
		// this record's own end time.
		LexileLevelHistory latestHistory = mapper.findLatestHistoryForDisplay(uid);
		if (latestHistory != null) {
			lastTime = latestHistory.getEndTime();
		}
    	Date enableTime = DateUtil.plusDay(enableDays, lastTime);
        result.setLastTestTime(DateUtil.dateToString(lastTime, DateUtil.DEFAULT_DATE_FORMAT));
        result.setEnableTime(DateUtil.dateToString(enableTime, DateUtil.DEFAULT_DATE_FORMAT));
        result.setIsEnable(judgeEnableTest(uid, lastTime, enableTime));
		
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}
	
	/**
	 * 处理历史数据
	 * 
	 * @param history
	 * @return
	 */
	private LexileEvaHistoryDetailDto handleHistoryDetail(LexileLevelHistory history) {
		LexileLevelHistoryDto hd = null;
		LevelDto levelDto = null;
		LexileEvaHistoryDetailDto result = new LexileEvaHistoryDetailDto();
		
		
		//历史详情信息处理  start
		hd = new LexileLevelHistoryDto();
		BeanUtils.copyProperties(history, hd);
		
		ResponseParams<LevelDto> lsRes = levelService.getLevelByCode(history.getLevelCode());
		if (CommonRetCode.isSuccess(lsRes.getCode())) {
			levelDto = lsRes.getData();
		}
		
		String uid = history.getUid();
		List<Map<String , Object>> missionInfo = mapper.selectWrongAnswerMissionInfoByHistoryId(history.getId());
		
		if (missionInfo != null) {
			missionInfo.forEach(item -> {
				String mapCode = (String) item.get("mapCode");
				UserMap userMap = userMapMapper.selectByUidAndMapCode(uid, mapCode);
				if (userMap!= null) {
					item.put("mapId", userMap.getId());
				}
				
				String missionCode = (String) item.get("missionCode");
				UserMission userMission = userMissionMapper.selectByUidAndMissionCode(uid, missionCode);
				if(userMission != null) {
					item.put("missionId", userMission.getId());
				}
			});
		}
		Long mapId = mapTService.getFirstMapIdByLevelCode(history.getUid(), history.getLevelCode());
		
		result.setHistory(hd);  
		result.setPromotion(hd.getPromotion());
		result.setLevelInfo(levelDto);
		result.setMissionInfo(missionInfo);
		result.setMapId(Objects.toString(mapId, null));
		return result;	
	}

	/**
	 * Returns a record only when the best-scoring one for the origin level is COMPLETED and
	 * promoted. Every other case, including no record, returns DATA_NOT_EXISTED.
	 */
	@Override
	public ResponseParams<LexileLevelHistoryDto> maxScoreHistoryByOriginLevelCode(
			@RequestParam(value = "levelCode", required = true) String levelCode,
			@RequestParam(value = "uid", required = true) String uid) {
		LexileLevelHistoryDto result = null;
		LexileLevelHistory history = mapper.selectMaxScoreHistoryByOriginLevelcodeAndUid(uid, levelCode);
		if(Objects.isNull(history) || !LexileEvaluationStatusEnum.COMPLETED.getCode().equals(history.getStatus()) || !history.getPromotion()) {
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, result);
		}
		
		result = new LexileLevelHistoryDto();
		BeanUtils.copyProperties(history, result);
		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

	@Override
	public ResponseParams<LexileEvaHistoryDetailDto> maxScoreHistoryDetailByOriginLevelCode(
			@RequestParam(value = "levelCode", required = true) String levelCode,
			@RequestParam(value = "uid", required = true) String uid) {
		LexileEvaHistoryDetailDto result = null;
		LexileLevelHistory history = mapper.selectMaxScoreHistoryByOriginLevelcodeAndUid(uid, levelCode);
		if(Objects.isNull(history)) {
			return ResponseParamUtils.build(CommonRetCode.DATA_NOT_EXISTED, result);
		}

		if(!Objects.equals(history.getUid(), uid)) {
			return ResponseParamUtils.build(CommonRetCode.PARAM_ERROR, result);
		}

		result = handleHistoryDetail(history);

		// The window here uses this record's own end time, not the user's latest test.
		Date lastTime = history.getEndTime();
    	Date enableTime = DateUtil.plusDay(enableDays, lastTime);
        result.setLastTestTime(DateUtil.dateToString(history.getEndTime(), DateUtil.DEFAULT_DATE_FORMAT));
        result.setEnableTime(DateUtil.dateToString(enableTime, DateUtil.DEFAULT_DATE_FORMAT));
        result.setIsEnable(judgeEnableTest(uid, lastTime, enableTime));

		return ResponseParamUtils.build(CommonRetCode.SUCCESS, result);
	}

}
