/*
 * MyBatis mapper for Constant rows, with example-based and primary-key CRUD. It also looks
 * constants up by item code together with the names of their constant type and group.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.Constant;
import com.garraro.resource.domain.ConstantExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ConstantMapper {
    int countByExample(ConstantExample example);

    int deleteByExample(ConstantExample example);

    int deleteByPrimaryKey(Integer id);

    int insert(Constant record);

    int insertSelective(Constant record);

    List<Constant> selectByExample(ConstantExample example);

    Constant selectByPrimaryKey(Integer id);

    int updateByExampleSelective(@Param("record") Constant record, @Param("example") ConstantExample example);

    int updateByExample(@Param("record") Constant record, @Param("example") ConstantExample example);

    int updateByPrimaryKeySelective(Constant record);

    int updateByPrimaryKey(Constant record);

    /**
     * 通过code查出常量，还需要关联常量类型名称和组织名称
     * @return
     */
    List<Constant> selectConcatNameGroupTypeByCode(@Param("itemCode") String itemCode);
}
