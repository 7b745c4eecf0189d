package com.garraro.resource.lexile;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Data of the lexile tests. An evaluation is one per level: a test that needs the evaluation of a real
 * level (LevelEnum) takes that row and empties it of questions first; other tests use fresh level ids.
 */
public abstract class LexileFixture extends ApiTestBase {

    protected static final String OK = "000000";

    protected static int freshLevelId() {
        return ThreadLocalRandom.current().nextInt(1000, Integer.MAX_VALUE);
    }

    /** The evaluation of the level with the stones, without questions; its id. */
    protected long evaluation(int levelId, int stoneNum) {
        jdbc.update("INSERT INTO en_lexile_evaluation (level_id, stone_num) VALUES (?, ?) ON DUPLICATE KEY UPDATE stone_num = VALUES(stone_num)",
                levelId, stoneNum);
        long id = jdbc.queryForObject("SELECT id FROM en_lexile_evaluation WHERE level_id = ?", Long.class, levelId);
        jdbc.update("DELETE i FROM en_lexile_evaluation_question_item i JOIN en_lexile_evaluation_question q ON q.id = i.question_id"
                + " WHERE q.evaluation_id = ?", id);
        jdbc.update("DELETE FROM en_lexile_evaluation_question WHERE evaluation_id = ?", id);
        return id;
    }

    /** A NORMAL question of form "F7" at idx, options A to D with the right one, its knowledge mission (may be null); its id. */
    protected long question(long evaluationId, int idx, String right, Long missionId) {
        jdbc.update("INSERT INTO en_lexile_evaluation_question (evaluation_id, idx, form_id, ims_id, question_stem, knowledge_mission, status)"
                + " VALUES (?, ?, 'F7', ?, ?, ?, 'NORMAL')", evaluationId, idx, "ims" + idx, "stem " + idx, missionId);
        long id = jdbc.queryForObject("SELECT MAX(id) FROM en_lexile_evaluation_question WHERE evaluation_id = ? AND idx = ?",
                Long.class, evaluationId, idx);
        for (String key : new String[] {"A", "B", "C", "D"}) {
            jdbc.update("INSERT INTO en_lexile_evaluation_question_item (question_id, option_key, option_content, is_true_answer, status)"
                    + " VALUES (?, ?, ?, ?, 'NORMAL')", id, key, "option " + key, key.equals(right));
        }
        return id;
    }

    /** A mission (in a map of its own) that questions can name as their knowledge mission; its id. */
    protected long mission(String missionCode) {
        jdbc.update("INSERT INTO en_mission (mission_code, mission_name, map_code, mission_index, mission_type, status)"
                + " VALUES (?, ?, ?, 1, 1, 'NORMAL')", missionCode, "name of " + missionCode, unique("LXM"));
        return jdbc.queryForObject("SELECT id FROM en_mission WHERE mission_code = ?", Long.class, missionCode);
    }

    /** A stand-in user (not VIP, no stones) of the level under a fresh mobile; the uid. */
    protected String user(String level) {
        JSONObject u = new JSONObject();
        u.put("mobile", unique("1"));
        u.put("level", level);
        u.put("age", 9);
        return standin("/standin/test/user", u).getJSONObject("data").getString("uid");
    }

    /** The data of a SUCCESS answer. */
    protected static <T> T ok(JSONObject answer, Class<T> type) {
        assertEquals(answer.toJSONString(), OK, answer.getString("code"));
        return answer.getObject("data", type);
    }

    protected static JSONObject ok(JSONObject answer) {
        return ok(answer, JSONObject.class);
    }
}
