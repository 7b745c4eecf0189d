/*
 * Evicts cached Mission lookups for a resource in the same way as the map handler. With no
 * arguments it clears the whole prefix. Otherwise it uses the mission code stored for the row
 * whose id the first argument carries, and deletes that single key.
 */
package com.garraro.resource.mapper.cache.handler;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.domain.Mission;
import com.garraro.resource.mapper.MissionMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MissionMapperCacheHandler implements ICacheHandler {

    @Autowired
    MissionMapper missionMapper;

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
        Mission mission = (Mission) args[0];
        Long id = mission.getId();

        // Because the code is read back from the table, any code set in the argument is ignored,
        // and a row that is already removed leaves its cache key in place.
        Mission data = missionMapper.selectByPrimaryKey(id);
        if (data == null) {
            return;
        }
        // 清除缓存db_resource_ + resourceName + missionCode
        String missionCode = data.getMissionCode();
        // For example, resource mission_info with code MS1 yields db_resource_mission_infoMS1.
        String key = "db_resource_" + resourceName + missionCode;
        redisCache.del(key);
    }
}
