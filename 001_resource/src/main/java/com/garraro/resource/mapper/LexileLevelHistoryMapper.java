/*
 * Reads and updates users' Lexile level history records, which are keyed by Integer id and looked
 * up mostly by uid. Besides plain row access, it finds a user's latest record or highest-scoring
 * record, optionally narrowed by level code, and changes the status of a user's records in bulk.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.LexileLevelHistory;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface LexileLevelHistoryMapper {

    int deleteByPrimaryKey(Integer id);

    int insert(LexileLevelHistory record);

    int insertSelective(LexileLevelHistory record);

    LexileLevelHistory selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(LexileLevelHistory record);

    int updateByPrimaryKey(LexileLevelHistory record);

    LexileLevelHistory findLatestHistory(String uid);

    int updateUserHistoryStatus(@Param("uid")  String uid,
                                @Param("exceptId") Integer exceptId,
                                @Param("originStatusCode")    String originStatusCode,
                                @Param("statusCode") String statusCode);

    List<java.util.Map<String,Object>> selectWrongAnswerMissionInfoByHistoryId(@Param("id")  Integer id);

    LexileLevelHistory selectMaxScoreHistoryByLevelcodeAndUid(@Param("uid") String uid,
                                                              @Param("levelCode") String levelCode);

    LexileLevelHistory selectMaxScoreHistoryByOriginLevelcodeAndUid
                                                (@Param("uid") String uid,
                                                 @Param("levelCode") String levelCode);

    LexileLevelHistory findLatestHistoryForDisplay(String uid);

    /**
     * The Java parameter id is exposed to the statement as evaluationId.
     */
    LexileLevelHistory findByUidAndEvaluationId(@Param("uid") String uid, @Param("evaluationId") Integer id);

    int UpdateEvaluationTime(@Param("uid") String uid);

    LexileLevelHistory selectMaxScoreHistoryByUid(String uid);
}
