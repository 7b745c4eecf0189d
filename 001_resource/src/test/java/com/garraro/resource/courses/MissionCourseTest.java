/*
 * Runs a child's course mission end to end through the /v1/missionCourse endpoints and checks both
 * the JSON answers and the database rows they leave behind. courseProgress moves a downloaded
 * course through the processes CLASSROOM, SELF-STUDY and TEST. courseAnswers posts test answers
 * and checks the stones awarded, the reports and the pass decision. afterPass covers sharing a
 * passed result, the stone top-up from give-stone flows, and a mission marked DELETE. The
 * CourseFixtures helpers (user, course, map, mission, userMission, post, row, stones, eventually)
 * seed the data and read it back, and the private helpers here build request bodies.
 */
package com.garraro.resource.courses;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A child's way through a course mission (MissionCourseService): download, study, answers, report, stones. */
public class MissionCourseTest extends CourseFixtures {

    /**
     * Puts uid and id in the body, then reads more as alternating key and value pairs, so an
     * odd-length more throws ArrayIndexOutOfBoundsException on the missing value. Most callers
     * pass a user mission id as id, but some pass a mission id.
     */
    private JSONObject call(String job, String uid, long id, Object... more) {
        JSONObject body = new JSONObject().fluentPut("uid", uid).fluentPut("id", id);
        for (int i = 0; i < more.length; i += 2) {
            body.put((String) more[i], more[i + 1]);
        }
        return post("/v1/missionCourse/" + job, body);
    }

    /**
     * Finds a user's course by uid and mission code; at most one row is expected, as
     * courseProgress checks after a repeated download.
     */
    private JSONObject userCourse(String uid, String missionCode) {
        return row("select * from en_user_course where uid = ? and mission_code = ?", uid, missionCode);
    }

    @Test
    public void courseProgress() {
        String uid = user();
        int course = course(4);
        String map = map();
        long missionId = mission(map, 1, 1, course, 4);
        String code = missionCode(missionId);
        userMap(uid, map);
        long um = userMission(uid, missionId, "NOTSTARTED");

        assertEquals("404013", call("courseTestInfo", uid, um).getString("code"));
        JSONObject answer = call("finishCourseDownload", uid, um);
        ok(answer);
        assertTrue(answer.getBoolean("data"));
        // A second download still succeeds, and the count below shows it adds no second
        // en_user_course row.
        ok(call("finishCourseDownload", uid, um));
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from en_user_course where uid = ?", Integer.class, uid));
        JSONObject uc = userCourse(uid, code);
        assertEquals("CLASSROOM", uc.getString("process"));
        assertEquals("NOTSTARTED", uc.getString("status"));
        assertEquals(courseCode(course), uc.getString("course_code"));
        assertEquals(map, uc.getString("map_code"));
        assertEquals("1", uc.getString("level_code"));
        // The download also moves the user mission and the user map to DOING.
        assertEquals("DOING", row("select status from en_user_mission where id = ?", um).getString("status"));
        assertEquals("DOING", row("select status from en_user_map where uid = ?", uid).getString("status"));
        assertEquals("404013", call("courseTestInfo", uid, um).getString("code"));

        // Each finished mode advances the process one step and adds its learnTime: 30 then 20
        // gives 50.
        ok(call("finishCourseMode", uid, um, "learnTime", 30));
        uc = userCourse(uid, code);
        assertEquals("SELF-STUDY", uc.getString("process"));
        assertEquals("DOING", uc.getString("status"));
        assertEquals(30, uc.getIntValue("learn_time"));
        ok(call("finishSelfStudyMode", uid, um, "learnTime", 20));
        uc = userCourse(uid, code);
        assertEquals("TEST", uc.getString("process"));
        assertEquals(50, uc.getIntValue("learn_time"));

        answer = call("courseTestInfo", uid, um);
        ok(answer);
        JSONObject info = answer.getJSONObject("data");
        assertEquals(um, info.getLongValue("id"));
        assertEquals(4, info.getIntValue("num"));
        assertEquals(4, info.getIntValue("missionStoneNum"));
        assertEquals(4, info.getIntValue("vocabularyNum"));
        assertEquals(2, info.getIntValue("grammarNum"));
        assertEquals(1, info.getIntValue("phonicNum"));

        String other = user();
        // A user with no downloaded course is refused here; this call also passes the mission id,
        // not a user mission id.
        assertEquals("a course not downloaded", "404014", call("finishCourseMode", other, missionId, "learnTime", 5).getString("code"));
        // With the mission id, the picture download creates this user's en_user_mission row,
        // copying the mission, map and level codes and starting at NOTSTARTED.
        answer = call("finishMissionPicDownload", other, missionId);
        ok(answer);
        assertTrue(answer.getBoolean("data"));
        JSONObject copy = row("select * from en_user_mission where uid = ?", other);
        assertEquals(code, copy.getString("mission_code"));
        assertEquals(map, copy.getString("map_code"));
        assertEquals("1", copy.getString("level_code"));
        assertEquals("NOTSTARTED", copy.getString("status"));
        // A mission built with these other arguments is, by the message, a test mission, and is
        // refused as not being a course.
        assertEquals("a test mission is no course", "404005",
                call("finishMissionPicDownload", other, mission(map, 2, 2, 1, 1)).getString("code"));
    }

    /**
     * Builds jsonContent by concatenation, with groupid fixed at 1 and more spliced in before the
     * closing brace, so more must be empty or start with a comma; result is not escaped. For
     * example, put(uid, um, 1, 2, "great", "") sends
     * {"pageid":1,"groupid":1,"questionid":2,"result":"great"} with totalNum 2.
     */
    private JSONObject put(String uid, long um, int page, int question, String result, String more) {
        String json = "{\"pageid\":" + page + ",\"groupid\":1,\"questionid\":" + question + ",\"result\":\"" + result + "\"" + more + "}";
        return call("putCourseAnswerInfo", uid, um, "jsonContent", json, "totalNum", 2);
    }

    /**
     * Asserts success and that the echoed result is the input lower-cased ("Good" comes back
     * "good"), then returns the stones this one answer earned.
     */
    private int putStones(String uid, long um, int page, int question, String result, String more) {
        JSONObject answer = put(uid, um, page, question, result, more);
        ok(answer);
        assertEquals(result.toLowerCase(), answer.getJSONObject("data").getString("result"));
        return answer.getJSONObject("data").getIntValue("stoneNum");
    }

    /**
     * Retries through eventually until a report row for this uid, mission code and version exists,
     * and returns the first match as JSON.
     */
    private JSONObject report(String uid, String code, int version) throws InterruptedException {
        return eventually(() -> jdbc.queryForList("select * from en_user_course_report where uid = ? and mission_code = ? and version = ?",
                uid, code, version).stream().findFirst().map(JSONObject::new));
    }

    @Test
    public void courseAnswers() throws InterruptedException {
        String uid = user();
        int course = course(4);
        String map = map();
        long missionId = mission(map, 1, 1, course, 5);
        String code = missionCode(missionId);
        mission(map, 2, 1, course, 5);
        userMap(uid, map);
        long um = userMission(uid, missionId, "DOING");
        // Answers are refused until the user has an en_user_course row.
        assertEquals("404012", put(uid, um, 1, 1, "good", "").getString("code"));
        // Creates that row directly, with the user mission id as its id, book and course codes
        // copied from en_course_book, and the process already at TEST.
        jdbc.update("insert into en_user_course (id, uid, book_code, course_code, level_code, map_code, mission_code, process, status)"
                + " select ?, ?, book_code, course_code, '300', ?, ?, 'TEST', 'NOTSTARTED' from en_course_book where id = ?",
                um, uid, map, code, course);
        JSONObject answer = call("analysisCourseAnswer", uid, um, "learnTime", 5);
        ok(answer);
        // With nothing answered, the analysis carries no isPass at all rather than false.
        assertEquals("nothing answered yet", null, answer.getJSONObject("data").getJSONObject("analysisTestInfo").get("isPass"));

        // Stones follow the best result per question: "Good" earns 1, "perfect" adds the
        // difference 2 (3 in all), and "great" then earns 0 because it does not beat "perfect".
        // The first answer also turns the course status to DOING.
        assertEquals(1, putStones(uid, um, 1, 1, "Good", ""));
        assertEquals("DOING", userCourse(uid, code).getString("status"));
        assertEquals("a better answer adds the difference", 2, putStones(uid, um, 1, 1, "perfect", ""));
        assertEquals(0, putStones(uid, um, 1, 1, "great", ""));
        assertEquals(3, stones(uid));
        assertEquals("a mission in progress counts its stones", 3, row("select correct_num from en_user_mission where id = ?", um).getIntValue("correct_num"));

        // With 3 stones the mission does not pass: 3 got and 2 surplus. A first report (version 1)
        // is written and the mission stays DOING.
        answer = call("analysisCourseAnswer", uid, um, "learnTime", 10);
        ok(answer);
        JSONObject result = answer.getJSONObject("data").getJSONObject("analysisTestInfo");
        assertFalse(result.getBoolean("isPass"));
        assertEquals(3, result.getIntValue("gotStoneNum"));
        assertEquals(2, result.getJSONObject("analysisResult").getIntValue("surplusNum"));
        assertEquals(3, report(uid, code, 1).getIntValue("stone_num"));
        assertEquals("DOING", row("select status from en_user_mission where id = ?", um).getString("status"));

        // A voice answer: answerset holds a voice option, and detail holds score 85 and
        // englishresult, a JSON string escaped twice (for Java and inside JSON) whose fluency
        // overall is 90.
        String voice = ",\"answerset\":[{\"answereid\":7,\"answertype\":\"voice\",\"oraltype\":1,\"content\":\"I like it\"}],"
                + "\"detail\":[{\"answereid\":7,\"result\":\"great\",\"score\":85,\"englishresult\":\"{\\\"result\\\":{\\\"fluency\\\":{\\\"overall\\\":90}}}\"}]";
        // A new question starts from 0, so "great" earns its full 2.
        assertEquals(2, putStones(uid, um, 1, 2, "great", voice));
        JSONObject info = row("select * from en_user_course_info where uid = ? and question_id = 2", uid);
        assertEquals(2 * cardinal(), info.getIntValue("max_stone_num"));
        // Speech accuracy is taken from the detail score 85 and fluency from fluency.overall 90.
        // The voice option and its score are stored in their own tables, and a follow record of
        // type SENTENCE shows up later.
        assertEquals(85.0, info.getDoubleValue("speech_accuracy"), 0.001);
        assertEquals(90.0, info.getDoubleValue("speech_fluency"), 0.001);
        assertEquals("voice", row("select option_type from en_course_question_option where course_info_id = ?", info.get("id")).getString("option_type"));
        assertEquals(85, row("select score from en_course_question_answer where course_info_id = ?", info.get("id")).getIntValue("score"));
        assertEquals("SENTENCE", eventually(() -> jdbc.queryForList("select content_type from standin_follow_record where uid = ?",
                String.class, uid).stream().findFirst()));
        // "none" earns nothing, so the total is 3 + 2 = 5.
        assertEquals(0, putStones(uid, um, 2, 1, "none", ""));
        assertEquals(5, stones(uid));

        // Answers come back per page: page 1 sums each question's best, 3 + 2 = 5, and page 2
        // holds only the "none" answer, 0.
        JSONArray pages = call("getCourseAnswerInfo", uid, um).getJSONArray("data");
        assertEquals(2, pages.size());
        assertEquals(1, pages.getJSONObject(0).getIntValue("pageNumber"));
        assertEquals("best answer of each question", 5, pages.getJSONObject(0).getIntValue("stoneNum"));
        assertEquals(2 * cardinal(), pages.getJSONObject(0).getIntValue("maxStoneNum"));
        assertEquals(0, pages.getJSONObject(1).getIntValue("stoneNum"));

        // At 5 stones the surplus is 0, so the mission and the course both become PASS. learn_time
        // 40 is the 10 and 30 from the two analyses that had answers; the 5 sent before any answer
        // is not in it.
        answer = call("analysisCourseAnswer", uid, um, "learnTime", 30);
        ok(answer);
        result = answer.getJSONObject("data").getJSONObject("analysisTestInfo");
        assertTrue(result.getBoolean("isPass"));
        assertEquals(5, result.getIntValue("gotStoneNum"));
        assertEquals(0, result.getJSONObject("analysisResult").getIntValue("surplusNum"));
        assertEquals("PASS", row("select status from en_user_mission where id = ?", um).getString("status"));
        JSONObject uc = userCourse(uid, code);
        assertEquals("PASS", uc.getString("status"));
        assertEquals(40, uc.getIntValue("learn_time"));
        assertEquals(85.0, uc.getDoubleValue("speech_accuracy"), 0.001);
        // The passing analysis writes report version 2 with stones 5, learn time 40 and one
        // followed sentence.
        JSONObject second = report(uid, code, 2);
        assertEquals(5, second.getIntValue("stone_num"));
        assertEquals(40, second.getIntValue("learn_time"));
        assertEquals(1, second.getIntValue("follow_sentence_num"));
        assertEquals(2, (int) jdbc.queryForObject("select count(*) from en_user_course_info where uid = ? and version = 2", Integer.class, uid));

        // A second user on the same mission gets the same hand-made course row, then answers with
        // a fluency object that has no overall field.
        String other = user();
        long otherUm = userMission(other, missionId, "DOING");
        jdbc.update("insert into en_user_course (id, uid, book_code, course_code, level_code, map_code, mission_code, process, status)"
                + " select ?, ?, book_code, course_code, '300', ?, ?, 'TEST', 'NOTSTARTED' from en_course_book where id = ?",
                otherUm, other, map, code, course);
        // The replace swaps {\"overall\":90} for {}, so fluency has no overall value.
        putStones(other, otherUm, 1, 2, "great", voice.replace("{\\\"overall\\\":90}", "{}"));
        assertEquals("a fluency without overall counts 0", 0.0,
                row("select speech_fluency from en_user_course_info where uid = ? and question_id = 2", other).getDoubleValue("speech_fluency"), 0.001);
    }

    @Test
    public void afterPass() {
        String uid = user();
        int course = course(3);
        String map = map();
        long missionId = mission(map, 1, 1, course, 3);
        String code = missionCode(missionId);
        long um = userMission(uid, missionId, "PASS");
        // A bare course row with status PASS is enough for sharing and for the stone top-up.
        jdbc.update("insert into en_user_course (id, uid, mission_code, status) values (?, ?, ?, 'PASS')", um, uid, code);

        // With no report rows yet, sharing is refused with this code.
        assertEquals("404020", call("sharePassResult", uid, um).getString("code"));
        // Two report versions for this mission plus one for another mission code.
        String report = "insert into en_user_course_report (uid, mission_code, version, stone_num, learn_time, speech_accuracy,"
                + " follow_word_num) values (?, ?, ?, ?, ?, ?, ?)";
        jdbc.update(report, uid, code, 2, 3, 25, 80.5, 4);
        jdbc.update(report, uid, code, 1, 2, 10, 60.0, 1);
        jdbc.update(report, uid, unique("MS"), 1, 1, 15, 70.0, 0);
        JSONObject answer = call("sharePassResult", uid, um);
        ok(answer);
        JSONObject share = answer.getJSONObject("data");
        // The per-course figures come from the highest version (2): 25, 4 and 80.5. learnTimeToal
        // 40 adds all three reports of the user, 25 + 10 + 15. No stones have been sent yet.
        assertEquals("the latest report", 25, share.getIntValue("learnTime"));
        assertEquals(4, share.getIntValue("followWordNum"));
        assertEquals(80.5, share.getDoubleValue("speechAccuracy"), 0.001);
        assertEquals(40, share.getIntValue("learnTimeToal"));
        assertEquals(1, share.getIntValue("readBookNum"));
        assertEquals("Kid", share.getString("name"));
        assertEquals(6, share.getIntValue("age"));
        assertEquals(0, share.getIntValue("stoneNum"));

        // Pending flows (is_give 0): two REPLACE flows of 2 and 1, and one INSERT flow of 5.
        String flow = "insert into en_user_mission_give_stone_flow (uid, map_code, mission_code, give_num, type, is_give) values (?, ?, ?, ?, ?, 0)";
        jdbc.update(flow, uid, map, code, 2, "MISSION_RESOURCE_REPLACE");
        jdbc.update(flow, uid, map, code, 1, "MISSION_RESOURCE_REPLACE");
        jdbc.update(flow, uid, map, code, 5, "MISSION_RESOURCE_INSERT");
        JSONObject send = new JSONObject().fluentPut("uid", uid).fluentPut("missionId", um);
        // Sending power pays the REPLACE flows, 2 + 1 = 3 stones, and records 3 as both give_num
        // and handle_num.
        ok(post("/v1/missionCourse/missionSendPower", send));
        assertEquals(3, stones(uid));
        assertEquals("the insert flow is left to the course answer's top-up", "MISSION_RESOURCE_INSERT",
                jdbc.queryForObject("select type from en_user_mission_give_stone_flow where uid = ? and is_give = 0", String.class, uid));
        JSONObject given = row("select * from en_user_mission_give_stone where uid = ? and mission_code = ?", uid, code);
        assertEquals(3, given.getIntValue("give_num"));
        assertEquals(3, given.getIntValue("handle_num"));
        // Sending again, or for another mission id (um + 1), adds no stones; the total stays at 3,
        // and sharing now reports it.
        ok(post("/v1/missionCourse/missionSendPower", send));
        ok(post("/v1/missionCourse/missionSendPower", send.fluentPut("missionId", um + 1)));
        assertEquals(3, stones(uid));
        assertEquals(3, call("sharePassResult", uid, um).getJSONObject("data").getIntValue("stoneNum"));

        // For a mission marked DELETE, the answer info comes with the refusal code but still holds
        // data naming the course's book.
        long deleted = mission(map, 2, 1, course, 3);
        jdbc.update("update en_mission set status = 'DELETE' where id = ?", deleted);
        answer = call("getCourseAnswerInfo", uid, userMission(uid, deleted, "DOING"));
        assertEquals("404005", answer.getString("code"));
        assertEquals("a deleted mission still names its book", row("select book_code from en_course_book where id = ?", course).getString("book_code"),
                answer.getJSONArray("data").getJSONObject(0).getString("bookCode"));
    }
}
