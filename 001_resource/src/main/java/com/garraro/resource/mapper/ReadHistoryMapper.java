/*
 * Tracks reading history rows through id-based and criteria-object access, plus a query per user
 * and picture book code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ReadHistory;
import com.garraro.resource.domain.ReadHistoryExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReadHistoryMapper {
    int countByExample(ReadHistoryExample example);

    int deleteByExample(ReadHistoryExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(ReadHistory record);

    int insertSelective(ReadHistory record);

    List<ReadHistory> selectByExample(ReadHistoryExample example);

    ReadHistory selectByPrimaryKey(Integer id);

    /**
     * Two-parameter updates bind the new values as record and the conditions as example.
     */
    int updateByExampleSelective(@Param("record") ReadHistory record, @Param("example") ReadHistoryExample example);

    int updateByExample(@Param("record") ReadHistory record, @Param("example") ReadHistoryExample example);

    int updateByPrimaryKeySelective(ReadHistory record);

    int updateByPrimaryKey(ReadHistory record);

    /**
     * Returns a list, so an empty list rather than null signals that no history matched.
     */
    List<ReadHistory> getReviewPermissions(@Param("uid") String uid, @Param("picBookCode") String picBookCode);
}
