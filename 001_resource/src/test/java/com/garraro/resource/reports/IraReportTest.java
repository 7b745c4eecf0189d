/*
 * Checks the report-reading routes against rows written straight into the tables. The read-record
 * route turns timed segments into minutes, and the report route assembles a map's report, its
 * abilities and the child's user data. A third route lists the maps that have reports and whether
 * each is new to the child. report() inserts a report whose last_report_time is a day before its
 * report_time, the window in which a pass counts as newPass. A call to getIraReport marks that
 * report as shown, and both the later calls and the update-status list depend on that.
 */
package com.garraro.resource.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.ApiTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** IraReportService: reading records, the report of a map, the maps with new reports. */
public class IraReportTest extends ApiTestBase {

    @Autowired
    private DistributedCache redis;

    private JSONObject request(String uid, String mapCode) {
        JSONObject req = new JSONObject();
        req.put("uid", uid);
        req.put("mapCode", mapCode);
        return req;
    }

    private void report(String reportCode, String uid, String mapCode) {
        // read_count 5 with an increase of 2; the report time is now and the previous one a day
        // earlier.
        jdbc.update("INSERT INTO en_ira_read_report (report_code, uid, map_code, read_count, read_count_increase, report_time,"
                + " last_report_time) VALUES (?, ?, ?, 5, 2, NOW(), NOW() - INTERVAL 1 DAY)", reportCode, uid, mapCode);
    }

    @Test
    public void readRecordSumsTheSegmentsIntoMinutes() {
        String uid = unique("U"), mapCode = unique("M"), missionCode = unique("X");
        jdbc.update("INSERT INTO en_mission (mission_code, map_code) VALUES (?, ?)", missionCode, mapCode);
        jdbc.update("INSERT INTO en_user_mission (uid, mission_code, map_code) VALUES (?, ?, ?)", uid, missionCode, mapCode);
        // The route takes the user mission's id and copies its map and mission codes into the
        // record row.
        Long missionId = jdbc.queryForObject("SELECT id FROM en_user_mission WHERE uid = ?", Long.class, uid);
        JSONObject req = new JSONObject();
        req.put("uid", uid);
        req.put("missionId", missionId.toString());
        // 90 s + 31 s = 121 s, rounded up to 3 minutes
        req.put("readStartEnds", "[{\"start\":1700000000000,\"end\":1700000090000},{\"start\":1700000100000,\"end\":1700000131000}]");
        JSONObject answer = post("/v1/iraReport/readRecordIra", req);
        assertEquals("000000", answer.getString("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM en_ira_read_record WHERE uid = ?", uid);
        assertEquals(mapCode, row.get("map_code"));
        assertEquals(missionCode, row.get("mission_code"));
        // Whole minutes rounded up, so 121 seconds become 3 rather than 2.
        assertEquals(3, row.get("read_time"));
        assertTrue(row.get("commit_time") != null);

        // a mission id that names no mission is rejected, and nothing is written
        req.put("uid", unique("U"));
        req.put("missionId", "-1");
        answer = post("/v1/iraReport/readRecordIra", req);
        assertEquals("400001", answer.getString("code"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_ira_read_record WHERE uid = ?", Integer.class, req.getString("uid")));
    }

    @Test
    public void reportNamesTheRisenAbilitiesAndIsFirstShownOnce() {
        String uid = unique("U"), mapCode = unique("M"), reportCode = unique("R"), f1 = unique("F"), f2 = unique("F");
        report(reportCode, uid, mapCode);
        // f1 (first type 1, idx 2) rose by 10, while f2 (first type 2, idx 1) did not change.
        jdbc.update("INSERT INTO en_ira_first_ability_report (first_code, report_code, ira_num, ira_num_change, first_type, idx)"
                + " VALUES (?, ?, 50, 10, 1, 2), (?, ?, 40, 0, 2, 1)", f1, reportCode, f2, reportCode);
        jdbc.update("INSERT INTO en_ira_second_ability_report (first_code, rate_score, first_type, second_type)"
                + " VALUES (?, 100, 1, 1), (?, 33, 1, 2)", f1, f1);
        // passed between the two report times: a new pass
        jdbc.update("INSERT INTO en_user_mission (uid, mission_code, map_code, status, update_time)"
                + " VALUES (?, ?, ?, 'PASS', NOW() - INTERVAL 1 HOUR)", uid, unique("X"), mapCode);
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("enName", "Tom");
        user.put("avatar", "a.png");
        // The report's userName and avatar come from this user object's enName and avatar.
        standin("/standin/test/user", user);

        JSONObject data = post("/v1/iraReport/getIraReport", request(uid, mapCode)).getJSONObject("data");
        assertEquals(reportCode, data.getString("reportCode"));
        assertEquals("Tom", data.getString("userName"));
        assertEquals("a uid of no child", "000000", post("/v1/iraReport/getIraReport", request(unique("U"), unique("M"))).getString("code"));
        // The pass an hour ago lies between last_report_time and report_time.
        assertTrue(data.getBooleanValue("newPass"));
        assertTrue(data.getBooleanValue("firstShow"));
        // f1 is the only ability with a positive ira_num_change, and this is the text the report
        // gives for the rise.
        assertEquals("你的阅读量、阅读理解又有了提升", data.getString("firstAbilityUpText"));
        JSONArray firsts = data.getJSONArray("firstAbilitys");
        // Abilities come in idx order, so f2 (idx 1) comes first, and it has no second abilities.
        assertEquals(f2, firsts.getJSONObject(0).getString("firstCode"));
        assertEquals(0, firsts.getJSONObject(0).getJSONArray("secondAbilitys").size());
        JSONArray seconds = firsts.getJSONObject(1).getJSONArray("secondAbilitys");
        assertEquals(2, seconds.size());
        // The two seconds come back in the inserted order, 100 then 33.
        assertEquals(33, seconds.getJSONObject(1).getIntValue("rateScore"));

        // the second call reads the cached report and is no longer the first show
        data = post("/v1/iraReport/getIraReport", request(uid, mapCode)).getJSONObject("data");
        assertEquals(reportCode, data.getString("reportCode"));
        assertFalse(data.getBooleanValue("firstShow"));

        // no report on the map: only the child's name and avatar
        data = post("/v1/iraReport/getIraReport", request(uid, unique("M"))).getJSONObject("data");
        // With no report the data still carries the user's avatar and name.
        assertNull(data.getString("reportCode"));
        assertEquals("a.png", data.getString("avatar"));
        assertEquals("Tom", data.getString("userName"));

        // A blank map code is refused.
        assertEquals("400001", post("/v1/iraReport/getIraReport", request(uid, "")).getString("code"));
    }

    @Test
    public void updateStatusListsTheReportedMapsWithTheUnseenOnes() {
        String uid = unique("U"), m1 = unique("M"), m2 = unique("M"), m3 = unique("M"), seen = unique("R");
        jdbc.update("INSERT INTO en_map (map_code, map_name) VALUES (?, 'one'), (?, 'two'), (?, 'three')", m1, m2, m3);
        report(seen, uid, m1);
        // m2's report is never fetched; m3 has no report at all.
        report(unique("R"), uid, m2);
        // Fetching m1's report marks it as seen.
        post("/v1/iraReport/getIraReport", request(uid, m1));
        redis.del("EN_MAP_INFO:");

        // Only maps with a report are listed, m1 before m2, so m3 is left out.
        JSONArray maps = post("/v1/iraReport/getIraReportUpdateStatus?cid=" + uid, null).getJSONArray("data");
        assertEquals(2, maps.size());
        assertEquals(m1, maps.getJSONObject(0).getString("mapCode"));
        assertFalse(maps.getJSONObject(0).getBoolean("newReport"));
        assertEquals(m2, maps.getJSONObject(1).getString("mapCode"));
        assertTrue(maps.getJSONObject(1).getBoolean("newReport"));

        // A child with no reports gets null data.
        assertNull(post("/v1/iraReport/getIraReportUpdateStatus?cid=" + unique("U"), null).get("data"));
    }
}
