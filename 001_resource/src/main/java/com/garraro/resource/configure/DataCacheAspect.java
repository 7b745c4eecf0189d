/*
 * Spring AOP around-advice that reads through and evicts service-level caches for methods
 * annotated with EnableDataCache or EvictDataCache. For reads, a handler bean is looked up by a
 * name derived from the annotation's clazz. That handler is asked for a cached value first and is
 * given the real result on a miss. For eviction, the annotated method runs first. Then each listed
 * resource name selects its handler bean from the text before its colon, and that handler evicts
 * either everything for the resource or the entries tied to the call's arguments.
 */
package com.garraro.resource.configure;

import com.garraro.frame.aop.annotion.EnableDataCache;
import com.garraro.frame.aop.annotion.EvictDataCache;
import com.garraro.frame.aop.util.DataCacheHandler;
import com.garraro.resource.mapper.cache.handler.ICacheHandler;
import com.garraro.resource.service.cache.IServiceCacheHandler;
import com.garraro.resource.utils.ApplicationContextHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class DataCacheAspect {
    private static final Logger log = LogManager.getLogger(DataCacheAspect.class);

   @Autowired DataCacheHandler dataCacheHandler;


    @Pointcut("@annotation(com.garraro.frame.aop.annotion.EnableDataCache)")
    public void enableDataCachePointcut() {
    }

    @Pointcut("@annotation(com.garraro.frame.aop.annotion.EvictDataCache)")
    public void evictDataCachePointcut() {
    }

    @Around( value = "enableDataCachePointcut()" )
    public Object enableDataCache(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Signature signature = joinPoint.getSignature();
        EnableDataCache enableDataCache = ((MethodSignature) signature)
                .getMethod().getAnnotation(EnableDataCache.class);
        String methodName = ((MethodSignature) signature).getMethod().getName();

        String[] resourceNames = enableDataCache.resourceName();
        Class clazz = enableDataCache.clazz();
        // The bean name comes from the class simple name with its first letter lowered, e.g. clazz
        // UserMap gives "userMapCacheHandler".
        String beanName = transferFirstLowerCase(clazz.getSimpleName()) + "CacheHandler";

        IServiceCacheHandler handler = (IServiceCacheHandler) ApplicationContextHelper.getBean(beanName);
        String uid = "";
        // A null from getCache counts as a miss, so a method whose real result is null runs on
        // every call.
        Object result = handler.getCache(methodName, resourceNames, args);

        if (result != null) {
            return result;
        }
        // The method proceeds with its original arguments, and the result is handed to the handler
        // under the same method name and arguments used for the lookup.
        Object resultObj = joinPoint.proceed(args);
        handler.cache(methodName, args, resultObj);

        return resultObj;
    }

    @Around( value = "evictDataCachePointcut()" )
    public Object evictDataCache(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args =  joinPoint.getArgs();
        Signature signature = joinPoint.getSignature();
        EvictDataCache evictDataCache = ((MethodSignature) signature)
                .getMethod().getAnnotation(EvictDataCache.class);
        String methodName =((MethodSignature) signature).getMethod().getName();

        String[] resourceNames = evictDataCache.resourceName();
        String cacheLevel=evictDataCache.cacheLevel();
        boolean evictAll = evictDataCache.evictAll();
        String uid = "";
        // Cache level "two" skips eviction entirely and simply runs the method.
        if("two".equals(cacheLevel)){
            return joinPoint.proceed(args);
        }
        // The method runs before any eviction, so if it throws, nothing is evicted.
        Object resultObj = joinPoint.proceed(args);

        for (String resourceName : resourceNames) {
            // Each resourceName must contain a colon, e.g. "UserMap:selectByUid" gives
            // "userMapCacheHandler". Lowering the first character keeps the length, so the colon
            // index from the unmodified name still lines up. Without a colon, indexOf returns -1
            // and substring throws.
            String beanName = transferFirstLowerCase(resourceName).substring(0, resourceName.indexOf(":")) + "CacheHandler";

            ICacheHandler handler = (ICacheHandler) ApplicationContextHelper.getBean(beanName);
            // With evictAll set, the handler receives null in place of the call's arguments.
            if (evictAll) {
                handler.evictCache(resourceName, null);
            } else  {
                handler.evictCache(resourceName, args);
            }
        }
        return resultObj;
    }

    /**
     * The input must be non-empty, because charAt(0) throws on an empty string.
     */
    private String transferFirstLowerCase(String str) {
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
