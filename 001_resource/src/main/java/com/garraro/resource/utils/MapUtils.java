package com.garraro.resource.utils;

import com.garraro.frame.idworker.IdWrokerUtils;
import com.garraro.resource.domain.BaseMission;
import com.garraro.resource.domain.Map;
import com.garraro.resource.domain.UserMap;
import com.garraro.resource.domain.UserMission;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.beans.BeanUtils;
import org.springframework.cglib.beans.BeanMap;

/**
 * Helpers for maps and missions: user rows made from them, and mission coordinates "x,y". Column
 * x holds one mission place (y 0) when x is even and two (y 0 and 1) when x is odd; a mission at
 * column x has index x + 1.
 */
public class MapUtils {

    /** A new user map (same version, mission count, level and order as the map), DOING or NOTSTARTED. */
    public static UserMap mapToUserMap(Map map, String uid, boolean doing) {
        UserMap userMap = new UserMap();
        BeanUtils.copyProperties(map, userMap);
        userMap.setId(IdWrokerUtils.nextId());
        userMap.setUid(uid);
        userMap.setStatus(doing ? "DOING" : "NOTSTARTED");
        userMap.setStoneNum(0);
        userMap.setMapIndex(map.getLevelOrder());
        Date now = new Date();
        userMap.setCreateTime(now);
        userMap.setUpdateTime(now);
        return userMap;
    }

    /** A new NOTSTARTED user mission copying the mission; levelCode, when given, replaces its level. */
    public static UserMission missionToUserMission(BaseMission mission, String uid, String levelCode) {
        UserMission userMission = new UserMission();
        BeanUtils.copyProperties(mission, userMission);
        userMission.setId(IdWrokerUtils.nextId());
        userMission.setUid(uid);
        if (levelCode != null) {
            userMission.setLevelCode(levelCode);
        }
        userMission.setStatus("NOTSTARTED");
        Date now = new Date();
        userMission.setCreateTime(now);
        userMission.setUpdateTime(now);
        return userMission;
    }

    /** The first place of the column after the one of coords: "3,1" gives "4,0". */
    public static String getNextCoord(String coords) {
        return (Integer.parseInt(coords.split(",")[0].trim()) + 1) + ",0";
    }

    /**
     * Whether the user is on this map of the level: it is DOING, or not yet passed while the map
     * before it is passed or there is none.
     */
    public static boolean isDoingMap(UserMap userMap, UserMap prevUserMap, String levelCode) {
        if (levelCode == null || !levelCode.equalsIgnoreCase(userMap.getLevelCode()) || "PASS".equals(userMap.getStatus())) {
            return false;
        }
        return "DOING".equals(userMap.getStatus()) || prevUserMap == null || "PASS".equals(prevUserMap.getStatus());
    }

    /** The bean's readable properties by name, e.g. as MyBatis query parameters. */
    public static java.util.Map<String, Object> java2Map(Object bean) {
        java.util.Map<String, Object> result = new HashMap<>();
        BeanMap.create(bean).forEach((k, v) -> result.put(String.valueOf(k), v));
        return result;
    }

    /**
     * Hands each place of columns 0 to lastCoord (the last mission's x) that no mission takes to
     * fill, in order.
     */
    public static void coordCheckAndFill(List<String> missionCoords, String lastCoord, Consumer<String> fill) {
        int last = Integer.parseInt(lastCoord.trim());
        for (int x = 0; x <= last; x++) {
            for (int y = 0; y < (x % 2 == 0 ? 1 : 2); y++) {
                String coord = x + "," + y;
                if (!missionCoords.contains(coord)) {
                    fill.accept(coord);
                }
            }
        }
    }
}
