/*
 * Drives the white-user tools, which find a user by mobile to pass a whole level or grant a VIP
 * term, and which copy level maps by uid. Each tool's result is checked in its response and in the
 * database. call sends its arguments as query variables and parses the JSON reply, while
 * setLevelMission takes a JSON body through post.
 */
package com.garraro.resource.usermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;

/** The white-user tools: /v1/whiteUser/*. */
public class WhiteUserTest extends UserMapFixture {

    private JSONObject call(String route, String query, Object... vars) {
        return JSON.parseObject(rest.postForObject("/v1/whiteUser/" + route + "?" + query, null, String.class, vars));
    }

    @Test
    public void snapAllFindsTheUserByMobile() {
        String level = level();
        List<String> a = map(level, 1, 2);
        String uid = user(level);

        JSONObject res = call("snapAll", "mobile={m}&levelCode={l}", mobile(uid), level);
        assertEquals("000000", res.getString("code"));
        assertTrue(res.getBoolean("data"));
        assertEquals("PASS", mapStatus(uid, a.get(0)));
        assertEquals("PASS", missionStatus(uid, a.get(2)));

        // unique("2") yields a mobile that no user holds, and the reply carries 404000 with data
        // false.
        res = call("snapAll", "mobile={m}&levelCode={l}", unique("2"), level);
        assertEquals("404000", res.getString("code"));
        assertFalse(res.getBoolean("data"));
    }

    @Test
    public void buyAppleVipMakesTheUserVip() {
        String uid = user(level());
        // A user counts as VIP when an account row has a vip_end later than the database clock, so
        // the count goes from 0 to 1 after a 30-day purchase.
        String vip = "SELECT COUNT(*) FROM standin_account WHERE uid = ? AND vip_end > NOW()";
        assertEquals(0, (int) jdbc.queryForObject(vip, Integer.class, uid));

        JSONObject res = call("buyAppleVip", "mobile={m}&day=30", mobile(uid));
        assertEquals("000000", res.getString("code"));
        assertTrue(res.getBoolean("data"));
        assertEquals(1, (int) jdbc.queryForObject(vip, Integer.class, uid));

        assertEquals("404000", call("buyAppleVip", "mobile={m}&day=30", unique("2")).getString("code"));
    }

    @Test
    public void setLevelMissionCopiesTheMapsOfTheLevelsUpToTheGivenOne() {
        // A random order in 100000 to 199999 keeps these level 1 and 2 maps apart from maps other
        // tests place in the same levels.
        int order = 100000 + (int) (Math.random() * 100000);
        List<String> one = map("1", order, 2), two = map("2", order, 1);
        try {
            String uid = user(null);
            JSONObject body = new JSONObject();
            body.put("uid", uid);
            body.put("level", 1);
            // Asking for level 1 copies the level-1 map as NOTSTARTED, with its missions stamped
            // with level "1". The level-2 map gets no row.
            assertEquals("000000", post("/v1/whiteUser/setLevelMission", body).getString("code"));
            assertEquals("NOTSTARTED", mapStatus(uid, one.get(0)));
            assertEquals("NOTSTARTED", missionStatus(uid, one.get(1)));
            assertEquals("1", jdbc.queryForObject("SELECT level_code FROM en_user_mission WHERE uid = ? AND mission_code = ?",
                    String.class, uid, one.get(2)));
            assertNull(mapStatus(uid, two.get(0)));
        } finally {
            // Levels 1 and 2 are shared, so both maps and their missions are deleted even when an
            // assertion fails.
            jdbc.update("DELETE FROM en_mission WHERE map_code IN (?, ?)", one.get(0), two.get(0));
            jdbc.update("DELETE FROM en_map WHERE map_code IN (?, ?)", one.get(0), two.get(0));
        }
    }
}
