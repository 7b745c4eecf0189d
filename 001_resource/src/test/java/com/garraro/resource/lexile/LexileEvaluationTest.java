/*
 * Drives the admin endpoints of the lexile evaluation bank over HTTP and checks each answer twice:
 * once in its JSON and once in the rows it leaves, which are read back with jdbc. Most endpoints
 * answer only a Boolean, so the ids of new evaluations and questions are looked up in the tables
 * and fed into the next call. This makes the steps of adminKeepsTheBank depend on their order.
 * Evaluations come either from fresh random level ids or from the fixture, which first empties an
 * evaluation of its questions, so rows from other runs do not change the counts. importFile builds
 * an xlsx workbook in memory and posts it as a multipart upload.
 */
package com.garraro.resource.lexile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

public class LexileEvaluationTest extends LexileFixture {

    /**
     * Prefix of every endpoint path here; each call appends the endpoint name and, where needed, a
     * query string.
     */
    private static final String E = "/v1/lexileEvaluation/";

    @Test
    public void adminKeepsTheBank() {
        // A random level id keeps this evaluation the only row of its level, so the lookup by
        // level_id below returns exactly one id.
        int levelId = freshLevelId();
        JSONObject save = new JSONObject();
        save.put("stoneNum", 3);
        // Without levelId the save is refused with code 400001 instead of OK.
        assertEquals("400001", post(E + "saveLexileEvaluation", save).getString("code"));
        save.put("levelId", levelId);
        assertTrue(ok(post(E + "saveLexileEvaluation", save), Boolean.class));
        // The save answers only true, so the new id is read back by its level.
        long id = jdbc.queryForObject("SELECT id FROM en_lexile_evaluation WHERE level_id = ?", Long.class, levelId);
        // The list holds every evaluation in the table, so it is searched by id; get() fails the
        // test if the new one is missing.
        JSONObject listed = ok(get(E + "getAllLexileInfo"), JSONArray.class).toJavaList(JSONObject.class).stream()
                .filter(e -> e.getLongValue("id") == id).findFirst().get();
        assertEquals(3, listed.getIntValue("stoneNum"));

        long q1 = saveQuestion(id, 1, "NORMAL");
        // Saved with no status; saveQuestion finds a question only under status NORMAL, so this
        // also checks that a missing status is stored as NORMAL.
        long q2 = saveQuestion(id, 2, null);
        // An item satisfies (option_key = 'B') = is_true_answer only when it is B and right, or
        // not B and wrong, so a count of 2 means both options kept their flags.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM en_lexile_evaluation_question_item WHERE question_id = ?"
                + " AND ((option_key = 'B') = is_true_answer)", Integer.class, q2));

        // Only the mission and the score are sent; the check of question_text below shows that
        // fields left out of the request keep their values.
        JSONObject property = new JSONObject();
        property.put("id", q1);
        property.put("knowledgeMission", "77");
        property.put("questionScore", 5);
        assertTrue(ok(post(E + "updateLexiLeEvaluationProperty", property), Boolean.class));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM en_lexile_evaluation_question WHERE id = ?", q1);
        assertEquals("77", row.get("knowledge_mission"));
        assertEquals(5, row.get("question_score"));
        assertEquals("text 1", row.get("question_text"));
        // Changing a question also stamps update_time on its evaluation.
        assertNotNull(jdbc.queryForObject("SELECT update_time FROM en_lexile_evaluation WHERE id = ?", Object.class, id));
        // An unknown question id still answers OK, with data false.
        property.put("id", -1);
        assertFalse(ok(post(E + "updateLexiLeEvaluationProperty", property), Boolean.class));

        // The id of item A lets the edit change that existing option rather than add a new one.
        long itemA = jdbc.queryForObject("SELECT id FROM en_lexile_evaluation_question_item WHERE question_id = ? AND option_key = 'A'", Long.class, q1);
        JSONObject edit = JSONObject.parseObject("{\"questionStem\":\"new stem\",\"detailRequest\":[{\"optionContent\":\"new A\"}]}");
        edit.put("id", q1);
        edit.getJSONArray("detailRequest").getJSONObject(0).put("id", itemA);
        assertTrue(ok(post(E + "editLexiLeEvaluationDetail", edit), Boolean.class));

        JSONObject find = new JSONObject();
        find.put("evaluationId", id);
        find.put("idx", 1);
        // Questions are looked up by evaluation and idx; idx 1 must show the edited stem, and its
        // first listed item is A with the new content.
        JSONObject detail = ok(post(E + "queryLexiLeEvaluationDetail", find));
        assertEquals("new stem", detail.getString("questionStem"));
        assertEquals("new A", detail.getJSONArray("questionItemDtoList").getJSONObject(0).getString("optionContent"));

        JSONObject delete = new JSONObject();
        delete.put("id", q2);
        // Deletion only marks the row: the second call finds nothing left to delete and answers
        // false, and idx 2 no longer resolves, yet the row remains with status DELETE.
        assertTrue(ok(post(E + "deleteLexiLeEvaluationDetail", delete), Boolean.class));
        assertFalse(ok(post(E + "deleteLexiLeEvaluationDetail", delete), Boolean.class));
        find.put("idx", 2);
        assertNull(ok(post(E + "queryLexiLeEvaluationDetail", find)));
        assertEquals("DELETE", jdbc.queryForObject("SELECT status FROM en_lexile_evaluation_question WHERE id = ?", String.class, q2));

        JSONObject modify = new JSONObject();
        modify.put("id", id);
        // Zero must overwrite the earlier 3 and not be skipped as an empty value.
        modify.put("stoneNum", 0);
        assertTrue(ok(post(E + "modifyLexileEvaluationInf", modify), Boolean.class));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT stone_num FROM en_lexile_evaluation WHERE id = ?", Integer.class, id));
    }

    /** Adds a question at idx with options A (wrong) and B (right) through the endpoint; its id. */
    private long saveQuestion(long evaluationId, int idx, String status) {
        // Two options go in the request body with the question: A wrong and B right.
        JSONObject q = JSONObject.parseObject("{\"detailRequest\":[{\"optionKey\":\"A\",\"optionContent\":\"a\",\"isTrueAnswer\":false},"
                + "{\"optionKey\":\"B\",\"optionContent\":\"b\",\"isTrueAnswer\":true}]}");
        q.put("evaluationId", evaluationId);
        q.put("idx", idx);
        q.put("questionText", "text " + idx);
        q.put("questionStem", "stem " + idx);
        // The status may be null, as it is for q2 above.
        q.put("status", status);
        assertTrue(ok(post(E + "saveLexiLeEvaluationDetail", q), Boolean.class));
        // The endpoint answers only a Boolean, so the id is read back; queryForObject fails if no
        // NORMAL question, or more than one, sits at that idx.
        return jdbc.queryForObject("SELECT id FROM en_lexile_evaluation_question WHERE evaluation_id = ? AND idx = ? AND status = 'NORMAL'",
                Long.class, evaluationId, idx);
    }

    @Test
    public void importsExcelOnceAndAllOrNothing() throws Exception {
        long id = evaluation(freshLevelId(), 0);
        // The columns, as the checks below read them: column 2 is the idx, 6 the word count, 9 to
        // 12 the options A to D, and 13 the text of the right answer. In the first row ' dog '
        // matches option B 'Dog' apart from case and spaces, in the third row 'FISH' matches D,
        // and the last row repeats idx 1 with the answer 'cat'.
        String[][] rows = {
            {"F9", "form", "1", "I1", "type", "genre", "120", "text", "stem", "cat", "Dog", "bird", "fish", " dog "},
            {"", "blank form id: skipped"},
            {"F9", "form", "2", "I2", "type", "genre", "", "text", "stem", "cat", "Dog", "bird", "fish", "FISH"},
            {"F9", "form", "1", "I1", "type", "genre", "120", "text", "stem", "cat", "Dog", "bird", "fish", "cat"}};
        assertTrue(ok(importFile(id, "bank.xlsx", rows), Boolean.class));
        // The second import of the same rows also answers true, but as the counts below show, it
        // adds no question.
        assertTrue(ok(importFile(id, "bank.xlsx", rows), Boolean.class));
        List<Map<String, Object>> imported = jdbc.queryForList("SELECT q.idx, q.word_count, i.option_key FROM en_lexile_evaluation_question q"
                + " JOIN en_lexile_evaluation_question_item i ON i.question_id = q.id WHERE q.evaluation_id = ? AND i.is_true_answer"
                + " ORDER BY q.idx", id);
        // Two questions remain: the row with a blank form id is skipped, and the repeated idx 1
        // row neither adds a question nor changes the answer, which stays B.
        assertEquals(2, imported.size());
        assertEquals(120, imported.get(0).get("word_count"));
        assertEquals("B", imported.get(0).get("option_key"));
        // An empty word count is stored as 0.
        assertEquals(0, imported.get(1).get("word_count"));
        assertEquals("D", imported.get(1).get("option_key"));
        // Eight items: four options for each of the two questions.
        assertEquals(Integer.valueOf(8), jdbc.queryForObject("SELECT COUNT(*) FROM en_lexile_evaluation_question_item i"
                + " JOIN en_lexile_evaluation_question q ON q.id = i.question_id WHERE q.evaluation_id = ?", Integer.class, id));

        long other = evaluation(freshLevelId(), 0);
        // The second row has 'Q3' where the idx belongs, and the good first row is not kept
        // either, so an import stores all of its rows or none. The answer itself is not checked.
        importFile(other, "bad.xlsx", new String[][] {rows[0], {"F9", "form", "Q3", "I3"}});
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM en_lexile_evaluation_question WHERE evaluation_id = ?",
                Integer.class, other));
        // The same valid workbook under a .txt name imports nothing.
        importFile(other, "bank.txt", rows);
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM en_lexile_evaluation_question WHERE evaluation_id = ?",
                Integer.class, other));
    }

    /**
     * Writes a header in row 0 and the given rows below it, with each value, numbers included, as
     * a string cell; then posts the workbook together with the evaluation id as a multipart form.
     */
    private JSONObject importFile(long evaluationId, String name, String[][] rows) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("header");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(bytes);
        }
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // Spring's form converter sends a resource as a file part only when it has a filename, and
        // ByteArrayResource has none, so getFilename is overridden; this also lets tests choose
        // the extension.
        form.add("file", new ByteArrayResource(bytes.toByteArray()) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        form.add("evaluationId", String.valueOf(evaluationId));
        // The raw body is parsed here so that callers can check the code or the data themselves.
        return JSONObject.parseObject(rest.postForObject(E + "importLexileEvaluation", form, String.class));
    }

    @Test
    public void looksUpEvaluationsAndQuestions() {
        long id = evaluation(8, 0);
        // Questions are inserted out of idx order, and idx 3 is then marked DELETE, so the checks
        // below show that lookups sort by idx and leave deleted questions out.
        long q2 = question(id, 2, "C", null);
        question(id, 1, "A", null);
        long gone = question(id, 3, "B", null);
        jdbc.update("UPDATE en_lexile_evaluation_question SET status = 'DELETE' WHERE id = ?", gone);

        JSONObject page = new JSONObject();
        page.put("id", id);
        // One question per page: total still counts both live questions, and the first page holds
        // idx 1 although idx 2 was inserted first.
        page.put("pageSize", 1);
        JSONObject questions = ok(post(E + "getOneLexileQuestions", page)).getJSONObject("questionDtoList");
        assertEquals(2, questions.getIntValue("total"));
        assertEquals(1, questions.getJSONArray("list").getJSONObject(0).getIntValue("idx"));
        // An unknown evaluation here still answers code 000000.
        assertEquals("000000", post(E + "getOneLexileQuestions", new JSONObject().fluentPut("id", -1).fluentPut("pageSize", 1)).getString("code"));

        assertEquals(id, ok(get(E + "getEvaluationByLevelCode?levelCode=8")).getLongValue("id"));
        // The plain lookup by id carries no question list; the detail lookups below do.
        assertNull(ok(get(E + "getEvaluationById?id={id}", id)).get("questionDtoList"));
        assertEquals("404000", get(E + "getEvaluationById?id=-1").getString("code"));
        // The count also leaves out the deleted question.
        assertEquals(Integer.valueOf(2), ok(get(E + "countEvaluationQuestiones?evaluationId={id}", id), Integer.class));
        // Both detail lookups, by id and by level code 8, must give the same shape. Index 1 is q2
        // at idx 2, and its items come in key order, so index 2 is C, its right answer, and index
        // 0 is A, a wrong one.
        for (JSONObject eva : new JSONObject[] {ok(get(E + "getEvaluationDetailById?id={id}", id)),
                ok(get(E + "getEvaluationDetailByLevelCode?levelCode=8"))}) {
            JSONArray list = eva.getJSONArray("questionDtoList");
            assertEquals(2, list.size());
            assertEquals(q2, list.getJSONObject(1).getLongValue("id"));
            JSONArray items = list.getJSONObject(1).getJSONArray("questionItemDtoList");
            assertEquals("C", items.getJSONObject(2).getString("optionKey"));
            assertTrue(items.getJSONObject(2).getBoolean("isTrueAnswer"));
            assertFalse(items.getJSONObject(0).getBoolean("isTrueAnswer"));
        }
        // The lookup of a single question lists all four options; an unknown id gives 404000.
        assertEquals(4, ok(get(E + "getQuestionDetail?questionId={q}", q2)).getJSONArray("questionItemDtoList").size());
        assertEquals("404000", get(E + "getQuestionDetail?questionId=-1").getString("code"));
    }
}
