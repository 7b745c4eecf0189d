/*
 * Drives the exam endpoints over HTTP as one ordered scenario. Bank questions are added to a new
 * exam, given properties, reordered and removed, and then the exam is deleted. Each step is
 * checked through the exam's detail and question views and through the EXAM rows of
 * en_resource_occupant, read by JDBC. Later steps rely on the state earlier ones left, so the
 * steps can't be reordered or split apart.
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

public class ResExamTest extends BankTestBase {

    private static final String E = "/v1/resExam/";

    /**
     * saveResExam answers only true, so the id is read back by remark. queryForObject fails unless
     * exactly one exam has that remark, which is why callers pass unique remarks.
     */
    private Long exam(String remark) {
        assertEquals(true, post(E + "saveResExam", Collections.singletonMap("remark", remark)).getBoolean("data"));
        return jdbc.queryForObject("SELECT id FROM en_res_exam WHERE remark = ?", Long.class, remark);
    }

    private JSONObject detail(Long examId) {
        return post(E + "queryResExamDetail", Collections.singletonMap("examId", examId)).getJSONObject("data");
    }

    private JSONObject question(Long examId, long order) {
        return post(E + "queryExamDetailQuestion", new JSONObject().fluentPut("examId", examId).fluentPut("questionOrder", order))
                .getJSONObject("data");
    }

    private static JSONObject detailReq(Long questionId, long order, int score) {
        return new JSONObject().fluentPut("questionId", questionId).fluentPut("questionOrder", order).fluentPut("questionScore", score);
    }

    @Test
    public void examsHoldOrderedQuestionsWithProperties() {
        String book = unique("book");
        Long q1 = question(book, "colors", item("A", true)), q2 = question(book, "animals", item("B", true));
        // The remark is JSON text with a unique tip, checked to come back unchanged from the
        // listing.
        String remark = "[{\"floor\":0,\"top\":100,\"tips\":\"" + unique("good") + "\"}]";
        Long e1 = exam(remark), e2 = exam(unique("remark"));

        JSONArray page = post(E + "queryResExam", Collections.singletonMap("pageSize", 50)).getJSONObject("data").getJSONArray("list");
        JSONObject listed = page.stream().map(o -> (JSONObject) o).filter(o -> e1.equals(o.getLong("id"))).findFirst().get();
        assertEquals(Arrays.asList(0, "N", "NORMAL", remark), Arrays.asList(listed.get("questionNum"), listed.get("useStatus"),
                listed.get("status"), listed.get("remark")));
        // Ids are compared as int because fastjson parses these small numbers in the answer as
        // Integer, which never equals a Long.
        assertTrue(field(page, "id").contains(e2.intValue()));

        assertEquals(true, post(E + "updateResExam", new JSONObject().fluentPut("id", e2).fluentPut("remark", "edited")).getBoolean("data"));
        assertEquals("edited", detail(e2).getString("remark"));
        assertEquals("NORMAL", detail(e2).getString("status"));

        // Each of the two details is worth 5, at orders 1 and 2. Saving them must set questionNum
        // to 2 and add one NORMAL occupant row per question.
        JSONObject details = new JSONObject().fluentPut("examId", e1).fluentPut("detailList", Arrays.asList(detailReq(q1, 1, 5), detailReq(q2, 2, 5)));
        assertEquals(true, post(E + "saveResExamDetail", details).getBoolean("data"));
        JSONObject d = detail(e1);
        assertEquals(2, d.getIntValue("questionNum"));
        assertEquals(Arrays.asList(q1.intValue(), q2.intValue()), field(d.getJSONArray("detailList"), "questionId"));
        assertEquals(Arrays.asList("EXAM:" + q1 + ":NORMAL", "EXAM:" + q2 + ":NORMAL"), occupants("EXAM", e1));

        // The detail list was just shown to be in q1, q2 order, so d1 is q1's detail at order 1.
        Long d1 = d.getJSONArray("detailList").getJSONObject(0).getLong("id"), d2 = d.getJSONArray("detailList").getJSONObject(1).getLong("id");
        // questionScore is sent as the string "10" and must read back as the number 10.
        JSONObject property = new JSONObject().fluentPut("examId", e1).fluentPut("detailId", d1).fluentPut("questionScore", "10")
                .fluentPut("knowledgeLevel", "L1").fluentPut("knowledgeMission", "M1");
        assertEquals(true, post(E + "addExamDetailProperty", property).getBoolean("data"));
        JSONObject first = question(e1, 1);
        assertEquals(Arrays.asList(10, "L1", "M1"), Arrays.asList(first.get("questionScore"), first.get("knowledgeLevel"), first.get("knowledgeMission")));
        assertEquals("A", first.getJSONObject("questionDto").getJSONArray("itemList").getJSONObject(0).getString("itemKey"));

        // The keys keep the service's spelling detaiId1/detaiId2. Each detail is sent with its
        // present order, yet afterwards q2 is at order 1, so the two orders are exchanged.
        JSONObject swap = new JSONObject().fluentPut("detaiId1", d1).fluentPut("order1", 1).fluentPut("detaiId2", d2).fluentPut("order2", 2);
        assertEquals(true, post(E + "updateExamQuestionOrder", swap).getBoolean("data"));
        assertEquals(q2, question(e1, 1).getLong("questionId"));
        assertEquals(q1, question(e1, 2).getJSONObject("questionDto").getLong("id"));

        assertEquals(true, post(E + "deleteResExamDetail", new JSONObject().fluentPut("examId", e1).fluentPut("questionId", q1)).getBoolean("data"));
        // The unchecked second delete shows that a repeat removal does not lower questionNum
        // again.
        post(E + "deleteResExamDetail", new JSONObject().fluentPut("examId", e1).fluentPut("questionId", q1));
        d = detail(e1);
        assertEquals("a detail deleted twice counts once", 1, d.getIntValue("questionNum"));
        assertEquals(Arrays.asList(q2.intValue()), field(d.getJSONArray("detailList"), "questionId"));
        assertEquals(Arrays.asList("EXAM:" + q2 + ":NORMAL"), occupants("EXAM", e1));

        // a harmless mistake: no id; the exam stays
        assertEquals("400001", post(E + "deleteResExam", new JSONObject()).getString("code"));
        // The deleted exam leaves the listing, while its remaining occupant row stays with status
        // EXCEPTION.
        assertEquals(true, post(E + "deleteResExam", Collections.singletonMap("id", e1)).getBoolean("data"));
        page = post(E + "queryResExam", Collections.singletonMap("pageSize", 50)).getJSONObject("data").getJSONArray("list");
        assertFalse(field(page, "id").contains(e1.intValue()));
        assertEquals(Arrays.asList("EXAM:" + q2 + ":EXCEPTION"), occupants("EXAM", e1));
    }
}
