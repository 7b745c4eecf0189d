/*
 * Evicts cached Map lookups for a resource. With no arguments it clears every key under the
 * resource prefix. Otherwise it reloads the row by the id of the first argument and deletes only
 * the key built from the map code stored in that row.
 */
package com.garraro.resource.mapper.cache.handler;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.domain.Map;
import com.garraro.resource.mapper.MapMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MapMapperCacheHandler implements ICacheHandler {

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private DistributedCache redisCache;

    /**
     * 根据执行结果删除对应 tableName + keyMapper字段映射缓存
     *
     * @param args 方法参数列表
     */
    @Override
    public void evictCache(String resourceName, Object[] args) {
        // With no arguments, every cached result of the statement is deleted.
        if (args == null || args.length == 0) {
            redisCache.batchDelLike("db_resource_" + resourceName + "*");
            return;
        }
        // The first argument must be the domain Map entity, not java.util.Map, or the cast throws
        // ClassCastException.
        Map map = (Map) args[0];
        Long id = map.getId();
        Map data = mapMapper.selectByPrimaryKey(id);
        // The code comes from the database rather than from the argument, so a row that is already
        // deleted evicts nothing.
        if (data == null) {
            return;
        }
        // 清除缓存db_resource_ + resourceName + mapCode
        String mapCode = data.getMapCode();
        // There is no separator: resource map_detail with code M01 gives
        // db_resource_map_detailM01.
        String key = "db_resource_" + resourceName + mapCode;
        redisCache.del(key);
    }
}
