package com.garraro.resource.usermap;

import com.alibaba.fastjson.JSONObject;
import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.ApiTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Data of the user map tests: levels under fresh numeric codes (the code parses level codes as numbers),
 * SURE maps with course missions, users of the stand-in and their map and mission rows.
 */
public abstract class UserMapFixture extends ApiTestBase {

    @Autowired
    protected DistributedCache redisCache;

    /** A level row under a fresh 9-digit code below "7", its index the code's value (as the LevelEnum levels). */
    protected String level() {
        return level(ThreadLocalRandom.current().nextInt(100000000, 700000000));
    }

    protected String level(int code) {
        jdbc.update("INSERT INTO en_level (level_code, level_name, level_index, use_status, version) VALUES (?, ?, ?, 1, 1)",
                String.valueOf(code), "L" + code, code);
        return String.valueOf(code);
    }

    /** A SURE map of the level at the order, with that many course missions (index i at place "i-1,0"); codes: map first. */
    protected List<String> map(String levelCode, int order, int missions) {
        List<String> codes = new ArrayList<>();
        codes.add(unique("UMM"));
        jdbc.update("INSERT INTO en_map (map_code, map_name, level_code, level_order, mission_num, background_url, ico_url, bottom_url, status)"
                + " VALUES (?, ?, ?, ?, ?, 'bg.png', 'ico.png', 'bottom.png', 'SURE')", codes.get(0), "map " + order, levelCode, order, missions);
        for (int i = 1; i <= missions; i++) {
            codes.add(unique("UMI"));
            jdbc.update("INSERT INTO en_mission (mission_code, mission_name, map_code, mission_index, mission_coords, mission_type,"
                    + " pass_num, mission_stone_num, status) VALUES (?, ?, ?, ?, ?, 1, 3, 5, 'NORMAL')",
                    codes.get(i), "mission " + i, codes.get(0), i, (i - 1) + ",0");
        }
        return codes;
    }

    /** A stand-in user (not VIP) of the level under a fresh mobile; the uid. */
    protected String user(String level) {
        JSONObject u = new JSONObject();
        u.put("mobile", unique("1"));
        u.put("enName", "Kid");
        u.put("level", level);
        return standin("/standin/test/user", u).getJSONObject("data").getString("uid");
    }

    protected String mobile(String uid) {
        return jdbc.queryForObject("SELECT mobile FROM en_user WHERE uid = ?", String.class, uid);
    }

    /** The user's copy of the map (level and order as the map's); its id, made as the code makes them (apart from catalogue ids). */
    protected long userMap(String uid, String mapCode, String status) {
        jdbc.update("INSERT INTO en_user_map (id, uid, map_code, level_code, level_order, map_index, status)"
                + " SELECT ?, ?, map_code, level_code, level_order, level_order, ? FROM en_map WHERE map_code = ?", IdWrokerUtils.nextId(), uid, status, mapCode);
        return jdbc.queryForObject("SELECT id FROM en_user_map WHERE uid = ? AND map_code = ?", Long.class, uid, mapCode);
    }

    /** The user's copy of the mission; its id. */
    protected long userMission(String uid, String missionCode, String status) {
        jdbc.update("INSERT INTO en_user_mission (id, uid, mission_code, mission_name, map_code, level_code, mission_index, mission_coords,"
                + " mission_type, pass_num, mission_stone_num, status) SELECT ?, ?, mi.mission_code, mi.mission_name, mi.map_code, m.level_code,"
                + " mi.mission_index, mi.mission_coords, mi.mission_type, mi.pass_num, mi.mission_stone_num, ?"
                + " FROM en_mission mi JOIN en_map m ON m.map_code = mi.map_code WHERE mi.mission_code = ?", IdWrokerUtils.nextId(), uid, status, missionCode);
        return userMissionId(uid, missionCode);
    }

    protected long userMissionId(String uid, String missionCode) {
        return jdbc.queryForObject("SELECT id FROM en_user_mission WHERE uid = ? AND mission_code = ?", Long.class, uid, missionCode);
    }

    /** Status of the user's map or mission row, null when there is none. */
    protected String mapStatus(String uid, String mapCode) {
        List<String> s = jdbc.queryForList("SELECT status FROM en_user_map WHERE uid = ? AND map_code = ?", String.class, uid, mapCode);
        return s.isEmpty() ? null : s.get(0);
    }

    protected String missionStatus(String uid, String missionCode) {
        List<String> s = jdbc.queryForList("SELECT status FROM en_user_mission WHERE uid = ? AND mission_code = ?", String.class, uid, missionCode);
        return s.isEmpty() ? null : s.get(0);
    }
}
