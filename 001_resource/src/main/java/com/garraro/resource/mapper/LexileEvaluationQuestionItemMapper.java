package com.garraro.resource.mapper;

import com.garraro.resource.domain.LexileEvaluationQuestionItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LexileEvaluationQuestionItemMapper {
    /**
     * 删除记录
     *
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 插入记录
     *
     * @param lexileEvaluationQuestionItem
     * @return
     */
    int insert(LexileEvaluationQuestionItem lexileEvaluationQuestionItem);

    /**
     * 插入一条记录(有选择性)
     *
     * @param lexileEvaluationQuestionItem
     * @return
     */
    int insertSelective(LexileEvaluationQuestionItem lexileEvaluationQuestionItem);

    /**
     * 依照主键字段查找记录
     *
     * @param id
     * @return
     */
    LexileEvaluationQuestionItem selectByPrimaryKey(Long id);

    /**
     * 依照主键字段更新记录(有选择性的)
     *
     * @param lexileEvaluationQuestionItem
     * @return
     */
    int updateByPrimaryKeySelective(LexileEvaluationQuestionItem lexileEvaluationQuestionItem);

    /**
     * 依照主键字段更新记录
     *
     * @param lexileEvaluationQuestionItem
     * @return
     */
    int updateByPrimaryKey(LexileEvaluationQuestionItem lexileEvaluationQuestionItem);

    /**
     * 批量插入
     *
     * @param list
     */
    void batchInsert(List<LexileEvaluationQuestionItem> list);

    /**
     * 通过问题id查询出数据
     *
     * @param questionId
     * @return
     */
    List<LexileEvaluationQuestionItem> selectByQuestionId(@Param("questionId") Long questionId);
}
