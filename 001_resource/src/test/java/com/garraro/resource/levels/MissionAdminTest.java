/*
 * Exercises saving, editing, moving and deleting the missions of a map through /v1/mission. It
 * checks mission_index, mission_coords and stone counts directly in en_mission, along with the
 * totals kept on en_map and en_level. Missions are made with the fixture's mission helper on a map
 * from map(). A mission's stones follow its resource: course(n) gives n stones, and an en_res_exam
 * row gives its question_num. The places helper renders each mission as index, coords and stones,
 * so a whole layout can be compared at once.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Job 4: the missions of a map (MissionService). */
public class MissionAdminTest extends LevelsFixture {

    /**
     * Read to check the replacement time that updateMission stores for a mission.
     */
    @Autowired
    private DistributedCache cache;

    @Test
    public void missionsAreSavedInPlaceAndCounted() {
        String level = level();
        Object[] map = map(level, "M");
        long mapId = (Long) map[0];
        long course = mission(mapId, "missionType", 1, "missionCoords", "0,0", "resourceId", course(4), "resourceName", "r1");
        // An exam row with 6 questions; the mission using it gets 6 stones.
        int examId = insert("INSERT INTO en_res_exam (question_num, status) VALUES (6, 'NORMAL')");
        long exam = mission(mapId, "missionType", 3, "missionCoords", "1,0", "resourceId", examId, "resourceName", "r2");
        // a mission put at an index in use moves that one and the later ones on (index and column)
        long first = mission(mapId, "missionType", 1, "missionIndex", 1, "missionCoords", "0,0", "resourceName", "r3");
        // Type 0 with parentCode 2 makes a child of the mission at index 2. It shares that index
        // and is not listed at the top level.
        long hidden = mission(mapId, "missionType", 0, "missionCoords", "1,1", "parentCode", "2", "resourceName", "r4");

        // first took index 1 at 0,0, pushing course to 2 at 1,0 and exam to 3 at 2,0. The child
        // keeps index 2 at 1,1 and has no stones, which read as 0.
        assertEquals(Arrays.asList("1 0,0 0", "2 1,0 4", "3 2,0 6", "2 1,1 0"), places(first, course, exam, hidden));
        JSONObject set = post("/v1/mission/getMissionList", body("id", mapId)).getJSONObject("data");
        JSONArray list = set.getJSONArray("missionListDtoList");
        // Three top-level entries; the child hangs under the course at index 2 as child.
        assertEquals(3, list.size());
        assertEquals(course, (long) list.getJSONObject(1).getLong("id"));
        assertEquals(hidden, (long) list.getJSONObject(1).getJSONObject("child").getLong("id"));
        // The level counts all four missions and sums their stones: 4 + 6 + 0 + 0 = 10.
        assertEquals(Arrays.asList(4, 10), jdbc.queryForList("SELECT mission_num FROM en_level WHERE level_code = ? UNION ALL"
                + " SELECT max_stone_num FROM en_level WHERE level_code = ?", Integer.class, level, level));
        // The map also counts four missions, and the four saves leave its version at 5.
        assertEquals(Arrays.asList(4, 5), jdbc.queryForList("SELECT mission_num FROM en_map WHERE id = ? UNION ALL"
                + " SELECT version FROM en_map WHERE id = ?", Integer.class, mapId, mapId));
        // Each save logs one MISSION_RESOURCE_INSERT row under the map code.
        assertEquals(4, (int) jdbc.queryForObject("SELECT count(*) FROM en_sys_resource_update_log WHERE res_type = 'MAP' AND res_code = ?"
                + " AND op_type = 'MISSION_RESOURCE_INSERT'", Integer.class, map[1]));
        JSONObject info = post("/v1/mission/getMissionInfo", body("id", exam)).getJSONObject("data");
        assertEquals(map[1], info.getString("mapCode"));
        assertEquals(6, (int) info.getInteger("missionStoneNum"));
        assertEquals("NORMAL", info.getString("status"));

        // With three indexes in use, index 5 leaves a gap and is refused with 404022. Index 0 and
        // a save without coords are refused with 400001.
        assertEquals("404022", post("/v1/mission/saveMission", body("mapId", mapId, "missionType", 1, "missionCoords", "5,0",
                "missionIndex", 5)).getString("code"));
        assertEquals("400001", post("/v1/mission/saveMission", body("mapId", mapId, "missionType", 1, "missionCoords", "5,0",
                "missionIndex", 0)).getString("code"));
        assertEquals("400001", post("/v1/mission/saveMission", body("mapId", mapId, "missionType", 1)).getString("code"));
        // An unknown map gives 404002 on save and on update, and an unknown mission gives 404005
        // on getMissionInfo.
        assertEquals("404002", post("/v1/mission/saveMission", body("mapId", -1, "missionType", 1, "missionCoords", "0,0")).getString("code"));
        assertEquals("404002", post("/v1/mission/updateMission", body("id", exam, "mapId", -1, "resourceId", course(2))).getString("code"));
        assertEquals("404005", post("/v1/mission/getMissionInfo", body("id", -1)).getString("code"));
    }

    @Test
    public void aNewResourceChangesStonesAndVersionAndNamesStayUnique() {
        String level = level();
        long mapId = (Long) map(level, "M")[0];
        long a = mission(mapId, "missionType", 1, "missionCoords", "0,0", "resourceId", course(4), "resourceName", "ra");
        mission(mapId, "missionType", 1, "missionCoords", "1,0", "resourceId", course(2), "resourceName", "rb");
        int other = course(7);

        // Taking the name rb, which the other mission on the map uses, is refused with 404025.
        // Keeping ra is allowed.
        assertEquals("404025", post("/v1/mission/updateMission", body("id", a, "mapId", mapId, "resourceId", other,
                "resourceName", "rb")).getString("code"));
        assertTrue(post("/v1/mission/updateMission", body("id", a, "mapId", mapId, "resourceId", other, "resourceName", "ra",
                "passNum", 2)).getBoolean("data"));
        JSONObject info = post("/v1/mission/getMissionInfo", body("id", a)).getJSONObject("data");
        // The new course's 7 stones replace the 4, the mission's version goes to 2, and the level
        // total becomes 7 + 2 = 9.
        assertEquals(7, (int) info.getInteger("missionStoneNum"));
        assertEquals(2, (int) info.getInteger("passNum"));
        assertEquals(2, (int) jdbc.queryForObject("SELECT version FROM en_mission WHERE id = ?", Integer.class, a));
        assertEquals(9, (int) jdbc.queryForObject("SELECT max_stone_num FROM en_level WHERE level_code = ?", Integer.class, level));
        // Replacing the resource stores a millisecond time under mission_res_update_time_ plus the
        // mission code. The test only requires it to be within a minute of now.
        String replaced = cache.get("mission_res_update_time_" + info.getString("missionCode"));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(replaced)) < 60000);
        // An update without resourceId is refused.
        assertEquals("400001", post("/v1/mission/updateMission", body("id", a, "mapId", mapId)).getString("code"));

        // the stones of a book's courses go to their missions and to the user's course copies, not to other kinds
        String book = jdbc.queryForObject("SELECT book_code FROM en_course_book WHERE id = ?", String.class, other);
        String uid = unique("U");
        // Two user copies point at the same resource id, one as type 1 with 7 stones and one as
        // type 3 with 6.
        jdbc.update("INSERT INTO en_user_mission (uid, mission_code, map_code, mission_type, resource_id, mission_stone_num)"
                + " VALUES (?, ?, 'M', 1, ?, 7), (?, ?, 'M', 3, ?, 6)", uid, unique("X"), other, uid, unique("X"), other);
        JSONObject stones = new JSONObject();
        stones.put("bookCode", book);
        stones.put("stoneNum", 11);
        stones.put("uid", uid);
        // Setting 11 stones for the book updates the mission, the type 1 user copy and the book's
        // test_num, and leaves the type 3 copy at 6.
        assertTrue(post("/v1/mission/updateStoneNum", stones).getBoolean("data"));
        assertEquals(11, (int) post("/v1/mission/getMissionInfo", body("id", a)).getJSONObject("data").getInteger("missionStoneNum"));
        assertEquals(Arrays.asList(11, 6), jdbc.queryForList("SELECT mission_stone_num FROM en_user_mission WHERE uid = ?"
                + " ORDER BY mission_type", Integer.class, uid));
        assertEquals(11, (int) jdbc.queryForObject("SELECT test_num FROM en_course_book WHERE id = ?", Integer.class, other));
    }

    @Test
    public void cardsWithoutNameOrCourseDoNotStopUpdates() {
        long mapId = (Long) map(level(), "M")[0];
        // A mission with no resource and no name.
        long bare = mission(mapId, "missionType", 1, "missionCoords", "0,0");
        long named = mission(mapId, "missionType", 1, "missionCoords", "1,0", "resourceId", course(2), "resourceName", "rn");

        // Sending the mission's own name rn again is not taken as a clash.
        assertTrue(post("/v1/mission/updateMission", body("id", named, "mapId", mapId, "resourceId", course(4), "resourceName", "rn"))
                .getBoolean("data"));
        // the card's first course
        assertTrue(post("/v1/mission/updateMission", body("id", bare, "mapId", mapId, "resourceId", course(3), "resourceName", "rb"))
                .getBoolean("data"));
        // The bare mission now carries the 3 stones of its course and named the 4 of its new one,
        // and both keep their index and coords.
        assertEquals(Arrays.asList("1 0,0 3", "2 1,0 4"), places(bare, named));
    }

    @Test
    public void missionsMoveAndAreDeleted() {
        String level = level();
        long mapId = (Long) map(level, "M")[0];
        long m1 = mission(mapId, "missionType", 1, "missionCoords", "0,0", "resourceId", course(1), "resourceName", "a");
        long m2 = mission(mapId, "missionType", 1, "missionCoords", "1,0", "resourceId", course(2), "resourceName", "b");
        long m3 = mission(mapId, "missionType", 1, "missionCoords", "2,0", "resourceId", course(3), "resourceName", "c");
        post("/v1/mission/getMissionList", body("id", mapId));

        // upOrDown true swaps m3 with the one above: m3 takes index 2 at 1,0, and m2 drops to 3 at
        // 2,0. Coords travel with the index.
        assertTrue(post("/v1/mission/moveMission", body("id", m3, "upOrDown", true)).getBoolean("data"));
        assertEquals(Arrays.asList("1 0,0 1", "3 2,0 2", "2 1,0 3"), places(m1, m2, m3));
        // topOrBottom false sends m1 to the bottom, index 3 at 2,0, and the two that were below it
        // each move up one with their coords.
        assertTrue(post("/v1/mission/moveMission", body("id", m1, "topOrBottom", false)).getBoolean("data"));
        assertEquals(Arrays.asList("3 2,0 1", "2 1,0 2", "1 0,0 3"), places(m1, m2, m3));
        // topOrBottom true sends m2 from 3 to the top. m3 moves from 1 to 2, and m1 stays at 3.
        assertTrue(post("/v1/mission/moveMission", body("id", m2, "topOrBottom", true)).getBoolean("data"));
        assertEquals(Arrays.asList("3 2,0 1", "1 0,0 2", "2 1,0 3"), places(m1, m2, m3));
        // at the top already, or no neighbour that way: nothing moves
        assertTrue(post("/v1/mission/moveMission", body("id", m2, "topOrBottom", true)).getBoolean("data"));
        assertTrue(post("/v1/mission/moveMission", body("id", m2, "upOrDown", true)).getBoolean("data"));
        assertEquals(Arrays.asList("3 2,0 1", "1 0,0 2", "2 1,0 3"), places(m1, m2, m3));
        // getMissionList lists by index: m2, m3, m1.
        assertEquals(Arrays.asList(m2, m3, m1), listedIds(mapId));
        // A move with neither flag gives 404008, and an unknown mission gives 404005.
        assertEquals("404008", post("/v1/mission/moveMission", body("id", m2)).getString("code"));
        assertEquals("404005", post("/v1/mission/moveMission", body("id", -1, "upOrDown", true)).getString("code"));

        // Deleting m2 at index 1 moves m3 to 1 at 0,0 and m1 to 2 at 1,0. A second delete of the
        // same mission returns false.
        assertTrue(post("/v1/mission/deleteMission", body("id", m2)).getBoolean("data"));
        assertFalse(post("/v1/mission/deleteMission", body("id", m2)).getBoolean("data"));
        assertEquals(Arrays.asList("2 1,0 1", "1 0,0 3"), places(m1, m3));
        assertEquals(Arrays.asList(m3, m1), listedIds(mapId));
        // Two missions remain, with 1 + 3 = 4 stones.
        assertEquals(Arrays.asList(2, 4), jdbc.queryForList("SELECT mission_num FROM en_level WHERE level_code = ? UNION ALL"
                + " SELECT max_stone_num FROM en_level WHERE level_code = ?", Integer.class, level, level));
        assertEquals(2, (int) jdbc.queryForObject("SELECT mission_num FROM en_map WHERE id = ?", Integer.class, mapId));

        // Once the level is confirmed, moves are refused with 404021.
        assertOk(post("/v1/level/doSureLevel", body("id", levelId(level))));
        assertEquals("404021", post("/v1/mission/moveMission", body("id", m1, "upOrDown", true)).getString("code"));
    }

    /** "index coords stones" of each mission. */
    private List<String> places(long... ids) {
        List<String> result = new ArrayList<>();
        for (long id : ids) {
            // ifnull makes a mission with no stones read as 0, so a mission with no resource at
            // index 1 shows as "1 0,0 0".
            result.add(jdbc.queryForObject("SELECT concat(mission_index, ' ', mission_coords, ' ', ifnull(mission_stone_num, 0))"
                    + " FROM en_mission WHERE id = ?", String.class, id));
        }
        return result;
    }

    /**
     * Mission ids in the order getMissionList gives the top-level missions.
     */
    private List<Long> listedIds(long mapId) {
        JSONArray list = post("/v1/mission/getMissionList", body("id", mapId)).getJSONObject("data").getJSONArray("missionListDtoList");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.getJSONObject(i).getLong("id"));
        }
        return ids;
    }
}
