/*
 * Drives reading-report generation end to end against the database. The @Before method builds a
 * map of two missions and six typed questions, and child() gives a child progress, answers and
 * speech scores on it. Each test then triggers generation, through the HTTP routes or the
 * scheduled task, and reads the stored rows back. report() and abilities() read the report row and
 * its first and second ability rows straight from the tables, nesting the seconds under each first
 * ability so second() can pick one by type. The first test also moves the report time back two
 * days to check the increase and change columns of a regeneration.
 */
package com.garraro.resource.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.ApiTestBase;
import com.garraro.resource.scheduler.ScheduledManageTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;

/** GenerateOneIraReportService and the daily task: reading reports with their ability reports. */
public class IraGenerateTest extends ApiTestBase {

    @Autowired
    private DistributedCache redis;

    @Autowired
    private ScheduledManageTask task;

    /**
     * Fresh codes from unique() for each test; x1 holds the course and its questions, x2 has a
     * null resource.
     */
    private String mapCode, x1, x2;

    /**
     * A map of two course missions; x1 asks six questions: reading (second types 1, 2), learning (4),
     * listening (11) and speech (8, 9).
     */
    @Before
    public void map() {
        mapCode = unique("M");
        x1 = unique("X");
        x2 = unique("X");
        jdbc.update("INSERT INTO en_map (map_code, status) VALUES (?, 'UNSURE')", mapCode);
        String course = unique("C");
        jdbc.update("INSERT INTO en_course_book (course_code) VALUES (?)", course);
        Integer courseId = jdbc.queryForObject("SELECT id FROM en_course_book WHERE course_code = ?", Integer.class, course);
        // x1 points at the course book whose questions follow; x2 has a null resource_id yet still
        // counts among the map's two missions, giving total_mission 2.
        jdbc.update("INSERT INTO en_mission (mission_code, map_code, mission_index, mission_type, resource_id) VALUES (?, ?, 1, 1, ?),"
                + " (?, ?, 2, 1, NULL)", x1, mapCode, courseId, x2, mapCode);
        // Each row is {page, group, question, first type, second type}; the answers written by
        // answer() use the same page, group and question ids.
        int[][] questions = {{1, 1, 1, 1, 1}, {1, 1, 2, 1, 2}, {1, 2, 1, 2, 4}, {2, 1, 1, 4, 11}, {2, 1, 2, 3, 8}, {2, 1, 3, 3, 9}};
        for (int[] q : questions) {
            jdbc.update("INSERT INTO en_course_question_ability (course_id, page_id, group_id, question_id, first_ability_type,"
                    + " second_ability_type) VALUES (?, ?, ?, ?, ?, ?)", courseId, q[0], q[1], q[2], q[3], q[4]);
        }
    }

    /** A child who started the map, passed x1, answered the questions given as {page, group, question, score}. */
    private String child(int[][] answers, Double fluency, Double accuracy) {
        String uid = unique("U");
        jdbc.update("INSERT INTO en_user_map (uid, map_code, status) VALUES (?, ?, 'DOING')", uid, mapCode);
        // With x1 passed and x2 still doing, the first report has completed_mission_num 1 of
        // total_mission 2.
        jdbc.update("INSERT INTO en_user_mission (uid, mission_code, map_code, mission_type, status) VALUES (?, ?, ?, 1, 'PASS'),"
                + " (?, ?, ?, 1, 'DOING')", uid, x1, mapCode, uid, x2, mapCode);
        // Fluency feeds speech second type 8 and accuracy type 9; passing null leaves the speech
        // abilities at 0 and UNLOCKED, as the background test shows.
        jdbc.update("INSERT INTO en_user_course (uid, map_code, mission_code, speech_fluency, speech_accuracy) VALUES (?, ?, ?, ?, ?)",
                uid, mapCode, x1, fluency, accuracy);
        for (int[] a : answers) {
            answer(uid, a);
        }
        return uid;
    }

    private void answer(String uid, int[] a) {
        // Each answer is {page, group, question, score}, stored as stone_num against x1; a score
        // of 3 gives rate_score 100, so 3 is a question's full score.
        jdbc.update("INSERT INTO en_user_course_info (uid, mission_code, page_id, group_id, question_id, stone_num) VALUES (?, ?, ?, ?, ?, ?)",
                uid, x1, a[0], a[1], a[2], a[3]);
    }

    private Map<String, Object> report(String uid) {
        // Gives null while the child has no report on this map, which the background test polls
        // on.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM en_ira_read_report WHERE uid = ? AND map_code = ?", uid, mapCode);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The child's first abilities by first type, each with its second abilities (by second type) under "seconds". */
    private Map<Integer, Map<String, Object>> abilities(String uid) {
        Map<Integer, Map<String, Object>> firsts = new HashMap<>();
        for (Map<String, Object> f : jdbc.queryForList("SELECT f.* FROM en_ira_first_ability_report f JOIN en_ira_read_report r"
                + " ON r.report_code = f.report_code WHERE r.uid = ?", uid)) {
            Map<Integer, Map<String, Object>> seconds = new HashMap<>();
            // Second abilities are keyed by second_type, so two rows of one type under a first
            // ability would leave only the last.
            for (Map<String, Object> s : jdbc.queryForList("SELECT * FROM en_ira_second_ability_report WHERE first_code = ?", f.get("first_code"))) {
                seconds.put((Integer) s.get("second_type"), s);
            }
            f.put("seconds", seconds);
            firsts.put((Integer) f.get("first_type"), f);
        }
        return firsts;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> second(Map<String, Object> first, int secondType) {
        // The unchecked cast matches what abilities() put under "seconds".
        return ((Map<Integer, Map<String, Object>>) first.get("seconds")).get(secondType);
    }

    private JSONObject generateOne(String cid) {
        // The child id goes in the query string; the body is empty.
        return post("/v1/iraReport/generateOneReport?cid=" + cid, null);
    }

    @Test
    public void oneChildsReportIsBuiltThenUpdatedNextDay() {
        // Reading questions score 3 and 1 and the learning question 2, with fluency 80 and
        // accuracy 60; the two read records below give read_time 3 + 2 = 5 and read_count 2.
        String uid = child(new int[][] {{1, 1, 1, 3}, {1, 1, 2, 1}, {1, 2, 1, 2}}, 80.0, 60.0);
        jdbc.update("INSERT INTO en_ira_read_record (uid, map_code, mission_code, read_time, commit_time) VALUES (?, ?, ?, 3, NOW()),"
                + " (?, ?, ?, 2, NOW())", uid, mapCode, x1, uid, mapCode, x1);

        JSONObject answer = generateOne(uid);
        assertEquals("000000", answer.getString("code"));
        assertTrue(answer.getBoolean("data"));
        Map<String, Object> report = report(uid);
        assertEquals(5, report.get("read_time"));
        assertEquals(2, report.get("read_count"));
        assertEquals(1, report.get("completed_mission_num"));
        assertEquals(2, report.get("total_mission"));
        assertEquals(1, report.get("completed_course"));
        // Null after the first run and set by the second, once x2 is passed and the listening
        // question answered.
        assertNull(report.get("first_success_time"));
        Map<Integer, Map<String, Object>> firsts = abilities(uid);
        assertEquals(4, firsts.size());
        // reading: 3 + 1 of 2 * 3 points
        assertEquals(67, firsts.get(1).get("ira_num"));
        assertEquals(2, firsts.get(1).get("interact_finished"));
        assertEquals(0.67f, (Float) firsts.get(1).get("interact_quality"), 0.001f);
        // Second type 1 is the question scored 3 of 3, 100; type 2 was scored 1 of 3, 33.
        assertEquals(100, second(firsts.get(1), 1).get("rate_score"));
        assertEquals(33, second(firsts.get(1), 2).get("rate_score"));
        // Second type 3 has no question in this course, so it is NOT_INSPECT rather than scored.
        assertEquals("NOT_INSPECT", second(firsts.get(1), 3).get("show_status"));
        // Learning's one question scored 2 of 3, 67.
        assertEquals(67, firsts.get(2).get("ira_num"));
        assertEquals("BEGINNING", second(firsts.get(2), 4).get("show_status"));
        // Listening's question is unanswered, so it stays at 0 and UNLOCKED.
        assertEquals(0, firsts.get(4).get("ira_num"));
        assertEquals("UNLOCKED", second(firsts.get(4), 11).get("show_status"));
        // speech: (60 + 80) / (2 questions * 100)
        assertEquals(70, firsts.get(3).get("ira_num"));
        assertEquals(80, second(firsts.get(3), 8).get("rate_score"));
        assertEquals(60, second(firsts.get(3), 9).get("rate_score"));
        assertEquals("NOT_INSPECT", second(firsts.get(3), 10).get("show_status"));

        // the next day: the last report was two days ago, one reading, one pass and one answer since
        redis.del("BOE:EN:IRA:REPORT:" + uid + ":" + mapCode);
        // With report_time two days back, the read record, the pass and the answer dated one day
        // ago all fall after the last report and count as increases.
        jdbc.update("UPDATE en_ira_read_report SET report_time = NOW() - INTERVAL 2 DAY WHERE uid = ?", uid);
        Object lastTime = jdbc.queryForObject("SELECT report_time FROM en_ira_read_report WHERE uid = ?", Object.class, uid);
        jdbc.update("INSERT INTO en_ira_read_record (uid, map_code, mission_code, read_time, commit_time) VALUES (?, ?, ?, 4, NOW() - INTERVAL 1 DAY)",
                uid, mapCode, x1);
        jdbc.update("UPDATE en_user_mission SET status = 'PASS', update_time = NOW() - INTERVAL 1 DAY WHERE uid = ? AND mission_code = ?", uid, x2);
        answer(uid, new int[] {2, 1, 1, 3});
        // Both speech scores are set above 100.
        jdbc.update("UPDATE en_user_course SET speech_fluency = 150, speech_accuracy = 150 WHERE uid = ?", uid);
        assertTrue(generateOne(uid).getBoolean("data"));
        Map<String, Object> updated = report(uid);
        // Regeneration updates the same report row instead of adding one.
        assertEquals(report.get("report_code"), updated.get("report_code"));
        assertEquals(3, updated.get("read_count"));
        assertEquals(1, updated.get("read_count_increase"));
        // Read time is 5 + 4 minutes, and the increase is the new record's 4.
        assertEquals(9, updated.get("read_time"));
        assertEquals(4, updated.get("read_time_increase"));
        assertEquals(1, updated.get("completed_course_increase"));
        // The previous report_time moves into last_report_time.
        assertEquals(lastTime, updated.get("last_report_time"));
        assertNotNull(updated.get("first_success_time"));
        Map<Integer, Map<String, Object>> again = abilities(uid);
        assertEquals(firsts.get(4).get("first_code"), again.get(4).get("first_code"));
        // The new listening answer scores 3 of 3, so the change is 100 - 0 = 100; reading got no
        // new answer, so its change is 0.
        assertEquals(100, again.get(4).get("ira_num"));
        assertEquals(100, again.get(4).get("ira_num_change"));
        assertEquals(0, again.get(1).get("ira_num_change"));
        // Speech is stored at 100, not 150, so its change is 100 - 70 = 30.
        assertEquals(100, again.get(3).get("ira_num"));
        assertEquals("a speech value above 100 changes as the stored 100", 30, again.get(3).get("ira_num_change"));
        // After regeneration, exactly eleven second-ability rows sit under the one report code.
        assertEquals(11, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_ira_second_ability_report s JOIN en_ira_first_ability_report f"
                + " ON f.first_code = s.first_code WHERE f.report_code = ?", Integer.class, report.get("report_code")));

        // a blank cid is refused; a child who started no map gets no report
        assertEquals("400001", generateOne("").getString("code"));
        // An unknown uid gets 404000 with data false.
        answer = generateOne(unique("U"));
        assertEquals("404000", answer.getString("code"));
        assertFalse(answer.getBoolean("data"));
    }

    @Test
    public void allChildrenAreReportedInTheBackground() throws InterruptedException {
        // The listener answered only the listening question (3 of 3) and the reader only one
        // reading question (2 of 3); neither has speech scores.
        String listener = child(new int[][] {{2, 1, 1, 3}}, null, null), reader = child(new int[][] {{1, 1, 1, 2}}, null, null);
        JSONObject answer = post("/v1/iraReport/generateAllIraReport", null);
        assertTrue(answer.getBoolean("data"));
        // The reports appear after the call returns, so the test polls up to 120 times at 500 ms,
        // about a minute, until both exist.
        for (int i = 0; i < 120 && (report(reader) == null || report(listener) == null); i++) {
            Thread.sleep(500);
        }
        assertNotNull(report(listener));
        assertNotNull(report(reader));
        Map<Integer, Map<String, Object>> firsts = abilities(listener);
        assertEquals(100, firsts.get(4).get("ira_num"));
        assertEquals(0, firsts.get(1).get("ira_num"));
        // no speech scores: the speech abilities stay unlocked at 0
        assertEquals(0, firsts.get(3).get("ira_num"));
        assertEquals("UNLOCKED", second(firsts.get(3), 8).get("show_status"));
        // 2 of the reading questions' 6 points, 33.
        assertEquals(33, abilities(reader).get(1).get("ira_num"));
    }

    @Test
    public void dailyTaskRunsTheSameGeneration() throws Exception {
        // Reads the method's cron by reflection: second 0, minute 0, hour 2, every day.
        Scheduled scheduled = ScheduledManageTask.class.getMethod("generateReadReport").getAnnotation(Scheduled.class);
        assertEquals("0 0 2 * * ?", scheduled.cron().trim());
        String uid = child(new int[][] {{1, 2, 1, 3}}, null, null);
        // The task is called directly rather than waited for, and the asserts right after it need
        // no polling.
        task.generateReadReport();
        assertEquals(1, report(uid).get("completed_mission_num"));
        // The one learning question scored 3 of 3.
        assertEquals(100, abilities(uid).get(2).get("ira_num"));
    }
}
