/*
 * MyBatis mapper for Goods rows, with criteria-based and primary-key CRUD plus a single-row lookup
 * by book code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Goods;
import com.garraro.resource.domain.GoodsExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsMapper {
    int countByExample(GoodsExample example);

    int deleteByExample(GoodsExample example);

    int deleteByPrimaryKey(Long id);

    int insert(Goods record);

    int insertSelective(Goods record);

    List<Goods> selectByExample(GoodsExample example);

    Goods selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") Goods record, @Param("example") GoodsExample example);

    int updateByExample(@Param("record") Goods record, @Param("example") GoodsExample example);

    int updateByPrimaryKeySelective(Goods record);

    int updateByPrimaryKey(Goods record);

    /**
     * Returns one Goods, or null when nothing matches; MyBatis throws if the statement yields more
     * than one row.
     */
    Goods selectByBookCode(String bookCode);
}
