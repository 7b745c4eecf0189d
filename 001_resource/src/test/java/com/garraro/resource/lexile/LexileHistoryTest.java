/*
 * Runs children's lexile tests through the app endpoints. createLexileHistory opens an UNDERWAY
 * history for an evaluation, and handover scores the answers, completes the history, moves the
 * user's level and returns the result along with the missions of wrong answers. Each test builds a
 * user and an evaluation through the fixture, then reads en_lexile_level_history, en_user,
 * en_question_lexile_record and en_user_map back with jdbc. The history id comes from a start and
 * must be passed to handover, and a later start weighs in the earlier completed measures, so
 * several tests depend on the order of their starts. openMap runs before each test so that a SURE
 * map exists for level changes.
 */
package com.garraro.resource.lexile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * Lexile tests in the app. The R2b scores come from the stand-in's rule (LexileR2bStandIn): on a form of 10
 * items, 2 right give 255L +-151 and 3 right 348L +-136; handover rounds measures to 5.
 */
public class LexileHistoryTest extends LexileFixture {

    /** The app has open maps: a level change and the detail compare levels with the highest of them. */
    @Before
    public void openMap() {
        // Inserts a level 8 map only when no SURE map exists at all, so repeated runs add at most
        // one.
        jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) SELECT ?, '8', 1, 'SURE' FROM DUAL"
                + " WHERE NOT EXISTS (SELECT 1 FROM en_map WHERE status = 'SURE')", unique("LXMAP"));
    }

    /**
     * Prefix of every app endpoint path here.
     */
    private static final String H = "/v1/lexileHistory/";

    /**
     * Opens a test for the user on the evaluation and returns the raw answer, so callers can check
     * either its data or a refusal.
     */
    private JSONObject start(String uid, long evaluationId) {
        JSONObject start = new JSONObject();
        start.put("uid", uid);
        start.put("currentEvaluationId", evaluationId);
        start.put("age", 9);
        return post(H + "createLexileHistory", start);
    }

    /** Hands over the answers, given as question id and key in turn. */
    private JSONObject handover(String uid, long historyId, boolean promotion, Object... answers) {
        JSONObject req = new JSONObject();
        req.put("uid", uid);
        req.put("historyId", historyId);
        req.put("promotion", promotion);
        List<JSONObject> list = new ArrayList<>();
        // Answers must come in pairs: a question id at an even index, with its key right after it.
        for (int i = 0; i < answers.length; i += 2) {
            JSONObject a = new JSONObject();
            a.put("questionId", answers[i]);
            a.put("answerKey", answers[i + 1]);
            list.add(a);
        }
        req.put("answers", list);
        return post(H + "handover", req);
    }

    /**
     * One history row by id, as a column map; queryForMap fails if the row is missing.
     */
    private Map<String, Object> history(long id) {
        return jdbc.queryForMap("SELECT * FROM en_lexile_level_history WHERE id = ?", id);
    }

    private Map<String, Object> userRow(String uid) {
        return jdbc.queryForMap("SELECT * FROM en_user WHERE uid = ?", uid);
    }

    @Test
    public void takesATestRankedThenScored() {
        String uid = user("3");
        long eva = evaluation(3, 0);
        String missionCode = unique("LXMI");
        long q1 = question(eva, 1, "B", null);
        // Only q2 names a mission, and q2 is the one answered wrong below, so missionInfo holds
        // its code.
        long q2 = question(eva, 2, "C", mission(missionCode));
        long q3 = question(eva, 3, "A", null);

        JSONObject started = ok(start(uid, eva));
        long id = started.getLongValue("id");
        // A new test starts UNDERWAY, with testNum equal to the three questions of the evaluation.
        assertEquals("UNDERWAY", started.getString("status"));
        assertEquals(3, started.getIntValue("testNum"));
        assertEquals(3, started.getJSONObject("evaluation").getJSONArray("questionDtoList").size());

        // a lower-case key counts, an answer to a question of no other test is left out
        JSONObject done = ok(handover(uid, id, false, q1, "b", q2, "A", q3, "A", -5L, "A"));
        // q1 and q3 are right and q2 is wrong. Two right answers give 255L with error 151, which
        // moves the user from level 3 down to 2 without a promotion.
        JSONObject result = done.getJSONObject("result");
        assertEquals(255, result.getIntValue("lexileScore"));
        assertEquals(151, result.getIntValue("lexileSem"));
        assertEquals("255L", result.getString("lexileLevel"));
        assertEquals("2", done.getJSONObject("levelInfo").getString("levelCode"));
        assertEquals("3", done.getString("originalLevelCode"));
        assertFalse(done.getBooleanValue("promotion"));
        assertEquals(missionCode, done.getJSONArray("missionInfo").getJSONObject(0).getString("missionCode"));
        // The history is completed with two right, and only the three answers to this test's
        // questions are recorded.
        Map<String, Object> row = history(id);
        assertEquals("COMPLETED", row.get("status"));
        assertEquals(2, row.get("correct_num"));
        assertEquals("2", row.get("level_code"));
        assertEquals("3", row.get("origin_level_code"));
        assertEquals(Integer.valueOf(3), jdbc.queryForObject("SELECT COUNT(*) FROM en_question_lexile_record WHERE lexile_history_id = ?",
                Integer.class, id));
        // The user row takes the new level and measure, and counts one test.
        assertEquals("2", userRow(uid).get("level"));
        assertEquals("255L", userRow(uid).get("lexile_level"));
        assertEquals(1, userRow(uid).get("lexile_test_num"));
        // A completed history takes no second handover (400003), and a handover with no answers is
        // refused (400001).
        assertEquals("400003", handover(uid, id, false, q1, "B").getString("code"));
        assertEquals("400001", handover(uid, id, false).getString("code"));

        // the second test starts from the first: 255 +-151 and 348 +-136 weigh to 306, rounded 305
        long id2 = ok(start(uid, eva)).getLongValue("id");
        // All three answers are right this time, giving 348 +-136. The asserted error of 101
        // equals 1/sqrt(1/151² + 1/136²), and 305 puts this history at level 3; with no wrong
        // answers there are no missions.
        JSONObject again = ok(handover(uid, id2, false, q1, "B", q2, "C", q3, "A"));
        assertEquals(305, again.getJSONObject("result").getIntValue("lexileScore"));
        assertEquals(101, again.getJSONObject("result").getIntValue("lexileSem"));
        assertEquals("3", history(id2).get("level_code"));
        assertEquals(0, again.getJSONArray("missionInfo").size());
        assertEquals(2, userRow(uid).get("lexile_test_num"));
    }

    @Test
    public void measuresNearZeroKeepTheirSignWhenRounded() {
        long eva = evaluation(3, 0);
        long q1 = question(eva, 1, "B", null);
        long q2 = question(eva, 2, "C", null);
        // a firm earlier measure (error 1) outweighs the test's, so R2b answers close to it: 8, then -6
        for (Object[] c : new Object[][] {{8, 10, "10L"}, {-6, -5, "BR5L"}}) {
            String uid = user("3");
            // Seeds an earlier completed test with error 1 for each fresh user.
            jdbc.update("INSERT INTO en_lexile_level_history (uid, evaluation_id, lexile_score, lexile_sem, status, create_time)"
                    + " VALUES (?, ?, ?, 1, 'COMPLETED', NOW())", uid, eva, c[0]);
            long id = ok(start(uid, eva)).getLongValue("id");
            // One answer is right and one wrong; 8 rounds to 10 and -6 rounds to -5, not to 0.
            JSONObject result = ok(handover(uid, id, false, q1, "B", q2, "A")).getJSONObject("result");
            assertEquals(c[1], result.getInteger("lexileScore"));
            assertEquals(c[2], history(id).get("lexile_level"));
            assertEquals(c[2], userRow(uid).get("lexile_level"));
            // Both measures place the user at level 1.
            assertEquals("1", userRow(uid).get("level"));
        }
    }

    @Test
    public void paidTestOpensOnlyAfterStonesAreSpent() throws Exception {
        String uid = user("5");
        long eva = evaluation(5, 2);
        question(eva, 1, "A", null);
        JSONObject locked = start(uid, eva);
        assertEquals(locked.toJSONString(), "尚未解锁！", locked.getString("msg"));

        JSONObject stones = new JSONObject();
        stones.put("uid", uid);
        stones.put("stoneNum", 2);
        stones.put("opperType", "ADD");
        // Stones are first added, then spent with event LEXILE_TEST and relation
        // LEXILE_TEST_LEVEL_5; after this spend the start succeeds.
        assertTrue(ok(standin("/v1/userAccount/modifyUserStone", stones), Boolean.class));
        stones.put("opperType", "MINUS");
        stones.put("eventType", "LEXILE_TEST");
        stones.put("relationId", "LEXILE_TEST_LEVEL_5");
        assertTrue(ok(standin("/v1/userAccount/modifyUserStone", stones), Boolean.class));
        // Once unlocked, the test can be started again without spending more stones, and each
        // start makes a new history.
        long first = ok(start(uid, eva)).getLongValue("id");
        long second = ok(start(uid, eva)).getLongValue("id");
        // The first history changes apart from the request, so it is polled up to 50 times, 100 ms
        // apart, until its status leaves UNDERWAY.
        for (int i = 0; i < 50 && "UNDERWAY".equals(history(first).get("status")); i++) {
            Thread.sleep(100);
        }
        // Starting again marks the first history UNCOMPLETED and leaves the second open.
        assertEquals("UNCOMPLETED", history(first).get("status"));
        assertEquals("UNDERWAY", history(second).get("status"));
    }

    @Test
    public void placementFallsBackToLevelOneAndPromotes() {
        String uid = user("0");
        long lv0 = evaluation(0, 0);
        List<Object> answers = new ArrayList<>();
        // Ten questions all have A as the right answer; only the first two are answered A and the
        // rest D, so 2 of 10 are right.
        for (int i = 1; i <= 10; i++) {
            answers.add(question(lv0, i, "A", null));
            answers.add(i <= 2 ? "A" : "D");
        }
        long lv1 = evaluation(1, 0);
        long a = question(lv1, 1, "A", null);
        long b = question(lv1, 2, "B", null);
        long id = ok(start(uid, lv0)).getLongValue("id");

        // Instead of a result, the handover gives newQuestions and the level 1 evaluation; the
        // history stays UNDERWAY with remark 1.
        JSONObject switched = ok(handover(uid, id, false, answers.toArray()));
        assertTrue(switched.getBooleanValue("newQuestions"));
        assertEquals(lv1, switched.getJSONObject("evaluation").getLongValue("id"));
        assertEquals("1", history(id).get("remark"));
        assertEquals("UNDERWAY", history(id).get("status"));

        // Both level 1 questions answered right give 255, and the user moves to level 2 with
        // promotion set.
        JSONObject done = ok(handover(uid, id, false, a, "A", b, "B"));
        assertEquals(255, done.getJSONObject("result").getIntValue("lexileScore"));
        assertTrue(done.getBooleanValue("promotion"));
        assertEquals("2", userRow(uid).get("level"));
        // Twelve records sit under one history: the ten level 0 answers and the two level 1
        // answers.
        assertEquals(Integer.valueOf(12), jdbc.queryForObject("SELECT COUNT(*) FROM en_question_lexile_record WHERE lexile_history_id = ?",
                Integer.class, id));
    }

    /** Placed at level 3 from level 1, the child gets every SURE map of levels 2 and 3, whatever other tests left. */
    @Test
    public void placementAboveTheNextLevelGivesTheMapsUpToIt() {
        String uid = user("1");
        String mapCode = unique("LXMAP");
        // The new level 3 map is ordered after every live map of that level.
        jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) SELECT ?, '3', IFNULL(MAX(level_order), 0) + 1, 'SURE'"
                + " FROM en_map WHERE level_code = '3' AND status != 'DELETE'", mapCode);
        long eva = evaluation(1, 0);
        List<Object> answers = new ArrayList<>();
        // Three of ten right give 348, which rounds to 350 and places the level 1 user at level 3.
        for (int i = 1; i <= 10; i++) {
            answers.add(question(eva, i, "A", null));
            answers.add(i <= 3 ? "A" : "D");
        }
        long id = ok(start(uid, eva)).getLongValue("id");

        JSONObject done = ok(handover(uid, id, false, answers.toArray()));
        assertEquals(350, done.getJSONObject("result").getIntValue("lexileScore"));
        assertEquals("3", userRow(uid).get("level"));
        // The user gets the new level 3 map, and holds as many maps as there are SURE maps of
        // levels 2 and 3 in the table.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM en_user_map WHERE uid = ? AND map_code = ?",
                Integer.class, uid, mapCode));
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM en_map WHERE level_code IN ('2', '3') AND status = 'SURE'", Integer.class),
                jdbc.queryForObject("SELECT COUNT(*) FROM en_user_map WHERE uid = ?", Integer.class, uid));
    }

    @Test
    public void promotionTestIsScoredOnTheLevelsRange() {
        String uid = user("3");
        long eva = evaluation(3, 0);
        List<Object> answers = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            answers.add(question(eva, i, "A", null));
            answers.add("A");
        }
        long id = ok(start(uid, eva)).getLongValue("id");
        JSONObject up = ok(handover(uid, id, true, answers.toArray()));
        assertEquals(450, up.getJSONObject("result").getIntValue("lexileScore"));
        assertTrue(up.getBooleanValue("promotion"));
        assertEquals("4", userRow(uid).get("level"));
        // The promotion test is found as the best history started from level 3.
        assertEquals(id, ok(get(H + "maxScoreHistoryByOriginLevelCode?levelCode=3&uid={u}", uid)).getLongValue("id"));

        // Index 1 holds the key of the first answer, so one answer turns wrong for the second
        // test.
        answers.set(1, "B");
        long id2 = ok(start(uid, eva)).getLongValue("id");
        JSONObject stay = ok(handover(uid, id2, true, answers.toArray()));
        assertEquals(435, stay.getJSONObject("result").getIntValue("lexileScore"));
        assertFalse(stay.getBooleanValue("promotion"));
    }

    @Test
    public void showsTheHistory() {
        String uid = user("2");
        String missionCode = unique("LXMI");
        long eva = evaluation(freshLevelId(), 0);
        long q = question(eva, 1, "B", mission(missionCode));
        // Going 61 days back puts enableTime, which is the end plus 60 days, one day in the past,
        // and isEnable is true.
        Date ended = DateUtils.addDays(new Date(), -61);
        jdbc.update("INSERT INTO en_lexile_level_history (uid, evaluation_id, test_num, correct_num, level_code, origin_level_code,"
                + " lexile_score, lexile_level, start_time, end_time, status, promotion, create_time)"
                + " VALUES (?, ?, 1, 0, '2', '1', 255, '255L', ?, ?, 'COMPLETED', 1, ?)", uid, eva, ended, ended, ended);
        long id = jdbc.queryForObject("SELECT MAX(id) FROM en_lexile_level_history WHERE uid = ?", Long.class, uid);
        // The record answers A where B is right, so the question's mission counts as a
        // wrong-answer mission.
        jdbc.update("INSERT INTO en_question_lexile_record (lexile_history_id, question_id, question_order, option_key, option_key_correct, uid)"
                + " VALUES (?, ?, 1, 'A', 'B', ?)", id, q, uid);
        // A newer UNDERWAY history of the same user, with origin level 2 and no score, is passed
        // over by each lookup below.
        jdbc.update("INSERT INTO en_lexile_level_history (uid, evaluation_id, level_code, origin_level_code, status, start_time)"
                + " VALUES (?, ?, '2', '2', 'UNDERWAY', NOW())", uid, eva);

        // Both the latest history and the history info point to the completed one.
        assertEquals(id, ok(get(H + "latestLexileHistory?uid={u}", uid)).getLongValue("id"));
        assertEquals(id, ok(get(H + "getHistoryInfo?uid={u}", uid)).getLongValue("id"));
        assertEquals(missionCode, ok(get(H + "wrongAnswerMissonInfoByHistoryId?historyId={id}", id), JSONArray.class)
                .getJSONObject(0).getString("missionCode"));
        JSONObject detail = ok(get(H + "historyDetail?historyId={id}&uid={u}", id, uid));
        assertEquals("2", detail.getJSONObject("levelInfo").getString("levelCode"));
        assertNull("the user has no map of the level to go on with", detail.getString("mapId"));
        assertEquals(missionCode, detail.getJSONArray("missionInfo").getJSONObject(0).getString("missionCode"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(ended), detail.getString("lastTestTime"));
        assertTrue(detail.getBooleanValue("isEnable"));
        assertEquals("100L", level(detail.getJSONArray("levelAllInfo"), "level2").getString("readStartIndex"));
        // Another uid may not read this history (400001), and an unknown id gives 404000.
        assertEquals("400001", get(H + "historyDetail?historyId={id}&uid=other", id).getString("code"));
        assertEquals("404000", get(H + "historyDetail?historyId=-1&uid={u}", uid).getString("code"));
        // The best history is found both by the level reached (2) and by the level started from
        // (1); none counts for origin 2, since the only history from there is UNDERWAY.
        assertEquals(id, ok(get(H + "maxScoreHistoryDetailByLevelCode?levelCode=2&uid={u}", uid)).getJSONObject("history").getLongValue("id"));
        assertEquals(id, ok(get(H + "maxScoreHistoryByOriginLevelCode?levelCode=1&uid={u}", uid)).getLongValue("id"));
        assertEquals("404000", get(H + "maxScoreHistoryByOriginLevelCode?levelCode=2&uid={u}", uid).getString("code"));
        assertEquals(id, ok(get(H + "maxScoreHistoryDetailByOriginLevelCode?levelCode=1&uid={u}", uid))
                .getJSONObject("history").getLongValue("id"));

        JSONObject initiative = ok(get(H + "getInitiativeInfo?uid={u}", uid));
        assertTrue(initiative.getBooleanValue("isEnable"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.addDays(ended, 60)), initiative.getString("enableTime"));
        // A uid that belongs to no user is also enabled.
        assertTrue(ok(get(H + "getInitiativeInfo?uid=nobody" + uid)).getBooleanValue("isEnable"));

        // The level listing is read with the user's measure set to 255L.
        jdbc.update("UPDATE en_user SET lexile_level = '255L' WHERE uid = ?", uid);
        JSONObject levels = ok(get(H + "getLevelInfo?uid={u}", uid));
        assertEquals("2", levels.getString("levelCode"));
        JSONArray infos = levels.getJSONArray("levelInfoDto");
        // level1 starts reading at BR200L and level2 at 100L; for this level 2 user, level1 is
        // disabled, level2 is enabled and level0 is not listed.
        assertEquals("BR200L", level(infos, "level1").getString("readStartIndex"));
        assertFalse(level(infos, "level1").getBooleanValue("enable"));
        assertTrue(level(infos, "level2").getBooleanValue("enable"));
        assertTrue(infos.stream().noneMatch(l -> "level0".equals(((JSONObject) l).getString("level"))));
    }

    /**
     * Returns the info with that level name; get() fails the test if there is none.
     */
    private static JSONObject level(JSONArray infos, String name) {
        return infos.toJavaList(JSONObject.class).stream().filter(l -> name.equals(l.getString("level"))).findFirst().get();
    }

    @Test
    public void jiaDeGivesAUserAMeasure() {
        String uid = user("1");
        // INSERT IGNORE adds an evaluation with id 1 only when none exists, and leaves an existing
        // row untouched.
        jdbc.update("INSERT IGNORE INTO en_lexile_evaluation (id, stone_num) VALUES (1, 0)");
        String mobile = jdbc.queryForObject("SELECT mobile FROM en_user WHERE uid = ?", String.class, uid);
        // The endpoint answers the text true. Ability 520 is stored as a completed history with
        // 520L at level 4, and the user moves to level 4.
        assertEquals("true", rest.getForObject("/en/jiade/jia?phone={p}&ability=520", String.class, mobile));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM en_lexile_level_history WHERE uid = ?", uid);
        assertEquals(520, row.get("lexile_score"));
        assertEquals("520L", row.get("lexile_level"));
        assertEquals("4", row.get("level_code"));
        assertEquals("COMPLETED", row.get("status"));
        assertEquals("4", userRow(uid).get("level"));
        assertEquals("a phone of no user", "false", rest.getForObject("/en/jiade/jia?phone={p}&ability=520", String.class, unique("P")));
    }
}
