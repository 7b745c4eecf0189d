package com.garraro.resource.mapper.cache.handler;

/**
 * 无需考虑二级服务缓存失效问题 执行mapper方法后会自动清楚二级服务缓存失效
 */
public interface ICacheHandler {
    /**
     * 根据执行结果删除对应 tableName + keyMapper字段映射缓存
     * @param args 方法参数列表
     */
    void evictCache(String resourceName, Object[] args);
}
