/*
 * Checks the read-only mission queries: listing by map code, listing across a level with filters
 * and paging, the detail page a user sees, and the lookup of a mission's level and map. Missions
 * are placed on two maps of one level, A at order 1 and B at order 2. Their exam, course and test
 * resources take their question counts from rows the test inserts. The detail test creates a user,
 * then adds that user's copy of a mission in en_user_mission and a cache flag. This shows that the
 * copy is read first and can be marked new.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.idworker.IdWrokerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Job 6: the mission lists and the mission detail page. */
public class MissionListTest extends LevelsFixture {

    /**
     * Holds the flag that marks a user's mission as newly added.
     */
    @Autowired
    private DistributedCache cache;

    @Test
    public void missionsAreListedWithTheirMapAndLevel() {
        String level = level();
        // A is saved first and gets order 1; B gets order 2.
        Object[] a = map(level, "A"), b = map(level, "B");
        long exam = mission((Long) a[0], "missionType", 3, "missionCoords", "0,0", "resourceId", exam(5), "resourceName", "e");
        long course = mission((Long) a[0], "missionType", 1, "missionCoords", "1,0", "resourceId", course(2), "resourceName", "c");
        long test = mission((Long) b[0], "missionType", 2, "missionCoords", "0,0", "resourceId", test(8), "resourceName", "t");
        // A mission on B that is deleted at once, so every list below must leave it out.
        long gone = mission((Long) b[0], "missionType", 1, "missionCoords", "1,0", "resourceName", "g");
        post("/v1/mission/deleteMission", body("id", gone));

        // The map code goes as a query parameter, and the reply is parsed from a plain string.
        JSONArray ofA = JSONObject.parseObject(rest.postForObject("/v1/mission/getMissionListByMapCode?mapCode={m}", null, String.class, a[1]))
                .getJSONArray("data");
        // Missions come back in index order, exam before course.
        assertEquals(Arrays.asList(exam, course), ids(ofA));
        assertEquals(a[1], ofA.getJSONObject(0).getString("mapCode"));
        assertEquals(Arrays.asList(test), ids(JSONObject.parseObject(rest.postForObject("/v1/mission/getMissionListByMapCode?mapCode={m}",
                null, String.class, b[1])).getJSONArray("data")));
        // An empty map code gives 400001, and an unknown one gives 404005.
        assertEquals("400001", JSONObject.parseObject(rest.postForObject("/v1/mission/getMissionListByMapCode?mapCode=", null, String.class)).getString("code"));
        assertEquals("404005", JSONObject.parseObject(rest.postForObject("/v1/mission/getMissionListByMapCode?mapCode=none", null, String.class)).getString("code"));

        JSONArray all = post("/v1/mission/getMissionAndLevelListNoPage", body("levelCode", level)).getJSONArray("data");
        // Across the level, missions come in map order, then index order: A's two, then B's one.
        assertEquals(Arrays.asList(exam, course, test), ids(all));
        JSONObject last = all.getJSONObject(2);
        assertEquals("B", last.getString("mapName"));
        assertEquals(2, (int) last.getInteger("levelOrder"));
        assertEquals("L" + level, last.getString("levelName"));
        assertEquals(level, last.getString("levelCode"));
        // missionType is sent as a string and filters to type 2.
        assertEquals(Arrays.asList(test), ids(post("/v1/mission/getMissionAndLevelListNoPage", body("levelCode", level, "missionType", "2")).getJSONArray("data")));
        // This search text finds only the type 3 mission, whose resource name is "e", so the
        // search matches more than resource names. The level name finds all three.
        assertEquals(Arrays.asList(exam), ids(post("/v1/mission/getMissionAndLevelListNoPage", body("levelCode", level, "searchName", "考试")).getJSONArray("data")));
        assertEquals(3, ids(post("/v1/mission/getMissionAndLevelListNoPage", body("levelCode", level, "searchName", "L" + level)).getJSONArray("data")).size());

        // Page 2 at size 2 of three missions holds only the third, test.
        JSONObject page = post("/v1/mission/getMissionAndLevelList", body("levelCode", level, "pageNo", 2, "pageSize", 2)).getJSONObject("data");
        assertEquals(3, (int) page.getInteger("total"));
        assertEquals(2, (int) page.getInteger("pages"));
        assertEquals(Arrays.asList(test), ids(page.getJSONArray("list")));
        // a mission that an exam occupies is not offered to exams
        jdbc.update("INSERT INTO en_resource_occupant (res_type, res_id, res_code, occupant_type, occupant_id, status)"
                + " VALUES ('MESSION', ?, 'x', 'EXAM', 1, 'NORMAL')", exam);
        // With applyType EXAM, the occupied exam mission drops out of both the list and total.
        page = post("/v1/mission/getMissionAndLevelList", body("levelCode", level, "applyType", "EXAM")).getJSONObject("data");
        assertEquals(Arrays.asList(course, test), ids(page.getJSONArray("list")));
        assertEquals(2, (int) page.getInteger("total"));
    }

    @Test
    public void theDetailPageCountsTheQuestionsAndStones() {
        String level = level();
        Object[] a = map(level, "A");
        long exam = mission((Long) a[0], "missionType", 3, "missionCoords", "0,0", "resourceId", exam(5), "resourceName", "e");
        long test = mission((Long) a[0], "missionType", 2, "missionCoords", "1,0", "resourceId", test(8), "resourceName", "t");
        long bare = mission((Long) a[0], "missionType", 3, "missionCoords", "2,0", "resourceName", "b");
        JSONObject user = new JSONObject();
        user.put("mobile", unique("1"));
        // The user is created through the fixture's standin call with a unique mobile number, and
        // its uid comes back in data.
        String uid = standin("/standin/test/user", user).getJSONObject("data").getString("uid");

        // For the exam with 5 questions, the page reports 5 for questionNums, awardStoneNum and
        // usedTime. It also gives the exam's place: index 1 on the map at order 1.
        JSONObject page = detail(uid, exam);
        assertOk(page);
        JSONObject dto = page.getJSONObject("data");
        assertEquals(5, (int) dto.getInteger("questionNums"));
        assertEquals(5, (int) dto.getInteger("awardStoneNum"));
        assertEquals(5, (int) dto.getInteger("usedTime"));
        assertEquals(1, (int) dto.getInteger("missionIndex"));
        assertEquals(level, dto.getString("levelCode"));
        assertEquals(1, (int) dto.getInteger("levelOrder"));
        assertFalse(dto.getBoolean("recordFlag"));
        assertFalse(dto.getBoolean("isNew"));

        // the user's copy of a mission is read first
        long copy = IdWrokerUtils.nextId();
        String testCode = jdbc.queryForObject("SELECT mission_code FROM en_mission WHERE id = ?", String.class, test);
        jdbc.update("INSERT INTO en_user_mission (id, uid, mission_code, map_code, level_code, mission_index, mission_type, resource_id, status)"
                + " SELECT ?, ?, mission_code, map_code, ?, mission_index, mission_type, resource_id, 'DOING' FROM en_mission WHERE id = ?",
                copy, uid, level, test);
        // This cache key, built from uid and mission code, makes the page report isNew true.
        cache.set("SYS_RESOURCE_UPDATE:MISSION_RESOURCE_INSERT:" + uid + ":" + testCode, "1");
        // Asked with the copy's id, the page shows the test's 8 questions and index 2.
        dto = detail(uid, copy).getJSONObject("data");
        assertEquals(8, (int) dto.getInteger("questionNums"));
        assertEquals(2, (int) dto.getInteger("missionIndex"));
        assertTrue(dto.getBoolean("isNew"));
        // The flag is removed so it does not outlast this test.
        cache.del("SYS_RESOURCE_UPDATE:MISSION_RESOURCE_INSERT:" + uid + ":" + testCode);

        // The lookup accepts a user copy id and returns level, order, map and index as strings. It
        // accepts an en_mission id as well.
        JSONObject where = get("/v1/mission/getLevelCodeById?id={id}", copy).getJSONObject("data");
        assertEquals(Arrays.asList(level, "1", a[1], "2"), Arrays.asList(where.getString("levelCode"), where.getString("levelOrder"),
                where.getString("mapCode"), where.getString("missionIndex")));
        assertEquals(a[1], get("/v1/mission/getLevelCodeById?id={id}", exam).getJSONObject("data").getString("mapCode"));
        assertEquals("404005", get("/v1/mission/getLevelCodeById?id={id}", -1).getString("code"));

        // A mission with no resource gives 404017. An unknown mission or an unknown uid gives
        // 400003.
        assertEquals("404017", detail(uid, bare).getString("code"));
        assertEquals("400003", detail(uid, -1L).getString("code"));
        assertEquals("400003", detail(unique("nobody"), exam).getString("code"));
    }

    private JSONObject detail(String uid, long missionId) {
        JSONObject request = new JSONObject();
        request.put("uid", uid);
        // isIos is sent as 0 with every request.
        request.put("isIos", 0);
        request.put("missionId", missionId);
        return post("/v1/mission/missionDetailPageInfo", request);
    }

    /**
     * Inserts an exam with the given question count and returns its id for use as resourceId.
     */
    private int exam(int questions) {
        return insert("INSERT INTO en_res_exam (question_num, status) VALUES (?, 'NORMAL')", questions);
    }

    /**
     * Inserts a period test with the given question count and returns its id for use as
     * resourceId.
     */
    private int test(int questions) {
        return insert("INSERT INTO en_res_period_test (question_num, status) VALUES (?, 'NORMAL')", questions);
    }

    private static List<Long> ids(JSONArray list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.getJSONObject(i).getLong("id"));
        }
        return ids;
    }
}
