/*
 * Stores the relation between a resource code and a Lexile resource type. It supports writes by
 * primary key or by resource code plus type, a lookup by code, and a list of all type codes.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.LexileResTypeRel;

import java.util.List;

public interface LexileResTypeMapper {
    /**
     * 新增
     * @param record
     * @return
     */
    int insertSelective(LexileResTypeRel record);

    /**
     * 编辑
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(LexileResTypeRel record);

    int udpateByResCodeAndType(LexileResTypeRel record);

    int deleteByResCodeAndType(LexileResTypeRel record);

    LexileResTypeRel selectByResCode(String code);

    List<String> selectResTypeCodeList();
}
