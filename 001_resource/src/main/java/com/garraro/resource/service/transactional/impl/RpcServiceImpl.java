/*
 * Wraps calls to remote user, account, goods and word-follow services, turning their response
 * codes into plain values, and keeps a local user-word row in step with each follow record. User
 * lookups return null on a blank uid, a failed code or empty data; stone changes return false on a
 * failed code; the goods lookup falls back to an empty DTO. doFollowRecord runs asynchronously.
 * For each answer that matches a voice option, it fills one shared request and passes it to
 * saveFollowRecordNew, which updates the local word before forwarding to the remote service.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.api.GoodsService;
import com.garraro.order.dto.goods.GetGoodsDetailByItemCodeAndTypeRequest;
import com.garraro.order.dto.goods.SummaryGoodsPriceDto;
import com.garraro.resource.config.HeadParamUtil;
import com.garraro.resource.constants.DataConstants;
import com.garraro.resource.domain.CourseQuestionOption;
import com.garraro.resource.domain.UserCourse;
import com.garraro.resource.domain.UserWord;
import com.garraro.resource.mapper.UserWordMapper;
import com.garraro.resource.service.transactional.RpcService;
import com.garraro.resource.wrapper.UserCourseWrapper;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.api.account.UserAccountService;
import com.garraro.user.api.learn.UserWordFollowService;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.account.EventTypeEnum;
import com.garraro.user.dto.account.ModifyUserStoneRequest;
import com.garraro.user.dto.account.MoneyChangeTypeEnum;
import com.garraro.user.dto.learn.SaveFollowRecordRequest;
import com.garraro.user.dto.request.userinfo.FindUserByIdRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RpcServiceImpl implements RpcService {

    private static final Logger log = LoggerFactory.getLogger(RpcServiceImpl.class);

    @Autowired
    private UserInfoService userInfoService;

    @Autowired
    private UserAccountService userAccountService;

    @Autowired
    private GoodsService goodsService;

    @Autowired
    private UserWordFollowService userWordFollowService;

    @Autowired
    private UserWordMapper userWordMapper;

    @Override
    public UserInfoDto getUserInfoById(String uid) {
        if (StringUtils.isBlank(uid)) return null;
        UserInfoDto userInfoDto = null;
        // isIos is 1 when the client-type header equals ios in any case and 0 otherwise, and it is
        // sent along with the uid.
        Integer isIos = StringUtils.equalsIgnoreCase("ios", HeadParamUtil.getClientType()) ? 1 : 0;
        ResponseParams<UserInfoDto> userInfoResponse = userInfoService.getUserInfoById(new FindUserByIdRequest(uid, isIos));
        if (CommonRetCode.SUCCESS.getCode().equals(userInfoResponse.getCode())) {
            // A success whose data or data id is null still counts as no user; any non-success
            // code also yields null.
            if (null == userInfoResponse.getData() || null == userInfoResponse.getData().getId()) return null;
            userInfoDto = userInfoResponse.getData();
        }
        return userInfoDto;
    }

    @Override
    public UserInfoDto selectUserByUid(String uid) {
        if (StringUtils.isBlank(uid)) return null;
        UserInfoDto userInfoDto = null;
        ResponseParams<UserInfoDto> userInfoResponse = userInfoService.selectUserByUid(uid);
        if (CommonRetCode.SUCCESS.getCode().equals(userInfoResponse.getCode())) {
            if (null == userInfoResponse.getData() || null == userInfoResponse.getData().getId()) return null;
            userInfoDto = userInfoResponse.getData();
        }
        return userInfoDto;
    }

    @Override
    public Boolean addUserStoneNum(String uid, Long relationId, Integer stoneNum) {
        log.info("addUserStoneNum param {}--{}--{}:", uid, relationId, stoneNum);
        ModifyUserStoneRequest param = new ModifyUserStoneRequest();
        param.setUid(uid);
        // relationId must be non-null, since it is turned into a string for the request and for
        // the description.
        param.setRelationId(relationId.toString());
        param.setTimex(System.currentTimeMillis());
        param.setStoneNum(stoneNum);
        param.setDescription("add from mission " + relationId);
        // Adds stones as a PASS_MISSION event. minusUserStoneNum below sends the same request with
        // MINUS and CHANGE.
        param.setOpperType(MoneyChangeTypeEnum.ADD);
        param.setEventType(EventTypeEnum.PASS_MISSION);
        ResponseParams<Boolean> result = userAccountService.modifyUserStone(param);
        log.info("addUserStoneNum result {}--{}:", result.getCode(), result.getMessage());
        // On success this returns the remote data, which may itself be false or null; any other
        // code returns false.
        if (CommonRetCode.SUCCESS.getCode().equals(result.getCode())) {
            return result.getData();
        }
        return false;
    }

    @Override
    public Boolean minusUserStoneNum(String uid, Long relationId, Integer stoneNum) {
        log.info("minusUserStoneNum param {}--{}--{}:", uid, relationId, stoneNum);
        ModifyUserStoneRequest param = new ModifyUserStoneRequest();
        param.setUid(uid);
        param.setRelationId(relationId.toString());
        param.setTimex(System.currentTimeMillis());
        param.setStoneNum(stoneNum);
        param.setDescription("change stone num " + relationId);
        param.setOpperType(MoneyChangeTypeEnum.MINUS);
        param.setEventType(EventTypeEnum.CHANGE);
        ResponseParams<Boolean> result = userAccountService.modifyUserStone(param);
        log.info("minusUserStoneNum result {}--{}:", result.getCode(), result.getMessage());
        if (CommonRetCode.SUCCESS.getCode().equals(result.getCode())) {
            return result.getData();
        }
        return false;
    }

    @Override
    public SummaryGoodsPriceDto getGoodsInfoByItemCodeAndType(String itemCode, String goodType) {
        SummaryGoodsPriceDto result = null;
        GetGoodsDetailByItemCodeAndTypeRequest param = new GetGoodsDetailByItemCodeAndTypeRequest();
        param.setGoodsType(goodType);
        param.setItemCode(itemCode);
        ResponseParams<SummaryGoodsPriceDto> goodInfo = goodsService.getSummrayGoodsByItemCodeAndType(param);
        if (CommonRetCode.SUCCESS.getCode().equals(goodInfo.getCode())) {
            result = goodInfo.getData();
        }
        // Never returns null. A failed code or empty data gives an empty SummaryGoodsPriceDto, so
        // callers must check its fields instead.
        return null == result ? new SummaryGoodsPriceDto() : result;
    }

    @Override
    public Map<String, Integer> countUserFollowRecord(String uid, String mapCode, String missionCode, Integer learnTime) {
        // Passed straight through, with no response-code check.
        return userWordFollowService.countUserFollowRecord(uid, mapCode, missionCode, learnTime);
    }

    @Override
    public Boolean saveFollowRecordNew(SaveFollowRecordRequest request) {
        //根据分数设置该单词是否会和了
        Integer isKnow = 3;
        // isKnow is 3 by default and becomes 0 when the score is under DataConstants.LIMIT_SCORE.
        if (request.getDetailScore() < DataConstants.LIMIT_SCORE) {
            isKnow = 0;
        }
        UserWord userWord = userWordMapper.selectByUidAndWord(request.getUid(), request.getContent());
        // The first follow of this word by this uid inserts a new row with the score, the voice
        // url and the isKnow from above.
        if (userWord == null) {
            userWord = UserWord.builder()
                    .uid(request.getUid())
                    .word(request.getContent())
                    .isFollow(1)
                    .followTime(new Date())
                    .isKnow(isKnow)
                    .voiceUrl(request.getVoiceUrl())
                    .followScore(request.getDetailScore())
                    .build();
            userWordMapper.insertSelective(userWord);
        } else {
            // A stored isKnow of 1 is kept; any other stored value is replaced, so a stored 3
            // becomes 0 after a score under the limit.
            if (userWord.getIsKnow().intValue() != 1) {
                userWord.setIsKnow(isKnow);
            }
            // Rebuilds the row with only id and the follow fields, so the selective update leaves
            // uid and word untouched.
            userWord = UserWord.builder()
                    .id(userWord.getId())
                    .isFollow(1)
                    .followTime(new Date())
                    .isKnow(userWord.getIsKnow())
                    .voiceUrl(request.getVoiceUrl())
                    .followScore(request.getDetailScore())
                    .build();
            userWordMapper.updateByPrimaryKeySelective(userWord);
        }
        // The local row is written before the remote call, and the method returns the remote
        // service's answer.
        return userWordFollowService.saveFollowRecordNew(request);
    }

    /**
     * When called through the bean's proxy, Spring runs this on another thread, so callers get no
     * result and its exceptions do not reach them.
     */
    @Override
    @Async
    public void doFollowRecord(UserCourseWrapper userCourseWrapper, String uid, UserCourse userCourse) {
        // One request object is reused for every answer. uid and the course codes are set once,
        // while content, type and score are overwritten for each matching answer before each save.
        SaveFollowRecordRequest request = new SaveFollowRecordRequest();
        request.setUid(uid);
        request.setMapCode(userCourse.getMapCode());
        request.setLevelCode(userCourse.getLevelCode());
        request.setMissionCode(userCourse.getMissionCode());
        request.setCourseCode(userCourse.getCourseCode());
        userCourseWrapper.getCourseQuestionAnswerList().forEach(a -> {
            // Matches options that have the answer's optionId and whose type is voice, ignoring
            // case. Answers with no such option are skipped, and only the first match is used.
            List<CourseQuestionOption> options = userCourseWrapper.getCourseQuestionOptionList().stream().filter(o -> o.getOptionId().equals(a.getOptionId()) && "voice".equalsIgnoreCase(o.getOptionType())).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(options)) {
                request.setContent(options.get(0).getContent());
                // An oralType of 1 means SENTENCE; any other value, including null, means WORD.
                request.setContentType(Integer.valueOf(1).equals(options.get(0).getOralType()) ? "SENTENCE" : "WORD");
                request.setDetailScore(a.getScore().floatValue());
                log.info("doFollowRecord uid-{}, missionCode--{}, content-{}", uid, userCourse.getMissionCode(), options.get(0).getContent());
                // Called directly on this object, so it runs on the same async thread for each
                // answer, in list order.
                saveFollowRecordNew(request);
            }
        });
    }

}
