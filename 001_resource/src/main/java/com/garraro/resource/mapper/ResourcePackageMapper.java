/*
 * MyBatis mapper with only key-based insert, read, update and delete for ResourcePackage rows,
 * keyed by an Integer id.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.ResourcePackage;

public interface ResourcePackageMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(ResourcePackage record);

    int insertSelective(ResourcePackage record);

    ResourcePackage selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(ResourcePackage record);

    int updateByPrimaryKey(ResourcePackage record);
}
