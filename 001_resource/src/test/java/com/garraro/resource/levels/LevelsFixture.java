package com.garraro.resource.levels;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.After;
import org.junit.Assert;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * Levels of the tests under fresh 9-digit codes below "7" (the code parses level codes as numbers),
 * removed after each test (their maps left as DELETE) so that no list keeps them.
 */
public abstract class LevelsFixture extends ApiTestBase {

    private final List<String> levels = new ArrayList<>();

    /** A NORMAL level (use_status 0, version 1) without index or reading range; its code. */
    protected String level() {
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000000, 700000000));
        jdbc.update("INSERT INTO en_level (level_code, level_name, use_status, version, status) VALUES (?, ?, 0, 1, 'NORMAL')",
                code, "L" + code);
        levels.add(code);
        return code;
    }

    protected int levelId(String code) {
        return jdbc.queryForObject("SELECT id FROM en_level WHERE level_code = ?", Integer.class, code);
    }

    @After
    public void removeLevels() {
        levels.forEach(code -> {
            jdbc.update("DELETE FROM en_level WHERE level_code = ?", code);
            jdbc.update("UPDATE en_map SET status = 'DELETE' WHERE level_code = ?", code);
        });
    }

    /** A map saved through the endpoint at the end of the level (with its resource package); its id and code. */
    protected Object[] map(String level, String name) {
        assertOk(post("/v1/map/saveMap", body("mapName", name, "levelCode", level)));
        return jdbc.queryForObject("SELECT id, map_code FROM en_map WHERE level_code = ? AND map_name = ? ORDER BY id DESC LIMIT 1",
                (rs, i) -> new Object[]{rs.getLong(1), rs.getString(2)}, level, name);
    }

    /** A course of a fresh book with that many test questions; its id. */
    protected int course(int testNum) {
        String code = unique("CB");
        return insert("INSERT INTO en_course_book (course_name, course_code, book_code, test_num, status) VALUES ('c', ?, ?, ?, 'NORMAL')",
                code, code, testNum);
    }

    /** A mission saved through the endpoint; its id. */
    protected long mission(long mapId, Object... keysAndValues) {
        JSONObject request = body(keysAndValues);
        request.put("mapId", mapId);
        String name = unique("MN");
        request.put("missionName", name);
        assertOk(post("/v1/mission/saveMission", request));
        return jdbc.queryForObject("SELECT id FROM en_mission WHERE mission_name = ?", Long.class, name);
    }

    /** Runs the insert; the generated id. */
    protected int insert(String sql, Object... args) {
        GeneratedKeyHolder key = new GeneratedKeyHolder();
        jdbc.update(c -> {
            PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().intValue();
    }

    /** A body with the uid of the admin. */
    protected static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        body.put("uid", "admin");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    protected static void assertOk(JSONObject response) {
        Assert.assertEquals(String.valueOf(response), "000000", response.getString("code"));
    }
}
