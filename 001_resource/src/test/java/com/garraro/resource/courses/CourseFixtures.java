package com.garraro.resource.courses;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.ApiTestBase;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertEquals;

/**
 * Rows the course jobs read and no endpoint of theirs creates: users (stand-in), base books,
 * questions, courses, maps, missions and the user's copies of them, each under fresh keys.
 */
public abstract class CourseFixtures extends ApiTestBase {

    @Autowired
    private DistributedCache redis;

    /** Stones per question, as the code reads it. */
    protected int cardinal() {
        String v = redis.get("COURSE_STONE_CARDINAL");
        return v == null || !v.matches("\\d+") ? 3 : Integer.parseInt(v);
    }

    protected static void ok(JSONObject answer) {
        assertEquals(answer.toJSONString(), "000000", answer.getString("code"));
    }

    protected String user() {
        return standin("/standin/test/user", new JSONObject().fluentPut("enName", "Kid").fluentPut("age", 6))
                .getJSONObject("data").getString("uid");
    }

    /** The user's stones in the account stand-in. */
    protected int stones(String uid) {
        List<Integer> s = jdbc.queryForList("select stone_num from standin_account where uid = ?", Integer.class, uid);
        return s.isEmpty() ? 0 : s.get(0);
    }

    protected String baseBook(int questionNumber) {
        String code = unique("BB");
        jdbc.update("insert into en_base_book (book_code, book_name, series_name, book_press_name, question_number, status)"
                + " values (?, ?, 'Series', 'Press', ?, 'NORMAL')", code, code + " name", questionNumber);
        return code;
    }

    /** A choice question whose item A is right and B wrong. */
    protected long question() {
        String name = unique("Q");
        jdbc.update("insert into en_res_question (question_type, question_name, knowledge_point, knowledge_type, status)"
                + " values ('CHOICE', ?, 'kp', 'VOCABULARY', 'NORMAL')", name);
        long id = jdbc.queryForObject("select id from en_res_question where question_name = ?", Long.class, name);
        jdbc.update("insert into en_res_question_item (question_id, item_key, text_item, is_true_answer, status)"
                + " values (?, 'A', 'yes', 1, 'NORMAL'), (?, 'B', 'no', 0, 'NORMAL')", id, id);
        return id;
    }

    /** A NORMAL course (named by its code) on a new base book, holding the given questions in that order. */
    protected int course(int testNum, long... questionIds) {
        String code = unique("KC");
        jdbc.update("insert into en_course_book (course_name, course_code, book_code, series_name, lexile_level, vocabulary_num,"
                + " grammar_num, phonic_num, test_num, status, create_time) values (?, ?, ?, 'Series', '300', 4, 2, 1, ?,"
                + " 'NORMAL', now())", code, code, baseBook(testNum), testNum);
        for (int i = 0; i < questionIds.length; i++) {
            jdbc.update("insert into en_coures_question (course_code, question_code, indx) values (?, ?, ?)",
                    code, String.valueOf(questionIds[i]), i + 1);
        }
        return jdbc.queryForObject("select id from en_course_book where course_code = ?", Integer.class, code);
    }

    protected String courseCode(int courseId) {
        return jdbc.queryForObject("select course_code from en_course_book where id = ?", String.class, courseId);
    }

    /** A SURE map of level 1. */
    protected String map() {
        String code = unique("CM");
        jdbc.update("insert into en_map (map_code, map_name, level_code, level_order, status, version) values (?, 'map', '1', 90, 'SURE', 1)", code);
        return code;
    }

    /** A NORMAL catalogue mission; returns its id. */
    protected long mission(String mapCode, int index, int type, long resourceId, int passNum) {
        String code = unique("MS");
        jdbc.update("insert into en_mission (mission_code, mission_name, map_code, mission_index, mission_type, resource_id,"
                + " pass_num, mission_stone_num, status, version) values (?, 'mission', ?, ?, ?, ?, ?, 10, 'NORMAL', 1)",
                code, mapCode, index, type, resourceId, passNum);
        return jdbc.queryForObject("select id from en_mission where mission_code = ?", Long.class, code);
    }

    /** The user's map row for the map, at the map's version. */
    protected void userMap(String uid, String mapCode) {
        jdbc.update("insert into en_user_map (uid, map_code, level_code, level_order, status, version)"
                + " select ?, map_code, level_code, level_order, 'NOTSTARTED', version from en_map where map_code = ?", uid, mapCode);
    }

    /** The user's copy of a catalogue mission; returns its id (ids far above the catalogue's). */
    protected long userMission(String uid, long missionId, String status) {
        long id = ThreadLocalRandom.current().nextLong(1L << 50, 1L << 60);
        jdbc.update("insert into en_user_mission (id, uid, mission_code, mission_name, map_code, level_code, mission_index,"
                + " mission_type, resource_id, pass_num, mission_stone_num, status) select ?, ?, m.mission_code, m.mission_name,"
                + " m.map_code, p.level_code, m.mission_index, m.mission_type, m.resource_id, m.pass_num, m.mission_stone_num, ?"
                + " from en_mission m join en_map p on p.map_code = m.map_code where m.id = ?", id, uid, status, missionId);
        return id;
    }

    protected String missionCode(long missionId) {
        return jdbc.queryForObject("select mission_code from en_mission where id = ?", String.class, missionId);
    }

    protected JSONObject row(String sql, Object... args) {
        return new JSONObject(jdbc.queryForMap(sql, args));
    }

    /** Waits for work the service does after answering (async). */
    protected static <T> T eventually(Supplier<Optional<T>> check) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Optional<T> v = check.get();
            if (v.isPresent()) {
                return v.get();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not reached in 5 s");
    }
}
