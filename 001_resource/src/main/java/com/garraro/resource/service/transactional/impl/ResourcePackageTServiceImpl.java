/*
 * Saves a resource package and a map-resource relation, each in its own transaction rolled back on
 * any exception, and returns the mapper's insert count.
 */
package com.garraro.resource.service.transactional.impl;

import com.garraro.resource.domain.MapResourceRel;
import com.garraro.resource.domain.ResourcePackage;
import com.garraro.resource.mapper.MapResourceRelMapper;
import com.garraro.resource.mapper.ResourcePackageMapper;
import com.garraro.resource.service.transactional.ResourcePackageTService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ResourcePackageTServiceImpl implements ResourcePackageTService{
    @Autowired
    private ResourcePackageMapper resourcePackageMapper;
    @Autowired
    private MapResourceRelMapper mapResourceRelMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveResourcePackage(ResourcePackage resourcePackage) {
        // insertSelective writes only the non-null fields of the given object; unset fields are
        // left out of the insert.
        return resourcePackageMapper.insertSelective(resourcePackage);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int saveMapResourceRel(MapResourceRel mapResourceRel) {
        // Uses the same selective insert for the relation, with no check that a matching package
        // exists.
        return mapResourceRelMapper.insertSelective(mapResourceRel);
    }
}
