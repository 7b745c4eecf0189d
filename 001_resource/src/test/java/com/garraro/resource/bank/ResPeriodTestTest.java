/*
 * Drives the period test endpoints over HTTP as one ordered scenario. Two tests are created,
 * listed and updated; then bank questions are added, reordered and removed, and one test is
 * deleted. Each step is checked through the service's views and the TEST rows of
 * en_resource_occupant. Later steps rely on what earlier ones left, so they can't be reordered or
 * split apart.
 */
package com.garraro.resource.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ResPeriodTestTest extends BankTestBase {

    private static final String T = "/v1/resPeriodTest/";

    /** A new test; the status is its key here (the service keeps a given status). */
    private Long newTest(String status) {
        assertEquals(true, post(T + "insertResPeriodTest", Collections.singletonMap("status", status)).getBoolean("data"));
        // queryForObject needs exactly one row with this status, so each new test is given a fresh
        // unique status.
        return jdbc.queryForObject("SELECT id FROM en_res_period_test WHERE status = ?", Long.class, status);
    }

    private JSONObject all(Long testId) {
        return post(T + "getResPeriodTestAllQuestion", Collections.singletonMap("testId", testId)).getJSONObject("data");
    }

    private JSONObject question(Long testId, long order) {
        return post(T + "getResPeriodTestQuestion", new JSONObject().fluentPut("testId", testId).fluentPut("questionOrder", order))
                .getJSONObject("data");
    }

    private static JSONObject detail(Long questionId, long order) {
        return new JSONObject().fluentPut("questionId", questionId).fluentPut("questionOrder", order);
    }

    @Test
    public void periodTestsHoldOrderedQuestions() {
        String book = unique("book");
        Long q1 = question(book, "colors", item("A", true)), q2 = question(book, "animals", item("B", true));
        Long t1 = newTest(unique("S")), t2 = newTest(unique("S"));

        JSONArray page = post(T + "getResPeriodTest", Collections.singletonMap("pageSize", 50)).getJSONObject("data").getJSONArray("list");
        assertTrue(field(page, "id").containsAll(Arrays.asList(t1.intValue(), t2.intValue())));
        assertEquals(Arrays.asList(0, "N"), Arrays.asList(all(t1).get("questionNum"), all(t1).get("useStatus")));

        // Setting t1's status to NORMAL drops its unique status, so from here on t1 is reached
        // only by id.
        assertEquals(true, post(T + "updateResPeriodTest", new JSONObject().fluentPut("id", t1).fluentPut("status", "NORMAL")).getBoolean("data"));
        assertEquals("NORMAL", all(t1).getString("status"));

        // Details carry only question id and order. Adding them sets questionNum to 2 and gives
        // each question a NORMAL TEST occupant row for t1.
        JSONObject add = new JSONObject().fluentPut("testId", t1).fluentPut("list", Arrays.asList(detail(q1, 1), detail(q2, 2)));
        assertEquals(true, post(T + "addPeriodTestDetail", add).getBoolean("data"));
        JSONObject t = all(t1);
        assertEquals(2, t.getIntValue("questionNum"));
        // Ids are compared as int because fastjson parses these numbers as Integer.
        assertEquals(Arrays.asList(q1.intValue(), q2.intValue()), field(t.getJSONArray("detailDto"), "questionId"));
        assertEquals(Arrays.asList("TEST:" + q1 + ":NORMAL", "TEST:" + q2 + ":NORMAL"), occupants("TEST", t1));
        assertEquals("A", question(t1, 1).getJSONObject("questionDto").getJSONArray("itemList").getJSONObject(0).getString("itemKey"));

        Long d1 = t.getJSONArray("detailDto").getJSONObject(0).getLong("id"), d2 = t.getJSONArray("detailDto").getJSONObject(1).getLong("id");
        // The keys keep the service's spelling detaiId1/detaiId2. Sending each detail with its
        // present order still exchanges them, putting q2 at order 1.
        JSONObject swap = new JSONObject().fluentPut("detaiId1", d1).fluentPut("order1", 1).fluentPut("detaiId2", d2).fluentPut("order2", 2);
        assertEquals(true, post(T + "updateTestQuestionOrder", swap).getBoolean("data"));
        assertEquals(q2, question(t1, 1).getLong("questionId"));
        assertEquals(q1, question(t1, 2).getJSONObject("questionDto").getLong("id"));

        // The unchecked second call shows that a repeat removal does not lower questionNum again.
        assertEquals(true, post(T + "RemoveQuestionRequest", new JSONObject().fluentPut("testId", t1).fluentPut("questionId", q2)).getBoolean("data"));
        post(T + "RemoveQuestionRequest", new JSONObject().fluentPut("testId", t1).fluentPut("questionId", q2));
        t = all(t1);
        assertEquals("a question removed twice counts once", 1, t.getIntValue("questionNum"));
        assertEquals(Arrays.asList(q1.intValue()), field(t.getJSONArray("detailDto"), "questionId"));
        assertEquals(Arrays.asList("TEST:" + q1 + ":NORMAL"), occupants("TEST", t1));

        // a harmless mistake: no id; the test stays
        assertEquals("400001", post(T + "deleteResPeriodTest", new JSONObject()).getString("code"));
        // The deleted test leaves the listing, while its remaining occupant row stays with status
        // EXCEPTION.
        assertEquals(true, post(T + "deleteResPeriodTest", Collections.singletonMap("id", t1)).getBoolean("data"));
        page = post(T + "getResPeriodTest", Collections.singletonMap("pageSize", 50)).getJSONObject("data").getJSONArray("list");
        assertFalse(field(page, "id").contains(t1.intValue()));
        assertEquals(Arrays.asList("TEST:" + q1 + ":EXCEPTION"), occupants("TEST", t1));
    }
}
