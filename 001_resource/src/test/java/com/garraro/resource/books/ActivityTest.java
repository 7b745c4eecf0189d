/*
 * Tests the gift-activity endpoints. The save helper posts a one-day activity and then reads its
 * id back by name from en_activity_send_goods, because the save reply carries only a boolean. The
 * single test checks the defaults written on save, the list order, an edit of some fields, lookup
 * by id, and an edit aimed at an id that does not exist.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class ActivityTest extends ApiTestBase {

    /**
     * The window runs from now to now plus 86,400,000 ms, which is one day. The id lookup by
     * activity name depends on unique giving each activity a distinct name.
     */
    private Long save(String name, String goodsCodes) {
        Map<String, Object> req = new HashMap<>();
        req.put("activityName", name);
        req.put("activityObject", "PERSON");
        req.put("goodsCodes", goodsCodes);
        req.put("sendGoodsNum", 2);
        req.put("startTime", System.currentTimeMillis());
        req.put("endTime", System.currentTimeMillis() + 86400000L);
        JSONObject r = post("/v1/activity/saveActivitySendGoods", req);
        assertEquals("000000", r.getString("code"));
        assertTrue(r.getBoolean("data"));
        return jdbc.queryForObject("SELECT id FROM en_activity_send_goods WHERE activity_name = ?", Long.class, name);
    }

    @Test
    public void activitiesAreSavedListedReadAndEdited() {
        String a = unique("act"), b = unique("act");
        Long idA = save(a, "G1,G2");
        Long idB = save(b, "G3");
        // Status and type are never sent, so WAITING and DIRECTIONAL are values the save writes on
        // its own.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM en_activity_send_goods WHERE id = ?", idA);
        assertEquals("WAITING", row.get("activity_status"));
        assertEquals("DIRECTIONAL", row.get("activity_type"));

        Map<String, Object> page = new HashMap<>();
        page.put("pageNo", 1);
        page.put("pageSize", 500);
        // A page of 500 is meant to hold both new activities even among other rows. Filtering to
        // names a and b leaves just their relative order, with b (saved second) listed first.
        List<String> names = post("/v1/activity/selectAllActivity", page).getJSONObject("data").getJSONArray("list")
                .stream().map(o -> ((JSONObject) o).getString("activityName")).filter(n -> n.equals(a) || n.equals(b))
                .collect(Collectors.toList());
        assertEquals("newest first", b + "," + a, String.join(",", names));

        // The edit carries only id, status and goodsCodes. The checks below show the name keeps
        // its value, and activity A's goods stay "G1,G2", so only B was touched.
        Map<String, Object> edit = new HashMap<>();
        edit.put("id", idB);
        edit.put("activityStatus", "STOP");
        edit.put("goodsCodes", "G4");
        assertTrue(post("/v1/activity/udpateActivitySendGoods", edit).getBoolean("data"));
        JSONObject found = post("/v1/activity/selectActivityById", java.util.Collections.singletonMap("id", idB)).getJSONObject("data");
        assertEquals("STOP", found.getString("activityStatus"));
        assertEquals("G4", found.getString("goodsCodes"));
        assertEquals(b, found.getString("activityName"));
        assertEquals("G1,G2", post("/v1/activity/selectActivityById", java.util.Collections.singletonMap("id", idA))
                .getJSONObject("data").getString("goodsCodes"));
        // Looking up id -1 still returns the success code rather than an error.
        assertEquals("000000", post("/v1/activity/selectActivityById", java.util.Collections.singletonMap("id", -1)).getString("code"));

        // editing an activity that does not exist changes nothing
        edit.put("id", -1L);
        // The same edit map is reused with id -1. The reply keeps the success code but reports
        // data false.
        JSONObject none = post("/v1/activity/udpateActivitySendGoods", edit);
        assertEquals("000000", none.getString("code"));
        assertFalse(none.getBoolean("data"));
    }
}
