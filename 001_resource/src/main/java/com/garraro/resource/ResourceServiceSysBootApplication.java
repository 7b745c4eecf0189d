/*
 * Boots the resource service as a Spring Boot application with async execution, scheduling,
 * transaction management, service discovery and Feign clients enabled. Components are scanned
 * under com.garraro and MyBatis mappers under com.garraro.resource.mapper.
 */
package com.garraro.resource;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableAsync
@EnableScheduling
@EnableTransactionManagement(order = 10)
@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients(value = {"com.garraro"})
@ComponentScan(basePackages = "com.garraro")
@MapperScan(basePackages = "com.garraro.resource.mapper")
public class ResourceServiceSysBootApplication {

    public static void main(String[] args) {
        SpringApplication.run(ResourceServiceSysBootApplication.class, args);
    }

}
