/*
 * Exercises the home-page routes with maps, missions and users built by UserMapFixture helpers.
 * Each map() list is used here as the map code followed by its mission codes. userHomePage takes a
 * JSON body, while levelPopup and picBookPopup take query parameters filled in by call(). The
 * popup tests set flags in redisCache and check that each flag gives exactly one popup and no more
 * after it.
 */
package com.garraro.resource.usermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.idworker.IdWrokerUtils;

import java.util.List;

import org.junit.Test;

/** The home page: /v1/homePage/*. */
public class HomePageTest extends UserMapFixture {

    private JSONObject call(String route, String query, Object... vars) {
        // RestTemplate fills the {u} and {l} placeholders from vars in order.
        return JSON.parseObject(rest.postForObject("/v1/homePage/" + route + "?" + query, null, String.class, vars));
    }

    @Test
    public void userHomePageShowsTheMapsOfTheLevelBeingPlayed() {
        String level = level();
        // Two maps of two missions each on the level, 4 missions in all, which gives
        // totalMissionNum 4.
        List<String> a = map(level, 1, 2), b = map(level, 2, 2);
        String uid = user(level);
        jdbc.update("UPDATE en_user SET lexile_level = '300L', avatar = 'me.png' WHERE uid = ?", uid);
        long aId = userMap(uid, a.get(0), "DOING");
        jdbc.update("UPDATE en_user_map SET stone_num = 4 WHERE id = ?", aId);
        userMission(uid, a.get(1), "PASS");
        userMission(uid, a.get(2), "DOING");
        // Stones given are 2 on mission 1 and 3 on mission 2, both on map a.
        jdbc.update("INSERT INTO en_user_mission_give_stone (uid, map_code, mission_code, give_num) VALUES (?, ?, ?, 2), (?, ?, ?, 3)",
                uid, a.get(0), a.get(1), uid, a.get(0), a.get(2));

        JSONObject body = new JSONObject();
        body.put("uid", uid);
        JSONObject data = post("/v1/homePage/userHomePage", body).getJSONObject("data");
        assertEquals("Kid", data.getString("enName"));
        assertEquals("3", data.getString("level"));
        assertEquals("me.png", data.getString("avatar"));
        assertEquals(level, data.getString("doingLevel"));
        assertEquals(1, data.getIntValue("mapIndex"));
        assertEquals(4, data.getIntValue("totalMissionNum"));
        // Only mission 1 is passed.
        assertEquals(1, data.getIntValue("userTotalMissionNum"));
        JSONArray maps = data.getJSONArray("userMapDtoList");
        assertEquals(2, maps.size());
        JSONObject ma = maps.getJSONObject(0), mb = maps.getJSONObject(1);
        assertEquals(aId, ma.getLongValue("id"));
        assertEquals("L" + level + "map 1", ma.getString("mapName"));
        assertEquals("UNLOCKED", ma.getString("status"));
        assertEquals("DOING", ma.getString("processStatus"));
        assertEquals(1, ma.getIntValue("userMissionNum"));
        // the map's stones plus the stones given on it
        assertEquals(9, ma.getIntValue("gotStoneNum"));
        assertEquals(10, ma.getIntValue("surplusStoneNum"));
        // a map of the level the user has not reached
        assertEquals((long) jdbc.queryForObject("SELECT id FROM en_map WHERE map_code = ?", Long.class, b.get(0)), mb.getLongValue("id"));
        assertEquals("LOCKED", mb.getString("status"));
        assertEquals("NOTSTARTED", mb.getString("processStatus"));
        assertEquals(0, mb.getIntValue("gotStoneNum"));

        // no map being played: the page is level 1's, the user's passed missions of level 1 included
        String other = user(null);
        // Two passed missions on level '1' with fresh ids; userTotalMissionNum counts both.
        jdbc.update("INSERT INTO en_user_mission (id, uid, mission_code, level_code, status) VALUES (?, ?, ?, '1', 'PASS'), (?, ?, ?, '1', 'PASS')",
                IdWrokerUtils.nextId(), other, unique("UMI"), IdWrokerUtils.nextId(), other, unique("UMI"));
        body.put("uid", other);
        data = post("/v1/homePage/userHomePage", body).getJSONObject("data");
        assertEquals("1", data.getString("doingLevel"));
        assertEquals(2, data.getIntValue("userTotalMissionNum"));

        // An unknown uid gets 404011.
        body.put("uid", unique("nouser"));
        assertEquals("404011", post("/v1/homePage/userHomePage", body).getString("code"));
    }

    @Test
    public void levelPopupShowsOncePerFlag() {
        String level = level();
        List<String> a = map(level, 1, 2);
        map(level, 2, 1);
        String uid = user(level);
        long aId = userMap(uid, a.get(0), "DOING");

        // Without the EXPERIENCE_POPUP flag, no popup is given.
        assertNull(call("levelPopup", "uid={u}&levelCode={l}", uid, level).get("data"));
        redisCache.set("EXPERIENCE_POPUP:" + uid, "1");
        // With the flag set, a level code that names no level gets 404001, and that call leaves
        // the flag in place, since the next call still shows the popup.
        assertEquals("404001", call("levelPopup", "uid={u}&levelCode={l}", uid, unique("L")).getString("code"));
        JSONObject data = call("levelPopup", "uid={u}&levelCode={l}", uid, level).getJSONObject("data");
        assertEquals(level, data.getString("levelCode"));
        // The level has two maps with 2 + 1 missions; mapId is the user map's id, not the en_map
        // id.
        assertEquals(2, data.getIntValue("mapNum"));
        assertEquals(3, data.getIntValue("missionNum"));
        assertEquals(aId, data.getLongValue("mapId"));
        // Showing the popup uses up the flag.
        assertNull(call("levelPopup", "uid={u}&levelCode={l}", uid, level).get("data"));
        // without a uid the popup comes every time, with the level's first map
        long mapId = jdbc.queryForObject("SELECT id FROM en_map WHERE map_code = ?", Long.class, a.get(0));
        assertEquals(mapId, call("levelPopup", "uid=&levelCode={l}", level).getJSONObject("data").getLongValue("mapId"));
    }

    @Test
    public void picBookPopupShowsOnceAfterTheFlagIsSet() {
        String uid = user(level());

        // needPopup is false until PIC_BOOK_POPUP is set for the uid.
        assertFalse(call("picBookPopup", "uid={u}", uid).getJSONObject("data").getBoolean("needPopup"));
        redisCache.set("PIC_BOOK_POPUP:" + uid, uid);
        JSONObject data = call("picBookPopup", "uid={u}", uid).getJSONObject("data");
        assertTrue(data.getBoolean("needPopup"));
        assertEquals("Kid", data.getString("name"));
        assertEquals(0, data.getIntValue("picBookNum"));
        // The popup shows once, then needPopup is false again.
        assertFalse(call("picBookPopup", "uid={u}", uid).getJSONObject("data").getBoolean("needPopup"));
    }
}
