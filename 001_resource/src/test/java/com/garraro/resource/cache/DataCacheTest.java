/*
 * Checks two Redis caches in the resource service. The first is the picBookStore answer, cached
 * per user, level, fullScreen flag and type, and served again until a write through a mapper bumps
 * that mapper's version counter. The second is the per-row cache of map and mission lookups, which
 * the admin endpoints clear when they change those rows. Rows are inserted or updated through
 * jdbc, bypassing the service, so stale answers reveal reads from Redis.
 */
package com.garraro.resource.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garraro.resource.levels.LevelsFixture;
import com.garraro.resource.mapper.MapMapper;
import com.garraro.resource.mapper.MissionMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/** The service-level cache of picBookStore and the table-level cache of maps and missions. */
public class DataCacheTest extends LevelsFixture {

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private MapMapper mapMapper;

    @Autowired
    private MissionMapper missionMapper;

    /** A picture book on sale in the level, inserted behind the service's back; its code. */
    private String bookInLevel(String level) {
        // Writes a base book B+code, its picture book, an on-sale BOOK goods row priced 10, and a
        // NORMAL link to the level, all through jdbc.
        String code = unique("PB");
        jdbc.update("INSERT INTO en_base_book (book_code, book_name, normal_url, status) VALUES (?, 'n', 'normal', 'NORMAL')", "B" + code);
        jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, book_name, lexile_level, status) VALUES (?, ?, 'n', '500', 'NORMAL')",
                code, "B" + code);
        jdbc.update("INSERT INTO en_goods (goods_code, goods_name, goods_type, item_code, goods_price, goods_state, status)"
                + " VALUES (?, 'g', 'BOOK', ?, 10, 'SALING', 'NORMAL')", unique("G"), code);
        jdbc.update("INSERT INTO en_picture_book_level_rel (level_code, pic_book_code, idx, status) VALUES (?, ?, 1, 'NORMAL')", level, code);
        return code;
    }

    private List<String> store(String uid, String level) {
        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("levelCode", level);
        req.put("type", "ALL");
        req.put("fullScreen", false);
        // Returns the listed picture book codes sorted, so comparisons ignore the answer's order.
        return post("/picBookStore/v1", req).getJSONArray("data").stream()
                .map(o -> ((Map<?, ?>) o).get("picBookCode").toString()).sorted().collect(Collectors.toList());
    }

    private long version(String mapper) {
        // The counter lives under the prefix plus the mapper's simple name. A missing key reads as
        // 0, so before + 1 holds even for the first write.
        String value = redis.opsForValue().get("service_resource_picBookStore:" + mapper);
        return value == null ? 0 : Long.parseLong(value);
    }

    @Test
    public void picBookStoreIsServedFromRedisUntilAResourceChanges() {
        String uid = unique("u"), level = unique("L"), a = bookInLevel(level);
        assertEquals(Collections.singletonList(a), store(uid, level));
        // The cache key is prefix:uid:level:fullScreen:type, built from the values sent in store.
        assertTrue(redis.hasKey("service_resource_picBookStore:" + uid + ":" + level + ":false:ALL"));

        String b = bookInLevel(level);
        // Book b is already in the database, yet the answer still lists only a.
        assertEquals("the second request is answered from Redis", Collections.singletonList(a), store(uid, level));

        long before = version("BaseBookMapper");
        // addReadCount writes through BaseBookMapper and bumps its version by exactly one. The
        // next store call then lists both a and b.
        assertTrue(post("/addReadCount/v1", Collections.singletonMap("picBookCode", a)).getBoolean("data"));
        assertEquals("a write through a mapper of service_cache_map bumps its version", before + 1, version("BaseBookMapper"));
        assertEquals(Arrays.asList(a, b).stream().sorted().collect(Collectors.toList()), store(uid, level));
    }

    @Test
    public void mapAndMissionChangesClearTheirCachedRows() {
        String level = level();
        Object[] map = map(level, "A");
        long mapId = (Long) map[0];
        String mapCode = (String) map[1];
        long first = mission(mapId, "missionType", 1, "missionCoords", "0,0", "resourceName", "r1");
        mission(mapId, "missionType", 1, "missionCoords", "1,0", "resourceName", "r2");
        String missionCode = jdbc.queryForObject("SELECT mission_code FROM en_mission WHERE id = ?", String.class, first);

        // The key joins prefix, method name and code with no separator between the method name and
        // the code.
        String mapKey = "db_resource_MapMapper:selectByMapCode" + mapCode;
        String missionKey = "db_resource_MissionMapper:selectByMissionCode" + missionCode;
        // These first reads put both rows in Redis, which the next assertion checks.
        assertEquals("A", mapMapper.selectByMapCode(mapCode).getMapName());
        assertEquals("r1", missionMapper.selectByMissionCode(missionCode).getResourceName());
        assertTrue(redis.hasKey(mapKey) && redis.hasKey(missionKey));
        // Both rows change in the database without touching the cache, so the next reads still
        // return "A" and "r1".
        jdbc.update("UPDATE en_map SET map_name = 'behind' WHERE map_code = ?", mapCode);
        jdbc.update("UPDATE en_mission SET resource_name = 'behind' WHERE mission_code = ?", missionCode);
        assertEquals("read from Redis", "A", mapMapper.selectByMapCode(mapCode).getMapName());
        assertEquals("read from Redis", "r1", missionMapper.selectByMissionCode(missionCode).getResourceName());

        // each change clears the cached rows (they may be cached afresh while the change runs)
        assertOk(post("/v1/map/updateMap", body("id", mapId, "levelCode", level, "mapName", "B")));
        assertEquals("B", mapMapper.selectByMapCode(mapCode).getMapName());
        assertOk(post("/v1/mission/moveMission", body("id", first, "upOrDown", false)));
        assertEquals("behind", missionMapper.selectByMissionCode(missionCode).getResourceName());
    }
}
