/*
 * Tests the operations endpoints for the advert, operation videos and resource-update notices. The
 * advert and notice tests add rows by SQL. The notice test also places flags in the injected
 * DistributedCache and then checks which keys the endpoint deletes. The video test adds files
 * through the endpoint and checks their stored order.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.resource.ApiTestBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class OpSystemTest extends ApiTestBase {

    @Autowired
    private DistributedCache cache;

    @Test
    public void theLatestAdIsHiddenOnIosOnlyWhenSoSet() {
        String ad = unique("http://ad/");
        // The advert is stored with is_show 0. The test expects this newest row to be the one
        // served, hidden on "ios" but shown on "android".
        jdbc.update("INSERT INTO en_advert (ad_url, jump_url, is_show) VALUES (?, 'http://jump', 0)", ad);
        JSONObject ios = post("/v1/opSystem/getAdUrl", Collections.singletonMap("os", "ios")).getJSONObject("data");
        assertEquals(ad, ios.getString("adUrl"));
        assertEquals("http://jump", ios.getString("jumpUrl"));
        assertFalse(ios.getBoolean("isShow"));
        assertTrue(post("/v1/opSystem/getAdUrl", Collections.singletonMap("os", "android")).getJSONObject("data").getBoolean("isShow"));
    }

    @Test
    public void theLatestVideoIsServed() {
        String first = unique("/video/"), second = unique("/video/");
        // Both paths go in as a query variable. The second gets file_order one higher than the
        // first, and getVideo then returns the second.
        for (String path : new String[]{first, second}) {
            JSONObject r = JSONObject.parseObject(rest.postForObject("/v1/opSystem/addVideo?filePath={p}", null, String.class, path));
            assertEquals("000000", r.getString("code"));
        }
        Integer o1 = jdbc.queryForObject("SELECT file_order FROM en_attach WHERE file_type = 'OP_VIDEO' AND file_path = ?", Integer.class, first);
        Integer o2 = jdbc.queryForObject("SELECT file_order FROM en_attach WHERE file_type = 'OP_VIDEO' AND file_path = ?", Integer.class, second);
        assertEquals(o1 + 1, (int) o2);
        assertEquals(second, get("/v1/opSystem/getVideo").getString("data"));
    }

    @Test
    public void aNoticeOfAMapOrMissionIsRemovedWhenGot() {
        String uid = unique("u"), mapCode = unique("M"), missionCode = unique("MI");
        jdbc.update("INSERT INTO en_user_map (uid, map_code) VALUES (?, ?)", uid, mapCode);
        Long mapId = jdbc.queryForObject("SELECT id FROM en_user_map WHERE uid = ?", Long.class, uid);
        // The mission row's id is supplied here from System.nanoTime, while the map row's id is
        // read back after its insert.
        Long missionId = System.nanoTime();
        jdbc.update("INSERT INTO en_user_mission (id, uid, map_code, mission_code) VALUES (?, ?, ?, ?)", missionId, uid, mapCode, missionCode);
        // Keys are built as prefix, type, uid and code. The map key uses the map code and the
        // mission key uses the mission code, so the endpoint has to resolve resId to the matching
        // code.
        String mapKey = "SYS_RESOURCE_UPDATE:MAP_RESOURCE_INSERT:" + uid + ":" + mapCode;
        String missionKey = "SYS_RESOURCE_UPDATE:MISSION_RESOURCE_REPLACE:" + uid + ":" + missionCode;
        cache.set(mapKey, "1");
        cache.set(missionKey, "1");

        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("resId", mapId);
        req.put("type", "MAP_RESOURCE_INSERT");
        // A map notice clears only the map key; the mission key still reads "1".
        assertTrue(post("/v1/opSystem/resGotNotify", req).getBoolean("data"));
        assertNull(cache.get(mapKey));
        assertEquals("1", cache.get(missionKey));

        // The same request is reused with the mission's id and type, and that clears the mission
        // key.
        req.put("resId", missionId);
        req.put("type", "MISSION_RESOURCE_REPLACE");
        assertTrue(post("/v1/opSystem/resGotNotify", req).getBoolean("data"));
        assertNull(cache.get(missionKey));
    }
}
