/*
 * Drives the map endpoints of a level over HTTP and checks the results both in the JSON replies
 * and directly in the database through jdbc. Each test takes a level from the fixture's level(),
 * saves maps through /v1/map/saveMap and reads them back with getMapList, so the order of the
 * saves sets each map's levelOrder. The helpers at the end turn a map list into name-plus-order
 * strings and pull a level's figure from selectMapAndOrder. The next-map test adds its own
 * following level and removes it in a finally block.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 3: the maps of a level (MapService). */
public class MapAdminTest extends LevelsFixture {

    @Test
    public void mapsAreSavedInOrderEditedAndDeleted() {
        String level = level();
        assertOk(post("/v1/map/saveMap", body("mapName", "B", "levelCode", level)));
        assertOk(post("/v1/map/saveMap", body("mapName", "C", "levelCode", level)));
        // inserting at an order in use moves that map and the later ones on
        assertOk(post("/v1/map/saveMap", body("mapName", "A", "levelCode", level, "levelOrder", 1, "unit", "u1")));
        JSONArray maps = mapList(level);
        // A asked for order 1, which B held, so B moved to 2 and C to 3. B and C, saved with no
        // order, had taken the next free orders, 1 and 2.
        assertEquals(Arrays.asList("A1", "B2", "C3"), namesAndOrders(maps));
        assertEquals("L" + level, maps.getJSONObject(0).getString("levelName"));
        assertEquals("UNSURE", maps.getJSONObject(0).getString("status"));
        // Three saves leave map_num at 3 and the level's version at 4. UNION ALL returns the two
        // figures in that order.
        assertEquals(Arrays.asList(3, 4), jdbc.queryForList("SELECT map_num FROM en_level WHERE level_code = ? UNION ALL"
                + " SELECT version FROM en_level WHERE level_code = ?", Integer.class, level, level));
        // Each save writes one MAP_RESOURCE_INSERT log row under the level code.
        assertEquals(3, (int) jdbc.queryForObject("SELECT count(*) FROM en_sys_resource_update_log WHERE res_type = 'LEVEL'"
                + " AND res_code = ? AND op_type = 'MAP_RESOURCE_INSERT'", Integer.class, level));
        // Each map is joined to a resource package through en_map_resource_rel, so three maps give
        // three joined rows.
        assertEquals(3, (int) jdbc.queryForObject("SELECT count(*) FROM en_map m JOIN en_map_resource_rel r ON r.map_code = m.map_code"
                + " JOIN en_resource_package p ON p.code = r.resource_package_code WHERE m.level_code = ?", Integer.class, level));
        // The list comes back in levelOrder, so a is A's id and b is B's.
        long a = maps.getJSONObject(0).getLong("id"), b = maps.getJSONObject(1).getLong("id");
        assertEquals(3, (int) jdbc.queryForObject("SELECT level_order FROM en_map WHERE id = ?", Integer.class,
                maps.getJSONObject(2).getLong("id")));

        // The bottom image is also sent under the key icoUrl. getMapInfo returns it as bottomUrl.
        assertTrue(post("/v1/map/updateMap", body("id", b, "levelCode", level, "mapName", "B2")).getBoolean("data"));
        assertTrue(post("/v1/map/setMapIco", body("id", b, "icoUrl", "ico.png")).getBoolean("data"));
        assertTrue(post("/v1/map/setMapBottomUrl", body("id", b, "icoUrl", "bottom.png")).getBoolean("data"));
        JSONObject info = post("/v1/map/getMapInfo", body("id", b)).getJSONObject("data");
        assertEquals("B2", info.getString("mapName"));
        assertEquals("ico.png", info.getString("icoUrl"));
        assertEquals("bottom.png", info.getString("bottomUrl"));
        assertEquals(level, info.getString("levelCode"));
        // The three edits together raise the level's version only from 4 to 5.
        assertEquals(5, (int) jdbc.queryForObject("SELECT version FROM en_level WHERE level_code = ?", Integer.class, level));

        // a map that a course holds is not offered to courses
        jdbc.update("INSERT INTO en_resource_occupant (res_type, res_id, res_code, occupant_type, occupant_id, status)"
                + " VALUES ('MAP', ?, 'x', 'COURSE', 1, 'NORMAL')", b);
        // B is left out once an occupant row of type COURSE holds it. The unfiltered list below
        // still shows it.
        assertEquals(Arrays.asList("A1", "C3"), namesAndOrders(post("/v1/map/getMapList", body("levelCode", level, "applyType", "COURSE"))
                .getJSONArray("data")));

        // A mission on A whose course carries 3 stones, so the level's stone total is not zero
        // before the delete.
        long mission = mission(a, "missionType", 1, "missionCoords", "0,0", "resourceId", course(3), "resourceName", "r");
        assertTrue(post("/v1/map/deleteMap", body("id", a)).getBoolean("data"));
        // Deleting A moves the later maps down one. B, renamed B2, now has order 1 and reads B21,
        // and C reads C2.
        assertEquals(Arrays.asList("B21", "C2"), namesAndOrders(mapList(level)));
        // The map row stays with status DELETE, and its missions are marked DELETE with it.
        assertEquals("DELETE", jdbc.queryForObject("SELECT status FROM en_map WHERE id = ?", String.class, a));
        assertEquals("DELETE", jdbc.queryForObject("SELECT status FROM en_mission WHERE id = ?", String.class, mission));
        // The map count drops to 2, and the level's mission count and stone total fall back to 0
        // with the deleted mission.
        assertEquals(Arrays.asList(2, 0, 0), jdbc.queryForList("SELECT map_num FROM en_level WHERE level_code = ? UNION ALL SELECT"
                + " mission_num FROM en_level WHERE level_code = ? UNION ALL SELECT max_stone_num FROM en_level WHERE level_code = ?",
                Integer.class, level, level, level));
        // selectMapAndOrder now reports 2, the highest order left.
        assertEquals(2, (int) maxOrder(level));
    }

    @Test
    public void wrongOrdersAndStatesAreRefused() {
        String level = level();
        // A save without mapName is refused.
        assertEquals("400001", post("/v1/map/saveMap", body("levelCode", level)).getString("code"));
        assertEquals("400001", post("/v1/map/saveMap", body("mapName", "A", "levelCode", level, "levelOrder", 0)).getString("code"));
        // Order 0 was refused as input. Order 2 on a level with no maps lies past the next open
        // order, 1, and gets 404022 instead.
        assertEquals("404022", post("/v1/map/saveMap", body("mapName", "A", "levelCode", level, "levelOrder", 2)).getString("code"));
        // None of the refused saves left a map behind.
        assertEquals(0, (int) maxOrder(level));
        assertOk(post("/v1/map/saveMap", body("mapName", "A", "levelCode", level)));
        long id = mapList(level).getJSONObject(0).getLong("id");
        // updateMap needs levelCode.
        assertEquals("400001", post("/v1/map/updateMap", body("id", id, "mapName", "x")).getString("code"));
        assertEquals("404002", post("/v1/map/deleteMap", body("id", -1)).getString("code"));
        // After doSureLevel confirms the level, deleting one of its maps is refused with 404004.
        assertOk(post("/v1/level/doSureLevel", body("id", levelId(level))));
        assertEquals("404004", post("/v1/map/deleteMap", body("id", id)).getString("code"));
        // An unknown id still gets a success reply, with a data object whose mapCode is null.
        JSONObject none = post("/v1/map/getMapInfo", body("id", -1));
        assertOk(none);
        assertNull(none.getJSONObject("data").getString("mapCode"));
    }

    @Test
    public void theNextMapIsTheUsersOrTheFirstSureOneOfTheNextLevel() {
        String level = level();
        // The next level's code is this one plus one, so level() must give a numeric code.
        String next = String.valueOf(Integer.parseInt(level) + 1);
        jdbc.update("INSERT INTO en_level (level_code, use_status, version, status) VALUES (?, 0, 1, 'NORMAL')", next);
        try {
            String uid = unique("u"), mapCode = unique("NM");
            // The user holds a SURE map at order 1 of the level, linked by uid and map code in
            // en_user_map.
            jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) VALUES (?, ?, 1, 'SURE')", mapCode, level);
            jdbc.update("INSERT INTO en_user_map (uid, map_code, level_code, level_order) VALUES (?, ?, ?, 1)", uid, mapCode, level);
            // With no map after it and no maps yet in the next level, the reply body is empty and
            // reads as null. The endpoint answers with a bare id string, not a code and data
            // wrapper.
            assertNull(rest.postForObject("/v1/map/getNextMapId?uid={u}&mapCode={m}", null, String.class, uid, mapCode));
            assertNull("a map the user lacks", rest.postForObject("/v1/map/getNextMapId?uid={u}&mapCode={m}", null, String.class, uid, unique("NM")));
            String first = unique("NM"), second = unique("NM");
            // The next level's maps go in with order 2 first. Because the answer picks order 1, it
            // is sorted by level_order and not by insert order.
            jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) VALUES (?, ?, 2, 'SURE'), (?, ?, 1, 'SURE')",
                    second, next, first, next);
            String firstId = jdbc.queryForObject("SELECT id FROM en_map WHERE map_code = ?", String.class, first);
            assertEquals(firstId, rest.postForObject("/v1/map/getNextMapId?uid={u}&mapCode={m}", null, String.class, uid, mapCode));
            // Once the user holds a map of the next level, that en_user_map row's id is returned,
            // even though the map is at order 2 and a SURE map sits at order 1.
            jdbc.update("INSERT INTO en_user_map (uid, map_code, level_code, level_order) VALUES (?, ?, ?, 2)", uid, second, next);
            String userMapId = jdbc.queryForObject("SELECT id FROM en_user_map WHERE uid = ? AND map_code = ?", String.class, uid, second);
            assertEquals(userMapId, rest.postForObject("/v1/map/getNextMapId?uid={u}&mapCode={m}", null, String.class, uid, mapCode));
        } finally {
            // Runs even when an assertion above fails: it removes the added level and marks its
            // maps deleted.
            jdbc.update("DELETE FROM en_level WHERE level_code = ?", next);
            jdbc.update("UPDATE en_map SET status = 'DELETE' WHERE level_code = ?", next);
        }
    }

    /**
     * Scans every level that selectMapAndOrder lists and returns the levelOrder given for this
     * one. A level that is not listed fails the test instead of returning null.
     */
    private Integer maxOrder(String level) {
        JSONArray all = get("/v1/map/selectMapAndOrder").getJSONArray("data");
        for (int i = 0; i < all.size(); i++) {
            if (level.equals(all.getJSONObject(i).getString("levelCode"))) {
                return all.getJSONObject(i).getInteger("levelOrder");
            }
        }
        throw new AssertionError("level " + level + " not listed");
    }

    private JSONArray mapList(String level) {
        return post("/v1/map/getMapList", body("levelCode", level)).getJSONArray("data");
    }

    /**
     * Joins each map's name and order, so a map named B2 at order 1 gives B21. The tests compare
     * these strings in list order.
     */
    private static List<String> namesAndOrders(JSONArray maps) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < maps.size(); i++) {
            result.add(maps.getJSONObject(i).getString("mapName") + maps.getJSONObject(i).getInteger("levelOrder"));
        }
        return result;
    }
}
