package com.garraro.resource.service.transactional;

import com.garraro.resource.dto.request.lexile.LexileEvalutionHandOverRequest;
import com.garraro.resource.dto.request.question.LexileAnswerResponse;

public interface LexileLevelHistoryTService {
    /**
     * originStatusCode and statusCode are plain Strings, so callers must pass the exact values the history rows use.
     */
    void updateUserLexileLevelHistoryStatus(String uid, Integer exceptId, String originStatusCode, String statusCode);

    LexileAnswerResponse handover(LexileEvalutionHandOverRequest request);

    /**
     * The four numbers are primitive ints and can never be null.
     */
    void JiaDe(String uid, String levelCode, int evaluationId, int age,int ability, int sem);
}
