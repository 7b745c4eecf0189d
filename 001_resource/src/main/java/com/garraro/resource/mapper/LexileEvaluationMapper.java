package com.garraro.resource.mapper;

import com.garraro.resource.domain.LexileEvaluation;
import com.garraro.resource.dto.request.lexile.EditLexileEvaluationRequest;

import java.util.List;

public interface LexileEvaluationMapper {
    /**
     * 依照主键字段删除数据
     *
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 插入一条记录
     *
     * @param lexileEvaluation
     * @return
     */
    int insert(LexileEvaluation lexileEvaluation);

    /**
     * 选择性的插入一条记录
     *
     * @param lexileEvaluation
     * @return
     */
    int insertSelective(LexileEvaluation lexileEvaluation);

    /**
     * 根据主键查询记录
     *
     * @param id
     * @return
     */
    LexileEvaluation selectByPrimaryKey(Long id);

    /**
     * 选择性的根据主键更新记录
     *
     * @param lexileEvaluation
     * @return
     */
    int updateByPrimaryKeySelective(LexileEvaluation lexileEvaluation);

    /**
     * 根据主键更新记录
     *
     * @param lexileEvaluation
     * @return
     */
    int updateByPrimaryKey(LexileEvaluation lexileEvaluation);

    /**
     * 查询全部
     *
     * @return
     */
    List<LexileEvaluation> selectAll();

    /**
     * 更新石头数量
     */
    int updateStoneNum(EditLexileEvaluationRequest request);

    /**
     * 通过级别然后得到
     */
    LexileEvaluation selectByLevelId(Integer levelId);
}
