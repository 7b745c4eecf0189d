/*
 * Declares a Spring Cloud Feign client through which other services call the resource service's
 * Lexile evaluation endpoints. Spring builds the implementation at startup, and each call becomes
 * an HTTP request to the mapped path. An evaluation takes two calls: createLexileHistory opens a
 * record, then handover submits the answers and returns the scored result. The other methods read
 * evaluation records back by user id, history id or level code, and getInitiativeInfo reports
 * whether and when the user may evaluate again. Every method returns its payload inside
 * ResponseParams.
 */
package com.garraro.resource.api;

import com.garraro.frame.common.response.ResponseParams;
import com.garraro.resource.domain.LexileLevelHistory;
import com.garraro.resource.dto.GetLevelInfoResponse;
import com.garraro.resource.dto.LexileLevelHistoryDto;
import com.garraro.resource.dto.StartLexileEvaluationRequest;
import com.garraro.resource.dto.appdto.GetInitiativeInfoResponse;
import com.garraro.resource.dto.request.lexile.LexileEvalutionHandOverRequest;
import com.garraro.resource.dto.request.question.LexileAnswerResponse;
import com.garraro.resource.dto.request.question.LexileEvaHistoryDetailDto;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("en-resource-service")
public interface LexileLevelHistoryService {
    /**
     * 用户最近一次蓝思测评记录
     */
    @RequestMapping(value = "/v1/lexileHistory/latestLexileHistory", method = RequestMethod.GET)
    public ResponseParams<LexileLevelHistoryDto> latestLexileHistory(@RequestParam("uid") String uid);

    /**
     * 开始测评,创建测评记录
     */
    @RequestMapping(value = "/v1/lexileHistory/createLexileHistory", method = RequestMethod.POST)
    public ResponseParams<LexileLevelHistoryDto> createLexileHistory(@RequestBody StartLexileEvaluationRequest request);

    /**
     * 交卷
     */
    @RequestMapping(value = "/v1/lexileHistory/handover", method = RequestMethod.POST)
    public ResponseParams<LexileAnswerResponse> handover(@RequestBody LexileEvalutionHandOverRequest request);

    /**
     * 测评错题对应的关卡信息
     */
    @RequestMapping(value = "/v1/lexileHistory/wrongAnswerMissonInfoByHistoryId", method = RequestMethod.GET)
    public ResponseParams<List<Map<String, Object>>> wrongAnswerMissonInfoByHistoryId(@RequestParam("historyId") int historyId);

    /**
     * 主动测评信息：上次测评时间、下次可测时间、是否可测
     */
    @RequestMapping(value = "/v1/lexileHistory/getInitiativeInfo", method = RequestMethod.GET)
    public ResponseParams<GetInitiativeInfoResponse> getInitiativeInfo(@RequestParam("uid") String uid);

    /**
     * 用户等级信息
     */
    @RequestMapping(value = "/v1/lexileHistory/getLevelInfo", method = RequestMethod.GET)
    public ResponseParams<GetLevelInfoResponse> getLevelInfo(@RequestParam("uid") String uid);

    /**
     * 用户最高分测评记录
     */
    @RequestMapping(value = "/v1/lexileHistory/getHistoryInfo", method = RequestMethod.GET)
    public ResponseParams<LexileLevelHistory> getHistoryInfo(@RequestParam("uid") String uid);

    /**
     * 测评记录详情
     */
    @RequestMapping(value = "/v1/lexileHistory/historyDetail", method = RequestMethod.GET)
    public ResponseParams<LexileEvaHistoryDetailDto> historyDetail(@RequestParam("historyId") Integer historyId,
            @RequestParam("uid") String uid);

    /**
     * 某等级最高分测评记录详情
     */
    @RequestMapping(value = "/v1/lexileHistory/maxScoreHistoryDetailByLevelCode", method = RequestMethod.GET)
    public ResponseParams<LexileEvaHistoryDetailDto> maxScoreHistoryDetailByLevelCode(@RequestParam("levelCode") String levelCode,
            @RequestParam("uid") String uid);

    /**
     * 按原等级查询已完成且晋级的最高分测评记录
     */
    @RequestMapping(value = "/v1/lexileHistory/maxScoreHistoryByOriginLevelCode", method = RequestMethod.GET)
    public ResponseParams<LexileLevelHistoryDto> maxScoreHistoryByOriginLevelCode(@RequestParam("levelCode") String levelCode,
            @RequestParam("uid") String uid);

    /**
     * 按原等级查询最高分测评记录详情
     */
    @RequestMapping(value = "/v1/lexileHistory/maxScoreHistoryDetailByOriginLevelCode", method = RequestMethod.GET)
    public ResponseParams<LexileEvaHistoryDetailDto> maxScoreHistoryDetailByOriginLevelCode(@RequestParam("levelCode") String levelCode,
            @RequestParam("uid") String uid);
}
