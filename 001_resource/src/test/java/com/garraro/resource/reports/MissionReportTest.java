/*
 * Pages the admin's mission reports through the HTTP route, filtering by level code, mission type
 * and map index. Three rows are inserted under a fresh level code, so only they match the level
 * filter. page() builds the request body, and the test checks totals, page count, page content and
 * the createTime format.
 */
package com.garraro.resource.reports;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import org.junit.Test;

/** MissionReportService: the admin's paged mission reports. */
public class MissionReportTest extends ApiTestBase {

    private JSONObject page(String levelCode, String missionType, String mapIndex, int pageNo, int pageSize) {
        JSONObject req = new JSONObject();
        req.put("levelCode", levelCode);
        req.put("missionType", missionType);
        req.put("mapIndex", mapIndex);
        req.put("pageNo", pageNo);
        req.put("pageSize", pageSize);
        return post("/v1/missionReport/getMissionReports", req);
    }

    @Test
    public void pagesTheReportsMatchingTheGivenFilters() {
        String level = unique("L");
        // Two COURSE rows on map index 1 and one BOOK row on map index 2; only the first has a
        // fixed create_time.
        jdbc.update("INSERT INTO en_mission_report (level_code, map_index, mission_index, mission_type, mission_name, view_num,"
                + " create_time) VALUES (?, '1', '1', 'COURSE', 'a', 7, '2024-03-01 08:09:10'), (?, '1', '2', 'COURSE', 'b', 8, NOW()),"
                + " (?, '2', '1', 'BOOK', 'c', 9, NOW())", level, level, level);

        // An empty mapIndex filters nothing, like null: all 3 rows match, and 3 rows at 2 per page
        // make 2 pages.
        JSONObject answer = page(level, null, "", 1, 2);
        assertEquals("000000", answer.getString("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(3, data.getIntValue("total"));
        assertEquals(2, data.getIntValue("pages"));
        JSONArray list = data.getJSONArray("list");
        assertEquals(2, list.size());
        assertEquals("a", list.getJSONObject(0).getString("missionName"));
        assertEquals(7, list.getJSONObject(0).getIntValue("viewNum"));
        // createTime comes back as yyyy-MM-dd HH:mm:ss.
        assertEquals("2024-03-01 08:09:10", list.getJSONObject(0).getString("createTime"));

        // Page 2 at size 2 holds the one remaining row.
        list = page(level, null, null, 2, 2).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals("c", list.getJSONObject(0).getString("missionName"));

        // COURSE on map index 1 matches the first two rows.
        data = page(level, "COURSE", "1", 1, 10).getJSONObject("data");
        assertEquals(2, data.getIntValue("total"));
        // The BOOK row is on map index 2, so BOOK with map index 1 matches none.
        assertEquals(0, page(level, "BOOK", "1", 1, 10).getJSONObject("data").getIntValue("total"));
    }
}
