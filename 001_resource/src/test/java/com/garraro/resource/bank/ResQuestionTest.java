/*
 * Exercises the question-bank endpoints end to end. Each test creates questions under a fresh book
 * name using the inherited question and item helpers, then reads them back through the list and
 * detail endpoints. Results are checked against JSON responses and, for deletion, against the
 * table itself. The local list helper asserts success and unwraps the page, and field projects one
 * attribute of each element so that whole orderings can be compared. The second test adds
 * occupancy rows by SQL to drive the use status and the occupant-type filter.
 */
package com.garraro.resource.bank;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ResQuestionTest extends BankTestBase {

    private static final String Q = "/v1/resquestion/";

    /**
     * Adds pageSize 50 to the caller's own request object, so the caller's object is changed. It
     * asserts code "000000" before returning data.list, so a failed call stops the test here
     * rather than at the caller.
     */
    private JSONArray list(String path, JSONObject req) {
        JSONObject r = post(Q + path, req.fluentPut("pageSize", 50));
        assertEquals("000000", r.getString("code"));
        return r.getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void questionsAreAddedListedEditedAndDeleted() {
        String book = unique("book");
        Long q1 = question(book, "colors", item("A", true), item("B", false));
        Long q2 = question(book, "animals", item("C", true));

        // The search term is the book name without its first three characters, so matching works
        // on part of a name. The later-created q2 is listed ahead of q1, and neither is in use
        // yet.
        JSONArray all = list("getAllQuestionInfo", new JSONObject().fluentPut("searchName", book.substring(3)));
        assertEquals(Arrays.asList(q2.intValue(), q1.intValue()), field(all, "id"));
        assertEquals(Arrays.asList("N", "N"), field(all, "useStatus"));
        // Book name and knowledge point together narrow the list to the single "animals" question.
        assertEquals(1, list("getAllQuestionInfo", new JSONObject().fluentPut("bookName", book).fluentPut("knowledgePoint", "animals")).size());

        JSONObject one = post(Q + "getQuestionById", Collections.singletonMap("id", q1)).getJSONObject("data");
        JSONArray items = one.getJSONArray("itemList");
        assertEquals(Arrays.asList("A", "B"), field(items, "itemKey"));
        assertEquals(Arrays.asList(true, false), field(items, "isTrueAnswer"));

        // The edit sends only the first item's id and a new text. After it, item A reads "apple",
        // item B still reads null text, both keys keep their order, and bookName is unchanged, so
        // only the fields that are sent are written.
        JSONObject edit = new JSONObject().fluentPut("id", q1).fluentPut("questionName", "renamed").fluentPut("itemList",
                Collections.singletonList(new JSONObject().fluentPut("id", items.getJSONObject(0).get("id")).fluentPut("textItem", "apple")));
        assertEquals(true, post(Q + "updateResQuesition", edit).getBoolean("data"));
        one = post(Q + "getQuestionById", Collections.singletonMap("id", q1)).getJSONObject("data");
        assertEquals("renamed", one.getString("questionName"));
        assertEquals(book, one.getString("bookName"));
        assertEquals(Arrays.asList("apple", null), field(one.getJSONArray("itemList"), "textItem"));
        assertEquals(Arrays.asList("A", "B"), field(one.getJSONArray("itemList"), "itemKey"));

        // Deletion is soft: q2 leaves the list, but its row stays in the table with status DELETE.
        assertEquals(true, post(Q + "deleteQuestionByIds", Collections.singletonMap("id", q2)).getBoolean("data"));
        assertEquals(Arrays.asList(q1.intValue()), field(list("getAllQuestionInfo", new JSONObject().fluentPut("bookName", book)), "id"));
        assertEquals("DELETE", jdbc.queryForObject("SELECT status FROM en_res_question WHERE id = ?", String.class, q2));
        // a question without options is saved as well
        question(book, "plants");

        // a harmless mistake: no id
        assertEquals("400001", post(Q + "getQuestionById", new JSONObject()).getString("code"));
        // Calls with no id, whether read or delete, get error code 400001.
        assertEquals("400001", post(Q + "deleteQuestionByIds", new JSONObject()).getString("code"));
    }

    @Test
    public void occupiedQuestionsAreMarkedAndFilteredByOccupantType() {
        String book = unique("book");
        Long q1 = question(book, "colors", item("A", true));
        Long q2 = question(book, "animals", item("B", true));
        // q1 gets an EXAM occupancy with status NORMAL, and q2 gets a TEST occupancy with status
        // EXCEPTION.
        jdbc.update("INSERT INTO en_resource_occupant (res_type, res_id, occupant_type, occupant_id, status) VALUES"
                + " ('QUESTION', ?, 'EXAM', -1, 'NORMAL'), ('QUESTION', ?, 'TEST', -1, 'EXCEPTION')", q1, q2);

        JSONObject byBook = new JSONObject().fluentPut("bookName", book);
        // The order is q2 then q1, so "N","Y" means only q1 counts as in use; q2's EXCEPTION
        // occupancy does not mark it used.
        assertEquals(Arrays.asList("N", "Y"), field(list("getAllQuestionInfo", byBook), "useStatus"));
        // fluentPut changes byBook itself, so this call filters by both book name and useStatus Y.
        assertEquals(Arrays.asList(q1.intValue()), field(list("getAllQuestionInfo", byBook.fluentPut("useStatus", "Y")), "id"));

        JSONObject free = new JSONObject().fluentPut("searchName", book);
        // With occupantType EXAM, q1 is left out because it holds a NORMAL EXAM occupancy.
        assertEquals(Arrays.asList(q2.intValue()), field(list("getResQuestionByOccupant", free.fluentPut("occupantType", "EXAM")), "id"));
        // free was changed in place, so occupantType is now TEST. Both questions come back,
        // because q2's only TEST occupancy has EXCEPTION status.
        assertEquals(Arrays.asList(q2.intValue(), q1.intValue()), field(list("getResQuestionByOccupant", free.fluentPut("occupantType", "TEST")), "id"));
    }
}
