/*
 * Exercises the progress routes end to end. Each test seeds a fresh level, SURE maps with
 * missions, and a user through the fixture methods. It posts to a route, then reads the
 * en_user_map and en_user_mission rows back over JDBC to check statuses and counts. Every route
 * takes its arguments as query variables through call, except updateUserMapAfterLexileTest, which
 * takes a JSON body. Each list from map holds the map code at index 0 and the code of mission i at
 * index i.
 */
package com.garraro.resource.usermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Progress updates: the /v1/userMapAndMission/* routes. */
public class UserMapAndMissionTest extends UserMapFixture {

    /**
     * Posts with no body and returns the raw response text. The vars fill the {name} placeholders
     * of the query in the order they appear.
     */
    private String call(String route, String query, Object... vars) {
        return rest.postForObject("/v1/userMapAndMission/" + route + "?" + query, null, String.class, vars);
    }

    /**
     * Counts the user's mission rows under one map, so a repeated call that copied rows again
     * would show up as a larger count.
     */
    private int userMissions(String uid, String mapCode) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM en_user_mission WHERE uid = ? AND map_code = ?", Integer.class, uid, mapCode);
    }

    /**
     * The user has passed map a and both of its missions, and the call names a's last mission. The
     * route then copies map b for the user as DOING, with its first mission NOTSTARTED and its
     * missions stamped with b's level. The reply names b's first mission and the new user map row.
     */
    @Test
    public void updateUserMapAfterTestCopiesTheMapAndAnswersTheNextMission() {
        String level = level();
        List<String> a = map(level, 1, 2), b = map(level, 2, 2);
        String uid = user(level);
        userMap(uid, a.get(0), "PASS");
        userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "PASS");

        JSONObject next = JSON.parseObject(call("updateUserMapAfterTest", "uid={u}&mapCode={m}&missionCode={c}", uid, b.get(0), a.get(2)));
        assertEquals("DOING", mapStatus(uid, b.get(0)));
        assertEquals("NOTSTARTED", missionStatus(uid, b.get(1)));
        assertEquals(level, jdbc.queryForObject("SELECT level_code FROM en_user_mission WHERE uid = ? AND mission_code = ?",
                String.class, uid, b.get(2)));
        assertEquals(b.get(1), next.getString("missionCode"));
        assertEquals(b.get(0), next.getString("mapCode"));
        // mapId comes back as a JSON string, so the stored numeric id is converted to text before
        // comparing.
        assertEquals(String.valueOf(jdbc.queryForObject("SELECT id FROM en_user_map WHERE uid = ? AND map_code = ?", Long.class, uid, b.get(0))),
                next.getString("mapId"));
        // a second pass copies nothing twice
        call("updateUserMapAfterTest", "uid={u}&mapCode={m}&missionCode={c}", uid, b.get(0), a.get(2));
        // Map b has two missions, so a count of 2 after the repeat shows that no mission was
        // copied a second time.
        assertEquals(2, userMissions(uid, b.get(0)));
    }

    /**
     * The user sits one level below with a DOING test mission. An empty levelCode must create
     * nothing. A real levelCode passes the test mission and its map, opens the new level's first
     * map and mission with an unlock time, lays out the second map as NOTSTARTED, and sets the
     * popup entry in the cache.
     */
    @Test
    public void updateUserMapAfterLexileTestOpensTheNewLevelAndPassesTheTestMission() {
        String level = level();
        // Level codes are numeric, so the previous level is the code minus one; for example,
        // 123456789 gets a level 123456788 created beside it.
        String before = level(Integer.parseInt(level) - 1);
        List<String> p = map(before, 1, 1), a = map(level, 1, 2), b = map(level, 2, 2);
        String uid = user(before);
        userMap(uid, p.get(0), "DOING");
        long test = userMission(uid, p.get(1), "DOING");

        JSONObject dto = new JSONObject();
        dto.put("uid", uid);
        dto.put("levelCode", "");
        rest.postForObject("/v1/userMapAndMission/updateUserMapAfterLexileTest", dto, String.class);
        assertNull(mapStatus(uid, a.get(0)));

        // The second call also names the original level and the id of the test mission being
        // finished.
        dto.put("levelCode", level);
        dto.put("originalLevelCode", before);
        dto.put("missionId", test);
        rest.postForObject("/v1/userMapAndMission/updateUserMapAfterLexileTest", dto, String.class);
        assertEquals("PASS", missionStatus(uid, p.get(1)));
        assertEquals("PASS", mapStatus(uid, p.get(0)));
        assertEquals("DOING", mapStatus(uid, a.get(0)));
        assertEquals("NOTSTARTED", mapStatus(uid, b.get(0)));
        assertEquals("DOING", missionStatus(uid, a.get(1)));
        assertNotNull(jdbc.queryForObject("SELECT unlock_time FROM en_user_mission WHERE uid = ? AND mission_code = ?", Object.class, uid, a.get(1)));
        assertEquals("NOTSTARTED", missionStatus(uid, a.get(2)));
        assertEquals(2, userMissions(uid, b.get(0)));
        // The cache entry sits under PIC_BOOK_POPUP: followed by the uid, and holds the uid itself
        // as its value.
        assertEquals(uid, redisCache.get("PIC_BOOK_POPUP:" + uid));
    }

    @Test
    public void updateUserMapAfterLexileTestResetsEveryMapAndMissionInProgress() {
        String level = level();
        List<String> a = map(level, 1, 1), b = map(level, 2, 1);
        String uid = user(level);
        // An extra passed map of level 1 is stored beside the in-progress rows, and the call must
        // still reset the DOING rows of the test level.
        jdbc.update("INSERT INTO en_user_map (uid, map_code, level_code, level_order, status) VALUES (?, ?, '1', 1, 'PASS')", uid, unique("UMM"));
        for (List<String> m : Arrays.asList(a, b)) {
            userMap(uid, m.get(0), "DOING");
            userMission(uid, m.get(1), "DOING");
        }

        // The requested levelCode "2" differs from the user's level, and every DOING map and
        // mission of the user's level must return to NOTSTARTED.
        rest.postForObject("/v1/userMapAndMission/updateUserMapAfterLexileTest", new JSONObject().fluentPut("uid", uid).fluentPut("levelCode", "2"), String.class);
        for (List<String> m : Arrays.asList(a, b)) {
            assertEquals("NOTSTARTED", mapStatus(uid, m.get(0)));
            assertEquals("NOTSTARTED", missionStatus(uid, m.get(1)));
        }
    }

    @Test
    public void updateUserMapForFreeGivesTheFirstMapWithThreeMissionsUnlessVip() {
        // Takes an order one below the lowest SURE level-1 order, capped at 0, so the new map
        // comes first. For example, a lowest order of 5 gives 0, a lowest of -2 gives -3, and no
        // maps at all gives 0.
        Integer order = jdbc.queryForObject("SELECT LEAST(COALESCE(MIN(level_order), 1) - 1, 0) FROM en_map WHERE level_code = '1' AND status = 'SURE'",
                Integer.class);
        List<String> free = map("1", order, 5);
        try {
            String uid = user(null), vip = user(null);
            call("updateUserMapForFree", "uid={u}&vipFlag=N", uid);
            assertEquals("DOING", mapStatus(uid, free.get(0)));
            assertEquals("DOING", missionStatus(uid, free.get(1)));
            assertEquals("NOTSTARTED", missionStatus(uid, free.get(3)));
            // A non-VIP gets missions only up to the third, so the fourth mission has no row.
            assertNull(missionStatus(uid, free.get(4)));
            call("updateUserMapForFree", "uid={u}&vipFlag=N", uid);
            assertEquals(3, userMissions(uid, free.get(0)));
            call("updateUserMapForFree", "uid={u}&vipFlag=Y", vip);
            // The VIP user gets all five missions of the same map.
            assertEquals(5, userMissions(vip, free.get(0)));
        } finally {
            // Level 1 is shared with other tests, so the catalogue rows made here are removed even
            // when an assertion fails.
            jdbc.update("DELETE FROM en_mission WHERE map_code = ?", free.get(0));
            jdbc.update("DELETE FROM en_map WHERE map_code = ?", free.get(0));
        }
    }

    /**
     * snapAll passes every map and mission of the level for the user. That includes map b, which
     * the user holds no row for, and b's first mission, which was held without its map.
     */
    @Test
    public void snapAllPassesEveryMapAndMissionOfTheLevel() {
        String level = level();
        List<String> a = map(level, 1, 2), b = map(level, 2, 2);
        String uid = user(level), fresh = user(level);
        userMap(uid, a.get(0), "DOING");
        userMission(uid, a.get(1), "DOING");
        // a mission held without its map
        userMission(uid, b.get(1), "DOING");

        JSONObject res = JSON.parseObject(call("snapAll", "uid={u}&levelCode={l}", uid, level));
        assertEquals("000000", res.getString("code"));
        assertTrue(res.getBoolean("data"));
        for (String code : a.subList(1, 3)) {
            assertEquals("PASS", missionStatus(uid, code));
        }
        assertEquals("PASS", mapStatus(uid, a.get(0)));
        assertEquals("PASS", mapStatus(uid, b.get(0)));
        assertEquals("PASS", missionStatus(uid, b.get(1)));
        assertEquals("PASS", missionStatus(uid, b.get(2)));
        // a user without any map yet
        assertEquals("000000", JSON.parseObject(call("snapAll", "uid={u}&levelCode={l}", fresh, level)).getString("code"));
        assertEquals("PASS", missionStatus(fresh, b.get(1)));

        // A fresh level() has no maps, and snapAll answers it with code 404000.
        assertEquals("404000", JSON.parseObject(call("snapAll", "uid={u}&levelCode={l}", uid, level())).getString("code"));
    }
}
