/*
 * Checks that the whole service boots on a random port and answers a GET on the
 * transferLexileLevel route with status 200.
 */
package com.garraro.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.http.ResponseEntity;

public class ServiceStartTest extends ApiTestBase {

    @Test
    public void startsAndAnswersHttp() {
        ResponseEntity<String> answer = rest.getForEntity("/v1/level/transferLexileLevel", String.class);
        assertEquals(200, answer.getStatusCodeValue());
    }
}
