/*
 * MyBatis executor plugin that serves configured mapper SELECTs from a distributed cache and
 * reports writes on service-cached resources to DataCacheHandler. At startup, the db_cache_map and
 * service_cache_map properties become sets of "key:value" entries, plus a set of bare service
 * values. Each intercepted call derives a mapper name and a "mapper:statement" key from the mapped
 * statement id and builds a suffix from its parameters. It then reports non-SELECT commands on
 * service resources and, for configured SELECTs, returns cached data or queries the database and
 * caches the result.
 */
package com.garraro.resource.configure;

import com.garraro.frame.aop.util.DataCacheHandler;
import com.garraro.frame.cache.DistributedCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.ibatis.binding.MapperMethod;
import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * These signatures cover update and both query overloads of Executor, so inserts, updates, deletes
 * and selects all reach intercept.
 */
@Intercepts({
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class,
                RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class,
                RowBounds.class, ResultHandler.class, CacheKey.class, BoundSql.class})
})
@Component
public class DataCacheInterceptor implements Interceptor {
    

    @Autowired
    private DistributedCache redisCache;
    // Holds "key:value" entries built from db_cache_map; a statement's "mapper:statement" key must
    // be present here for its SELECT results to be cached.
    private Set<String> dbCacheSet;
    private Set<String> serviceCacheSet;
    // Holds the bare values from service_cache_map; any write through a mapper whose simple name
    // is in this set is reported to handleForOne.
    private Set<String> serviceResourceCacheSet;

    // Runs after injection, so both @Value maps are populated. Before it runs the sets are null,
    // which is why intercept checks them for null.
    @PostConstruct
    void init() {
        dbCacheSet = new HashSet<>();
        transferMap2Set(dbCacheMap, dbCacheSet, null);

        serviceCacheSet =new HashSet<>();
        serviceResourceCacheSet =new HashSet<>();
        transferMap2Set(serviceCacheMap, serviceCacheSet, serviceResourceCacheSet);


    }

    // Each map value is split on colons and paired with its key, e.g. key "K" and value "A:B" add
    // "K:A" and "K:B" to cacheSet and, when resourceSet is given, "A" and "B" to it.
    private void transferMap2Set(Map<String, String> cacheMap, Set<String> cacheSet, Set<String> resourceSet){
        cacheMap.keySet().forEach(k -> {
            String v = cacheMap.get(k);
            String[] valueStr = v.split(":");
            for (String value : valueStr) {
                if(resourceSet != null){
                    resourceSet.add(value);
                }
                value = k + ":" + value;
                cacheSet.add(value);
            }
        });
    }

    // SpEL evaluates the property text as an inline map; the initializer only stands when no
    // injection happens.
    @Value("#{${service_cache_map}}")
    private Map<String, String> serviceCacheMap = new HashMap<>();

    @Value("#{${db_cache_map}}")
    private Map<String, String> dbCacheMap = new HashMap<>();

    @Autowired
    private DataCacheHandler dataCacheHandler;


    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
        // For the id "x.mapper.UserMapMapper.selectByUid", resource is "UserMapMapper" and
        // dbResource is "UserMapMapper:selectByUid". An id without a dot makes index -1 throw.
        String[] ids = mappedStatement.getId().split("\\.");
        String resource = ids[ids.length-2];
        String dbResource = ids[ids.length-2] + ":" + ids[ids.length-1];
        Object parameter = null;
        if (invocation.getArgs().length > 1) {
            parameter = invocation.getArgs()[1];
        }
        // A String parameter becomes the whole suffix with no leading colon. A ParamMap adds
        // ":name=value" for each non-null entry in the map's iteration order. Any other parameter,
        // including null, leaves the suffix empty.
        String paramsKey = "";
        if (parameter instanceof String) {
            paramsKey = parameter.toString();
        } else if (parameter instanceof MapperMethod.ParamMap) {
            MapperMethod.ParamMap map = (MapperMethod.ParamMap) parameter;
            for (Object obj : map.keySet()) {
                Object value = map.get(obj);
                if (value == null) {
                    continue;
                }
                paramsKey += ":" + obj + "=" + value.toString();
            }
        }
        
        if(serviceResourceCacheSet!=null && serviceResourceCacheSet.contains(resource)) {
        	// Every non-SELECT command is reported, with "UPDATE" used for anything that is
        	// neither INSERT nor DELETE.
        	if(!mappedStatement.getSqlCommandType().equals(SqlCommandType.SELECT)) {
        		String operate = "UPDATE";
        		if(mappedStatement.getSqlCommandType().equals(SqlCommandType.INSERT)) {
        			operate="INSERT";
        		}else if (mappedStatement.getSqlCommandType().equals(SqlCommandType.DELETE)) {
					operate="DELETE";
				}
        		dataCacheHandler.handleForOne(operate,serviceCacheSet,resource);
        	}
        }
        
        if(dbCacheSet!=null && dbCacheSet.contains(dbResource)) {
            if(mappedStatement.getSqlCommandType().equals(SqlCommandType.SELECT)) {
                dbResource = dbResource + paramsKey;
                // A non-null value from handleForOne is a cache hit and skips the database.
                Object cacheData =  dataCacheHandler.handleForOne("SELECT",null,dbResource);
                if(cacheData != null){
                    return cacheData;
                }
                Object data = invocation.proceed();
                // Results of calls with an empty parameter suffix are returned uncached, since all
                // such calls would share one key.
                if(paramsKey == null || paramsKey.equals("")){
                    return data;
                }
                dataCacheHandler.cache("one",null,null,dbResource,data);
                return data;
            }
        }
        Object data = invocation.proceed();
        return data;
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies only targets whose type matches the Intercepts signatures, here
        // Executor; other objects are returned as they are.
        return Plugin.wrap(target, this);
    }
    @Override
    public void setProperties(Properties properties) {
    }

}
