/*
 * Stores users' answers to mission questions through single and batch inserts, a batch update,
 * lists by a sample record, a single record per uid and mission code, and a count of correct
 * answers.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.QuestionRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface QuestionRecordMapper {

    int deleteByPrimaryKey(Long id);

    int insert(QuestionRecord record);

    int insertSelective(QuestionRecord record);

    QuestionRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(QuestionRecord record);

    int updateByPrimaryKey(QuestionRecord record);

    List<QuestionRecord> selectList(QuestionRecord questionRecord);

    /**
     * The two batch methods bind their lists under different names, questionRecordList and
     * recordList, and each statement reads only its own name.
     */
    int insertBatch(@Param("questionRecordList") List<QuestionRecord> questionRecordList);

    int updateBatch(@Param("recordList") List<QuestionRecord> recordList);

    /**
     * Binds missionCode, so callers pass a mission code string.
     */
    QuestionRecord selectByUidAndMissionId(@Param("uid") String uid, @Param("missionCode") String missionCode);

    /**
     * 查询用户答对的题目数量
     * @param uid
     * @param missionCode
     * @param examId
     * @param status
     * @return
     */
    Integer selectCorrectNum(@Param("uid") String uid, @Param("missionCode") String missionCode,
        @Param("examId") Integer examId,@Param("examType") String status);
}
