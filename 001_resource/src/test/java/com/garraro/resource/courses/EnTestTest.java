/*
 * Exercises the mission test endpoints for three testType values: "course" quizzes on a course's
 * questions, "exam" with scored questions and remark bands, and "test" progress tests. Each case
 * builds a map, catalogue missions and the user's copies through CourseFixtures, posts answers to
 * analysisTest, and then checks the analysis, the user mission row, stored question records, the
 * last-record endpoint and the user's stones. A retake adds only the stones above the earlier
 * result, as the assertions show.
 */
package com.garraro.resource.courses;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tests of a mission (course quiz, progress test, exam) as EnTestTypeEnum picks them. */
public class EnTestTest extends CourseFixtures {

    /**
     * Every mission job takes uid, id and testType. Below, id is the catalogue mission id before
     * the user holds the mission and the user mission id afterwards.
     */
    private JSONObject call(String job, String uid, long id, String type) {
        return post("/v1/missionCourse/" + job, new JSONObject().fluentPut("uid", uid).fluentPut("id", id).fluentPut("testType", type));
    }

    /**
     * Builds a CHOICE answer: right picks item A and wrong picks B, matching question(), where A
     * is the true item.
     */
    private static JSONObject answer(long questionId, boolean right) {
        return new JSONObject().fluentPut("questionId", questionId).fluentPut("questionType", "CHOICE").fluentPut("isTrue", right)
                .fluentPut("testAnswerItems", Arrays.asList(new JSONObject().fluentPut("itemId", 1).fluentPut("itemKey", right ? "A" : "B")));
    }

    /** Sends the answers; returns the analysis of the answer. */
    private JSONObject submit(String uid, long id, String type, JSONObject... answers) {
        // Fails the test unless the code is 000000, then returns data.analysisTestInfo.
        JSONObject answer = post("/v1/missionCourse/analysisTest", new JSONObject().fluentPut("uid", uid).fluentPut("id", id)
                .fluentPut("testType", type).fluentPut("answerInfoList", Arrays.asList(answers)));
        ok(answer);
        return answer.getJSONObject("data").getJSONObject("analysisTestInfo");
    }

    private JSONObject lastRecord(String uid, long id, String type) {
        JSONObject answer = call("getLastTimeQuestionRecord", uid, id, type);
        ok(answer);
        return answer.getJSONObject("data");
    }

    /**
     * Gives the stored records as "questionId:is_true" ordered by id, in the list's toString form,
     * for example "[11:0, 12:0]".
     */
    private String records(String uid, String missionCode) {
        return jdbc.queryForList("select concat(question_id, ':', is_true) from en_question_record where uid = ? and mission_code = ?"
                + " order by question_id", String.class, uid, missionCode).toString();
    }

    @Test
    public void courseQuiz() {
        // Two course-type missions on one map at index 1 and 2, both holding the same two-question
        // course. The second becomes the next mission.
        String uid = user();
        long q1 = question(), q2 = question();
        int course = course(2, q1, q2);
        String map = map();
        long missionId = mission(map, 1, 1, course, 1);
        String code = missionCode(missionId);
        String next = missionCode(mission(map, 2, 1, course, 1));
        userMap(uid, map);

        // The preview by catalogue id lists both questions in order, each with correct answer A
        // and two items.
        JSONObject answer = call("testListPreview", uid, missionId, "course");
        ok(answer);
        JSONArray list = answer.getJSONArray("data");
        assertEquals(2, list.size());
        assertEquals(q1, list.getJSONObject(0).getLongValue("questionId"));
        assertEquals("A", list.getJSONObject(0).getString("correctAnswer"));
        assertEquals(2, list.getJSONObject(1).getJSONArray("enTestItems").size());
        // getEnTestList answers an empty list until the user holds the mission. An unknown
        // testType "quiz" answers 400001.
        assertEquals("the mission is not the user's yet", 0, call("getEnTestList", uid, missionId, "course").getJSONArray("data").size());
        assertEquals("400001", call("getEnTestList", uid, missionId, "quiz").getString("code"));

        // The user course row reuses the user mission id, because both rows are read below by um.
        long um = userMission(uid, missionId, "DOING");
        jdbc.update("insert into en_user_course (id, uid, mission_code, process, status) values (?, ?, ?, 'TEST', 'DOING')", um, uid, code);
        assertEquals(2, call("getEnTestList", uid, um, "course").getJSONArray("data").size());

        // With both answers wrong the quiz does not pass: records show 0 for both, the last record
        // counts 2 errors, and no stones are paid.
        JSONObject result = submit(uid, um, "course", answer(q1, false), answer(q2, false));
        assertFalse(result.getBoolean("isPass"));
        assertEquals(q1 + ":0, " + q2 + ":0", records(uid, code).replaceAll("[\\[\\]]", ""));
        JSONObject last = lastRecord(uid, um, "course");
        assertEquals(2, last.getIntValue("errorNum"));
        assertFalse(last.getBoolean("isPass"));
        assertEquals(0, stones(uid));

        // One right answer of two passes here and pays 1 stone (0 to 1). The next mission at index
        // 2 is reported as LOCKED.
        result = submit(uid, um, "course", answer(q1, true), answer(q2, false));
        assertTrue(result.getBoolean("isPass"));
        assertEquals(1, result.getIntValue("gotStoneNum"));
        assertEquals(1, result.getIntValue("addGotStoneNum"));
        assertEquals(course, result.getJSONObject("analysisResult").getIntValue("id"));
        assertEquals(next, result.getJSONObject("nextMissionInfo").getString("missionCode"));
        assertEquals("LOCKED", result.getJSONObject("nextMissionInfo").getString("missionStatus"));
        assertEquals(1, stones(uid));
        // The user mission becomes PASS with correct_num 1 of test_num 2, and the user course row
        // becomes PASS too.
        JSONObject um1 = row("select * from en_user_mission where id = ?", um);
        assertEquals("PASS", um1.getString("status"));
        assertEquals(1, um1.getIntValue("correct_num"));
        assertEquals(2, um1.getIntValue("test_num"));
        assertEquals("PASS", row("select status from en_user_course where id = ?", um).getString("status"));
        last = lastRecord(uid, um, "course");
        assertEquals(1, last.getIntValue("errorNum"));
        assertEquals(1, last.getIntValue("passNum"));
        assertTrue(last.getBoolean("isPass"));
        assertEquals(1, last.getIntValue("stoneNum"));
        // enName "Kid" is the name user() sets.
        assertEquals("Kid", last.getString("enName"));

        // Two right answers add only 2 - 1 = 1 stone, for a total of 2. The records are
        // overwritten, still one row per question, both now 1.
        result = submit(uid, um, "course", answer(q1, true), answer(q2, true));
        assertEquals("only the better score pays", 1, result.getIntValue("addGotStoneNum"));
        assertEquals(2, stones(uid));
        assertEquals(q1 + ":1, " + q2 + ":1", records(uid, code).replaceAll("[\\[\\]]", ""));
        assertEquals(0, lastRecord(uid, um, "course").getIntValue("errorNum"));
    }

    @Test
    public void examAndProgressTest() {
        String uid = user();
        long q1 = question(), q2 = question();
        String map = map();
        // The course mission is at index 1. The exam gives q1 60 points and q2 40, and both
        // questions point back to the course mission through knowledge_mission.
        long courseMission = mission(map, 1, 1, course(2), 1);
        // Remark bands: scores 0 to 59 read "low" and 60 to 100 read "fine".
        String remark = "[{\"floor\":0,\"top\":59,\"tips\":\"low\"},{\"floor\":60,\"top\":100,\"tips\":\"fine\"}]";
        String key = unique("E");
        // A unique key stored in status lets the next query find this exam's id, and the period
        // test below uses the same trick.
        jdbc.update("insert into en_res_exam (question_num, remark, status) values (2, ?, ?)", remark, key);
        long exam = jdbc.queryForObject("select id from en_res_exam where status = ?", Long.class, key);
        String detail = "insert into en_res_exam_detail (exam_id, question_id, question_order, question_score, knowledge_mission) values (?, ?, ?, ?, ?)";
        jdbc.update(detail, exam, q1, 1, 60, "" + courseMission);
        jdbc.update(detail, exam, q2, 2, 40, "" + courseMission);
        // The exam mission is type 3 at index 2, and the progress test is type 2 at index 3.
        long examMission = mission(map, 2, 3, exam, 1);
        userMap(uid, map);
        long um = userMission(uid, examMission, "DOING");
        jdbc.update("insert into en_res_period_test (question_num, status) values (2, ?)", key);
        long test = jdbc.queryForObject("select id from en_res_period_test where status = ?", Long.class, key);
        jdbc.update("insert into en_res_period_test_detail (test_id, question_id, question_order) values (?, ?, 1), (?, ?, 2)", test, q1, test, q2);
        long progress = userMission(uid, mission(map, 3, 2, test, 1), "DOING");
        mission(map, 4, 1, 1, 1);

        assertEquals(2, call("getEnTestList", uid, um, "exam").getJSONArray("data").size());
        // Getting q1 right earns 60 of 100, which falls in the "fine" band and passes.
        // errorTestList holds q2 with the chosen "B", and its contentFrom points at the course
        // mission.
        JSONObject result = submit(uid, um, "exam", answer(q1, true), answer(q2, false));
        assertTrue(result.getBoolean("isPass"));
        JSONObject analysis = result.getJSONObject("analysisResult");
        assertEquals(100, analysis.getIntValue("totalScore"));
        assertEquals(60, analysis.getIntValue("gotScore"));
        assertEquals("fine", analysis.getString("remark"));
        assertEquals(1, analysis.getIntValue("errorNum"));
        JSONObject wrong = analysis.getJSONArray("errorTestList").getJSONObject(0);
        assertEquals(q2, wrong.getLongValue("questionId"));
        assertEquals("B", wrong.getString("userOption"));
        assertEquals(missionCode(courseMission), wrong.getJSONObject("contentFrom").getString("missionCode"));
        JSONObject row = row("select * from en_user_mission where id = ?", um);
        assertEquals("PASS", row.getString("status"));
        assertEquals(60, row.getIntValue("score"));
        // Passing the exam pays 1 stone.
        assertEquals(1, stones(uid));
        JSONObject last = lastRecord(uid, um, "exam");
        assertTrue(last.getBoolean("isPass"));
        assertEquals(1, last.getJSONArray("contentFroms").size());

        // The progress test first passes with one right answer (stones 1 to 2). A retake with both
        // right adds 1 (2 to 3) and sets correct_num to 2.
        assertEquals(2, call("testListPreview", uid, progress, "test").getJSONArray("data").size());
        assertTrue(submit(uid, progress, "test", answer(q1, true), answer(q2, false)).getBoolean("isPass"));
        assertEquals(2, stones(uid));
        assertEquals(1, submit(uid, progress, "test", answer(q1, true), answer(q2, true)).getIntValue("addGotStoneNum"));
        assertEquals("a retake pays only the better score", 3, stones(uid));
        assertEquals(2, row("select correct_num from en_user_mission where id = ?", progress).getIntValue("correct_num"));

        // A second user answers only q1. The missing q2 counts as one error and scores nothing, so
        // the score is 60 and is saved on the user mission.
        String partial = user();
        userMap(partial, map);
        long partialUm = userMission(partial, examMission, "DOING");
        JSONObject partialAnalysis = submit(partial, partialUm, "exam", answer(q1, true)).getJSONObject("analysisResult");
        assertEquals("an unanswered question earns nothing", 60, partialAnalysis.getIntValue("gotScore"));
        assertEquals(1, partialAnalysis.getIntValue("errorNum"));
        assertEquals(60, row("select score from en_user_mission where id = ?", partialUm).getIntValue("score"));
    }
}
