/*
 * Contract for reading and storing cached service results keyed by method name and call arguments.
 */
package com.garraro.resource.service.cache;

public interface IServiceCacheHandler {

	Object getCache(String methodName, String[] resourceNames, Object[] args);


	void cache(String methodName, Object[] args, Object data);

}
