package com.garraro.resource.utils;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.domain.Level;
import com.garraro.resource.dto.lexile.LexileR2bScoreRequest;
import com.garraro.resource.dto.lexile.LexileR2bScoreResponse;
import com.garraro.resource.mapper.LevelMapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Lexile scoring of an evaluation: by the Lexile R2b service, or locally for a promotion test.
 */
@Component
public class LexileR2bScoreUtil {
    private static final Logger log = LogManager.getLogger(LexileR2bScoreUtil.class);

    /** questions of a promotion test */
    private static final int PROMOTION_QUESTIONS = 10;

    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${lexile.r2b.url:}")
    private String r2bUrl;

    @Autowired
    private LevelMapper levelMapper;

    /** The R2b service's result, or null when it can't be reached or answers without one. */
    public LexileR2bScoreResponse.Result score(LexileR2bScoreRequest request) {
        try {
            LexileR2bScoreResponse response = restTemplate.postForObject(r2bUrl, request, LexileR2bScoreResponse.class);
            return response == null ? null : response.getResult();
        } catch (Exception e) {
            log.error("Lexile R2b request {} failed", JSONObject.toJSONString(request), e);
            return null;
        }
    }

    /**
     * Scores a promotion test of the level without the service: the correct answers out of
     * PROMOTION_QUESTIONS place the reader evenly across the level's reading range, all correct
     * on the first measure above it. No standard error is estimated (sigma_new stays null).
     */
    public LexileR2bScoreResponse.Result scoreLocal(String levelCode, int score) {
        Level level = levelMapper.selectReadRange(levelCode);
        int start = level.getReadStartIndex();
        int width = level.getReadEndIndex() + 1 - start;
        LexileR2bScoreResponse.Result result = new LexileR2bScoreResponse.Result();
        result.setB_new(start + width * Math.min(score, PROMOTION_QUESTIONS) / PROMOTION_QUESTIONS);
        return result;
    }
}
