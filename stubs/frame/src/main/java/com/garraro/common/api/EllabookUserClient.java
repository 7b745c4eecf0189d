// Stand-in for the common service's client type: the ellabook user client of en-common-service (the resource service calls none of its routes).
package com.garraro.common.api;

import org.springframework.cloud.netflix.feign.FeignClient;

@FeignClient(value = "en-common-service")
public interface EllabookUserClient {
}
