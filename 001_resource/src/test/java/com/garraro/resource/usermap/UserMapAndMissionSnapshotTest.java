/*
 * Tests the map and mission listing routes against catalogue maps and the user's copies built with
 * UserMapFixture. Each map() list is used as the map code followed by its mission codes in index
 * order. The snapshot routes read the user's copies, rewrite stale indexes, and add, remove or
 * update mission copies when the catalogue changed. They derive status, isDoing and clickability
 * from the order of missions. byCode indexes a response list by code so checks do not depend on
 * list order, and clickable() calls the route that answers a bare boolean.
 */
package com.garraro.resource.usermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The user's maps and missions: /v1/map/selectUserMap and the /v1/mission/* routes. */
public class UserMapAndMissionSnapshotTest extends UserMapFixture {

    private static JSONObject req(String uid, Object id) {
        // id is a user map, user mission or catalogue id, depending on the route and the case.
        JSONObject r = new JSONObject();
        r.put("uid", uid);
        r.put("id", id);
        return r;
    }

    /** Entries of a list by their missionCode or mapCode. */
    private static Map<String, JSONObject> byCode(JSONArray list, String key) {
        // A later entry with the same code replaces an earlier one, and entries without the key
        // land under the null key.
        Map<String, JSONObject> result = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            result.put(list.getJSONObject(i).getString(key), list.getJSONObject(i));
        }
        return result;
    }

    @Test
    public void selectUserMapListsTheUserMapsThenTheMapsOfHigherLevels() {
        String level = level();
        // A level code numerically 100000000 above the test level, whose map must come out locked.
        String higher = level(Integer.parseInt(level) + 100000000);
        // Map c is on the user's level but gets no user copy.
        List<String> a = map(level, 1, 2), b = map(level, 2, 2), c = map(level, 3, 1), h = map(higher, 1, 1);
        String uid = user(level);
        userMap(uid, a.get(0), "PASS");
        userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "PASS");
        userMap(uid, b.get(0), "DOING");
        userMission(uid, b.get(1), "PASS");
        userMission(uid, b.get(2), "DOING");

        JSONObject res = post("/v1/map/selectUserMap", req(uid, null));
        assertEquals("000000", res.getString("code"));
        Map<String, JSONObject> maps = byCode(res.getJSONArray("data"), "mapCode");
        JSONObject ma = maps.get(a.get(0)), mb = maps.get(b.get(0)), mh = maps.get(h.get(0));
        assertEquals("UNLOCKED", ma.getString("status"));
        assertEquals("PASS", ma.getString("processStatus"));
        // Both of map a's missions are passed.
        assertEquals(2, ma.getIntValue("userMissionNum"));
        assertFalse(ma.getBoolean("isDoing"));
        assertEquals("map 1", ma.getString("mapName"));
        assertEquals("L" + level, ma.getString("levelName"));
        assertEquals("DOING", mb.getString("processStatus"));
        // On b only the first mission is passed, and the second is still doing.
        assertEquals(1, mb.getIntValue("userMissionNum"));
        assertTrue(mb.getBoolean("isDoing"));
        // a map of the user's level that the user lacks is not offered; one of a higher level is, locked
        assertFalse(maps.containsKey(c.get(0)));
        assertEquals("LOCKED", mh.getString("status"));
        assertEquals("NOTSTARTED", mh.getString("processStatus"));
        assertEquals(0, mh.getIntValue("userMissionNum"));

        // An unknown uid gets 404011.
        assertEquals("404011", post("/v1/map/selectUserMap", req(unique("nouser"), null)).getString("code"));
    }

    @Test
    public void selectUserMissionShowsTheUserMissionsAndFillsTheirFields() {
        String level = level();
        List<String> a = map(level, 1, 3), b = map(level, 2, 2);
        String uid = user(level);
        // Mission 1 is passed, 2 doing and 3 not started; third is the id of mission 3's copy.
        long mapId = userMap(uid, a.get(0), "DOING");
        userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "DOING");
        long third = userMission(uid, a.get(3), "NOTSTARTED");
        // stale copies: the aspect takes index and order from the map and the mission
        jdbc.update("UPDATE en_user_map SET map_index = 7 WHERE id = ?", mapId);
        jdbc.update("UPDATE en_user_mission SET mission_index = 9, mission_name = NULL WHERE id = ?", third);

        JSONObject data = post("/v1/mission/selectUserMission", req(uid, mapId)).getJSONObject("data");
        assertEquals(a.get(0), data.getString("mapCode"));
        assertEquals("map 1", data.getString("mapName"));
        assertEquals("bg.png", data.getString("backgroundUrl"));
        assertEquals("bottom.png", data.getString("bottomUrl"));
        assertEquals(level, data.getString("levelCode"));
        assertEquals(3, data.getIntValue("missionNum"));
        // showReport is true for a map the user entered and false for map b below.
        assertTrue(data.getBoolean("showReport"));
        assertEquals("N", data.getString("isVip"));
        JSONArray list = data.getJSONArray("userMissionDtoList");
        // three missions and the free place "1,1", in index order
        assertEquals(4, list.size());
        assertEquals(a.get(1), list.getJSONObject(0).getString("missionCode"));
        assertEquals("UNLOCKED", list.getJSONObject(0).getString("status"));
        assertEquals(a.get(2), list.getJSONObject(1).getString("missionCode"));
        assertEquals("UNLOCKED", list.getJSONObject(1).getString("status"));
        assertTrue(list.getJSONObject(1).getBoolean("isDoing"));
        assertNull(list.getJSONObject(2).getString("missionCode"));
        assertEquals(a.get(3), list.getJSONObject(3).getString("missionCode"));
        assertEquals("mission 3", list.getJSONObject(3).getString("missionName"));
        // the mission before it is not passed
        assertEquals("NOTSTARTED", list.getJSONObject(3).getString("status"));
        // The stale copies are rewritten in the tables too, so map_index goes back to 1 and
        // mission_index back to 3.
        assertEquals(1, (int) jdbc.queryForObject("SELECT map_index FROM en_user_map WHERE id = ?", Integer.class, mapId));
        assertEquals(3, (int) jdbc.queryForObject("SELECT mission_index FROM en_user_mission WHERE id = ?", Integer.class, third));

        // a map the user has not entered: its missions, all locked
        long bId = jdbc.queryForObject("SELECT id FROM en_map WHERE map_code = ?", Long.class, b.get(0));
        data = post("/v1/mission/selectUserMission", req(uid, bId)).getJSONObject("data");
        assertFalse(data.getBoolean("showReport"));
        Map<String, JSONObject> missions = byCode(data.getJSONArray("userMissionDtoList"), "missionCode");
        assertEquals("LOCKED", missions.get(b.get(1)).getString("status"));
        assertEquals("LOCKED", missions.get(b.get(2)).getString("status"));

        // map(level, 3, 0) makes a map with no missions.
        long empty = jdbc.queryForObject("SELECT id FROM en_map WHERE map_code = ?", Long.class, map(level, 3, 0).get(0));
        data = post("/v1/mission/selectUserMission", req(uid, empty)).getJSONObject("data");
        assertEquals("a map without missions", 0, data.getJSONArray("userMissionDtoList").size());
        // An id of no map gets 404002.
        assertEquals("404002", post("/v1/mission/selectUserMission", req(uid, -1)).getString("code"));
    }

    @Test
    public void selectUserMissionBringsTheUserCopiesInLineWithTheCatalogue() {
        String level = level();
        List<String> a = map(level, 1, 3);
        String uid = user(level);
        long mapId = userMap(uid, a.get(0), "DOING");
        userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "NOTSTARTED");
        userMission(uid, a.get(3), "NOTSTARTED");
        // since the user's copy: mission 2 deleted, mission 3 moved up, a new one added (map version 2), mission 1's book replaced
        String added = unique("UMI");
        jdbc.update("UPDATE en_mission SET status = 'DELETE' WHERE mission_code = ?", a.get(2));
        jdbc.update("UPDATE en_mission SET mission_index = 2, mission_coords = '1,0' WHERE mission_code = ?", a.get(3));
        jdbc.update("INSERT INTO en_mission (mission_code, mission_name, map_code, mission_index, mission_coords, mission_type, pass_num, status)"
                + " VALUES (?, 'new', ?, 3, '2,0', 1, 3, 'NORMAL')", added, a.get(0));
        jdbc.update("UPDATE en_map SET version = 2 WHERE map_code = ?", a.get(0));
        // The update log records the added mission as an insert taking the map from version 1 to
        // 2.
        jdbc.update("INSERT INTO en_sys_resource_update_log (res_type, res_code, op_type, op_code, last_version, version)"
                + " VALUES ('MAP', ?, 'MISSION_RESOURCE_INSERT', ?, 1, 2)", a.get(0), added);
        jdbc.update("UPDATE en_mission SET resource_id = 77, version = 2 WHERE mission_code = ?", a.get(1));

        Map<String, JSONObject> missions = byCode(post("/v1/mission/selectUserMission", req(uid, mapId))
                .getJSONObject("data").getJSONArray("userMissionDtoList"), "missionCode");
        // The deleted mission drops out of the list, and its user copy is removed.
        assertFalse(missions.containsKey(a.get(2)));
        assertNull(missionStatus(uid, a.get(2)));
        assertEquals(2, missions.get(a.get(3)).getIntValue("missionIndex"));
        assertEquals(2, (int) jdbc.queryForObject("SELECT mission_index FROM en_user_mission WHERE uid = ? AND mission_code = ?",
                Integer.class, uid, a.get(3)));
        // The added mission is flagged isNew and gets a NOTSTARTED copy.
        assertTrue(missions.get(added).getBoolean("isNew"));
        assertEquals("NOTSTARTED", missionStatus(uid, added));
        // The user map takes the map's version 2.
        assertEquals(2, (int) jdbc.queryForObject("SELECT version FROM en_user_map WHERE id = ?", Integer.class, mapId));
        assertEquals(77, (int) jdbc.queryForObject("SELECT resource_id FROM en_user_mission WHERE uid = ? AND mission_code = ?",
                Integer.class, uid, a.get(1)));
        // Replacing the resource sets this cache flag to "1" for the user and mission.
        assertEquals("1", redisCache.get("SYS_RESOURCE_UPDATE:MISSION_RESOURCE_REPLACE:" + uid + ":" + a.get(1)));
    }

    @Test
    public void userMissionInfoTellsStatusAndWhetherTheMissionCanBeEntered() {
        String level = level();
        List<String> a = map(level, 1, 3);
        String uid = user(level);
        userMap(uid, a.get(0), "DOING");
        userMission(uid, a.get(1), "PASS");
        long doing = userMission(uid, a.get(2), "DOING");
        long locked = userMission(uid, a.get(3), "NOTSTARTED");
        // the user's course of the mission, and another user's that passed
        jdbc.update("INSERT INTO en_user_course (uid, level_code, map_code, mission_code, status) VALUES (?, ?, ?, ?, 'DOING'), (?, ?, ?, ?, 'PASS')",
                uid, level, a.get(0), a.get(2), user(level), level, a.get(0), a.get(2));

        JSONObject data = post("/v1/mission/userMissionInfo", req(uid, doing)).getJSONObject("data");
        // Only the user's own course of the mission counts: 1 in all and none passed, while the
        // other user's PASS is ignored.
        assertEquals(1, data.getIntValue("courseTotalNum"));
        assertEquals(0, data.getIntValue("coursePassNum"));
        assertEquals(a.get(2), data.getString("missionCode"));
        assertEquals("UNLOCKED", data.getString("status"));
        // Mission 2 follows a passed mission, so it can be entered.
        assertTrue(data.getBoolean("isClickable"));
        assertEquals(3, data.getIntValue("passNum"));
        assertEquals(0, data.getIntValue("stoneNum"));
        assertFalse(data.getBoolean("isFinished"));

        data = post("/v1/mission/userMissionInfo", req(uid, locked)).getJSONObject("data");
        // Mission 3 follows one still doing, so it is LOCKED and cannot be entered.
        assertEquals("LOCKED", data.getString("status"));
        assertFalse(data.getBoolean("isClickable"));

        // a catalogue mission the user has no copy of
        long template = jdbc.queryForObject("SELECT id FROM en_mission WHERE mission_code = ?", Long.class, a.get(1));
        // The id is the en_mission row's, not a user mission's, and the answer is LOCKED.
        data = post("/v1/mission/userMissionInfo", req(uid, template)).getJSONObject("data");
        assertEquals(a.get(1), data.getString("missionCode"));
        assertEquals("LOCKED", data.getString("status"));
        assertFalse(data.getBoolean("isClickable"));

        JSONObject missing = post("/v1/mission/userMissionInfo", req(uid, -1));
        assertEquals("404005", missing.getString("code"));
        // The not-found answer still carries data, with an empty bookCode.
        assertEquals("", missing.getJSONObject("data").getString("bookCode"));

        // a picture-book mission: its book, locked until the user has a copy of it
        String book = unique("PB"), pbMission = unique("UMI");
        jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, book_name, status) VALUES (?, ?, 'Cat', 'NORMAL')", book, book);
        // Mission type 0 whose resource_id points at the picture book row.
        jdbc.update("INSERT INTO en_mission (mission_code, map_code, mission_index, mission_coords, mission_type, resource_id, status)"
                + " SELECT ?, ?, 1, '0,1', 0, id, 'NORMAL' FROM en_picture_book WHERE pic_book_code = ?", pbMission, a.get(0), book);
        long pbId = jdbc.queryForObject("SELECT id FROM en_mission WHERE mission_code = ?", Long.class, pbMission);
        data = post("/v1/mission/userPicMissionInfo", req(uid, pbId)).getJSONObject("data");
        assertEquals("Cat", data.getString("bookName"));
        assertEquals("LOCKED", data.getString("status"));
        // lockedNum is 0 before the user has a copy of the mission and 1 after.
        assertEquals(0, data.getIntValue("lockedNum"));
        userMission(uid, pbMission, "NOTSTARTED");
        data = post("/v1/mission/userPicMissionInfo", req(uid, pbId)).getJSONObject("data");
        assertEquals("UNLOCKED", data.getString("status"));
        assertEquals(1, data.getIntValue("lockedNum"));
        // An unknown uid gets 404011.
        assertEquals("404011", post("/v1/mission/userPicMissionInfo", req(unique("nouser"), pbId)).getString("code"));
    }

    @Test
    public void missionClickableFollowsThePreviousMissionOfTheLevel() {
        String level = level();
        List<String> a = map(level, 1, 2), b = map(level, 2, 2);
        String uid = user(level);
        // No user map rows here, only mission copies across maps a and b.
        long a1 = userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "PASS");
        long b1 = userMission(uid, b.get(1), "DOING");
        long b2 = userMission(uid, b.get(2), "NOTSTARTED");

        // The level's first mission can be entered.
        assertTrue(clickable(uid, a1, level));
        // the first mission of the second map follows the last one of the first map
        assertTrue(clickable(uid, b1, level));
        // b2 follows b1, which is still doing.
        assertFalse(clickable(uid, b2, level));
        // A mission id of 0 is answered true.
        assertTrue(clickable(uid, 0L, level));
        // a level the user has no missions in
        assertFalse(clickable(uid, b1, level()));
    }

    private boolean clickable(String uid, long missionId, String level) {
        // parseBoolean gives false for any body but "true" in any case, null included.
        return Boolean.parseBoolean(rest.postForObject("/v1/mission/missionClickable?uid={u}&currentMissionId={m}&levelCode={l}&type=up",
                null, String.class, uid, missionId, level));
    }
}
