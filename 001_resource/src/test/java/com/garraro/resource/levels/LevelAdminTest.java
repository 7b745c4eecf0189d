/*
 * Exercises the admin level endpoints (list, read, update, confirm) on a level freshly inserted by
 * LevelsFixture, including how maps under the level are counted and cascaded, and the codes given
 * for missing or unknown ids.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Job 1: getLevelList, getLevelInfo, updateLevel, doSureLevel. */
public class LevelAdminTest extends LevelsFixture {

    @Test
    public void aLevelIsEditedAndConfirmedWithItsMaps() {
        String code = level();
        int id = levelId(code);
        String unsure = unique("LM"), deleted = unique("LM");
        // One UNSURE and one DELETE map under the level show what the list counts and what
        // confirming touches.
        jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) VALUES (?, ?, 1, 'UNSURE'), (?, ?, 2, 'DELETE')",
                unsure, code, deleted, code);

        JSONObject listed = listed(code);
        // Only the UNSURE map is counted; useStatus 0 is what the fixture inserts.
        assertEquals(1, (int) listed.getInteger("mapNum"));
        assertEquals(0, (int) listed.getInteger("useStatus"));

        String picture = unique("http://pic/");
        // A negative reading start is stored and read back as the string "-100". The attachCode
        // ends up in an en_attach row related to the level code.
        assertTrue(post("/v1/level/updateLevel", body("id", id, "levelName", "Explorer", "readStartIndex", -100,
                "readEndIndex", 150, "target", "read", "attachCode", picture)).getBoolean("data"));
        JSONObject info = post("/v1/level/getLevelInfo", body("id", id)).getJSONObject("data");
        assertEquals("Explorer", info.getString("levelName"));
        assertEquals("-100", info.getString("readStartIndex"));
        assertEquals(picture, info.getString("attachCode"));
        assertEquals(code, jdbc.queryForObject("SELECT a.rel_code FROM en_level l JOIN en_attach a ON a.code = l.attach_code"
                + " WHERE l.id = ?", String.class, id));

        // confirming cascades to the level's UNSURE maps and keeps the picture
        assertTrue(post("/v1/level/doSureLevel", body("id", id)).getBoolean("data"));
        // Confirming sets useStatus to 2, turns only the UNSURE map to SURE, and neither drops nor
        // duplicates the en_attach row.
        assertEquals(2, (int) listed(code).getInteger("useStatus"));
        assertEquals("SURE", jdbc.queryForObject("SELECT status FROM en_map WHERE map_code = ?", String.class, unsure));
        assertEquals("DELETE", jdbc.queryForObject("SELECT status FROM en_map WHERE map_code = ?", String.class, deleted));
        assertEquals(picture, post("/v1/level/getLevelInfo", body("id", id)).getJSONObject("data").getString("attachCode"));
        assertEquals(1, (int) jdbc.queryForObject("SELECT count(*) FROM en_attach WHERE rel_code = ?", Integer.class, code));
    }

    @Test
    public void unknownOrMissingIdsAreAnswered() {
        // A missing id is refused with 400001 on all three endpoints. An unknown id -1 is refused
        // only by doSureLevel; updateLevel succeeds with data false, and getLevelInfo succeeds
        // with data that has no levelCode.
        assertEquals("400001", post("/v1/level/getLevelInfo", body()).getString("code"));
        assertEquals("400001", post("/v1/level/updateLevel", body("levelName", "x")).getString("code"));
        assertEquals("400001", post("/v1/level/doSureLevel", body()).getString("code"));
        assertEquals("404001", post("/v1/level/doSureLevel", body("id", -1)).getString("code"));
        JSONObject update = post("/v1/level/updateLevel", body("id", -1, "levelName", "x"));
        assertOk(update);
        assertFalse(update.getBoolean("data"));
        JSONObject info = post("/v1/level/getLevelInfo", body("id", -1));
        assertOk(info);
        assertEquals(null, info.getJSONObject("data").getString("levelCode"));
    }

    /**
     * Scans getLevelList for the code and fails the test if it is absent.
     */
    private JSONObject listed(String code) {
        JSONArray list = get("/v1/level/getLevelList").getJSONArray("data");
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.getJSONObject(i).getString("levelCode"))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("level " + code + " not listed");
    }
}
