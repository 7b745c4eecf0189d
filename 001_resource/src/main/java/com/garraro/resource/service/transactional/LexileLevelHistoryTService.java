package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.request.lexile.LexileEvalutionHandOverRequest;
import com.garraro.resource.dto.request.question.LexileAnswerResponse;

public interface LexileLevelHistoryTService {
    /**
     * status is a plain String, so callers must pass the exact values the history rows use.
     */
    void updateUserLexileLevelHistoryStatus(String uid, Integer lexileEvaluationId, String levelCode, String status);

    LexileAnswerResponse handover(LexileEvalutionHandOverRequest request);

    /**
     * The four numbers are primitive ints and can never be null.
     */
    void JiaDe(String uid, String levelCode, int evaluationId, int age,int ability, int sem);
}
