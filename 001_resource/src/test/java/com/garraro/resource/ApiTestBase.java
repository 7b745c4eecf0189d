package com.garraro.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Base of the HTTP tests: the whole service on a random port, against the servers that
 * scripts/services.sh starts (MariaDB, Redis, the stand-in server).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ResourceServiceSysBootApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "logging.level.root=WARN")
public abstract class ApiTestBase {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @Value("http://${standin.servers}")
    protected String standin;

    /** A key no other test or run uses. */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** POSTs body as JSON to the service and parses the answer. */
    protected JSONObject post(String path, Object body) {
        return JSON.parseObject(rest.postForObject(path, body, String.class));
    }

    protected JSONObject get(String path, Object... uriVariables) {
        return JSON.parseObject(rest.getForObject(path, String.class, uriVariables));
    }

    /** POSTs body as JSON to a test route of the stand-in server. */
    protected JSONObject standin(String path, Object body) {
        return JSON.parseObject(rest.postForObject(standin + path, body, String.class));
    }
}
