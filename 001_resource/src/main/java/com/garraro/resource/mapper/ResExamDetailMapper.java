/*
 * Manages the question rows of an exam. It supports CRUD by id, batch insert, listing by exam id,
 * property edits addressed by exam and detail id, deletion through a request object, and lookup
 * and update of a question's order within an exam. Score, knowledge level and knowledge mission
 * are passed as strings keyed by both exam and detail id.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResExamDetail;
import com.garraro.resource.dto.ResExamDetailDto;
import com.garraro.resource.dto.request.exam.DeleteResExamDetailRequest;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResExamDetailMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ResExamDetail record);

    int insertSelective(ResExamDetail record);

    ResExamDetail selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ResExamDetail record);

    int updateByPrimaryKey(ResExamDetail record);

    /**
     * The exam id reaches the statement as examId, and rows come back as ResExamDetailDto rather
     * than the domain type.
     */
    List<ResExamDetailDto> selectDetailsById(@Param("examId") Long examId);

    /**
     * 批量保存的factory
     * @param records
     * @return
     */
    int batchInsert(List<ResExamDetail> records);

    /**
     * 根据id编辑对应的内容
     * @param examId
     * @param detailId
     * @param questionScore
     * @param knowledgeLevel
     * @return
     */
    int updateProperty(@Param("examId") Long examId, @Param("detailId")Long detailId,
                       @Param("questionScore")String questionScore, @Param("knowledgeLevel")String knowledgeLevel,
                       @Param("knowledgeMission") String knowledgeMission);

    /**
     * 根据id删除对应的detail
     * @param deleteResExamDetailRequest
     * @return
     */
    int deleteByIds(DeleteResExamDetailRequest deleteResExamDetailRequest);

    /**
     * 根据examId和试题排序查询试题
     * @param examId
     * @param questionOrder
     * @return
     */
    ResExamDetail getExamDetaiByExamAndOrfer(@Param("examId") Long examId, @Param("questionOrder")Long questionOrder);

    /**
     * 根据id更新试题排序
     * @param detailId
     * @param questionOrder
     */
    void updateExamQuestion(@Param("id")Long detailId, @Param("questionOrder")Long questionOrder);
}
