/*
 * MyBatis mapper for SysResourceUpdateLog rows that offers the same operations twice: once by Long
 * primary key and once by the criteria held in a SysResourceUpdateLogExample.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.SysResourceUpdateLog;
import com.garraro.resource.domain.SysResourceUpdateLogExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SysResourceUpdateLogMapper {
    int countByExample(SysResourceUpdateLogExample example);

    int deleteByExample(SysResourceUpdateLogExample example);

    int deleteByPrimaryKey(Long id);

    int insert(SysResourceUpdateLog record);

    int insertSelective(SysResourceUpdateLog record);

    List<SysResourceUpdateLog> selectByExample(SysResourceUpdateLogExample example);

    SysResourceUpdateLog selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") SysResourceUpdateLog record, @Param("example") SysResourceUpdateLogExample example);

    int updateByExample(@Param("record") SysResourceUpdateLog record, @Param("example") SysResourceUpdateLogExample example);

    int updateByPrimaryKeySelective(SysResourceUpdateLog record);

    int updateByPrimaryKey(SysResourceUpdateLog record);
}
