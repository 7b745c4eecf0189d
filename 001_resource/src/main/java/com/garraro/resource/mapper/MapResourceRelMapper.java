/*
 * Provides primary-key create, read, update and delete for map-to-resource relation rows, plus a
 * lookup of a single relation by map code.
 */
package com.garraro.resource.mapper;

import com.garraro.resource.domain.MapResourceRel;

public interface MapResourceRelMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(MapResourceRel record);

    int insertSelective(MapResourceRel record);

    MapResourceRel selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(MapResourceRel record);

    int updateByPrimaryKey(MapResourceRel record);

    MapResourceRel selectByMapCode(String mapCode);
}
