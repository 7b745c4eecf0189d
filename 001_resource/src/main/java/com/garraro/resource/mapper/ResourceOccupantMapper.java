/*
 * MyBatis mapper for ResourceOccupant rows. It combines Example-criteria counts, reads, updates
 * and deletes with key-based ones, and adds a batch insert, resource-id lookups by a type pair, a
 * book listing and a lookup by resource code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.BaseBook;
import com.garraro.resource.domain.ResourceOccupant;
import com.garraro.resource.domain.ResourceOccupantExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResourceOccupantMapper {
    int countByExample(ResourceOccupantExample example);

    int deleteByExample(ResourceOccupantExample example);

    int deleteByPrimaryKey(Long id);

    int insert(ResourceOccupant record);

    int insertSelective(ResourceOccupant record);

    List<ResourceOccupant> selectByExample(ResourceOccupantExample example);

    ResourceOccupant selectByPrimaryKey(Long id);

    /**
     * Both arguments are named, so the statement reaches new values as record.* and the filter as
     * example.*; updateByExample binds the same way.
     */
    int updateByExampleSelective(@Param("record") ResourceOccupant record, @Param("example") ResourceOccupantExample example);

    int updateByExample(@Param("record") ResourceOccupant record, @Param("example") ResourceOccupantExample example);

    int updateByPrimaryKeySelective(ResourceOccupant record);

    int updateByPrimaryKey(ResourceOccupant record);

    int deleteOccupant(ResourceOccupant record);

    List<Long> selectResId(@Param("resType")String resType, @Param("occupantType")String occupantType);

    int batchInsert(List<ResourceOccupant> resourceOccupants);

    /**
     * Returns BaseBook objects rather than ResourceOccupant, so its result mapping differs from
     * the rest of this interface.
     */
    List<BaseBook> selectBookList(@Param("resType") String resType, @Param("name")String name);

    List<ResourceOccupant> selectByResCode(String resCode);
}
