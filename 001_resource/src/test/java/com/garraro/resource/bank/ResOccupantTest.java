/*
 * Exercises the occupant endpoints that tie resource codes to a GOODS occupant: save, modify, and
 * soft delete, each checked in en_resource_occupant by JDBC. Missions and a map are inserted
 * directly so the service can resolve their codes to ids. The code `none` has no row and is still
 * saved, without a res_id. occ is random so rows of other runs don't mix in, and occ2 shows that
 * changes to occ leave another occupant alone.
 */
package com.garraro.resource.bank;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class ResOccupantTest extends ApiTestBase {

    private static final String O = "/v1/resOccupant/";

    /** "res_type:res_code:res_id?:status" of the GOODS occupant's rows, sorted. */
    private List<String> rows(long occupantId) {
        // CONCAT_WS turns res_id IS NOT NULL into 1 or 0, showing only whether a code resolved to
        // an id.
        return jdbc.queryForList("SELECT CONCAT_WS(':', res_type, res_code, res_id IS NOT NULL, status) FROM en_resource_occupant"
                + " WHERE occupant_type = 'GOODS' AND occupant_id = ? ORDER BY 1", String.class, occupantId);
    }

    private Long id(String table, String codeColumn, String code) {
        return jdbc.queryForObject("SELECT id FROM " + table + " WHERE " + codeColumn + " = ?", Long.class, code);
    }

    @Test
    public void occupantsAreSavedModifiedAndSoftDeleted() {
        String m1 = unique("a"), m2 = unique("b"), none = unique("c"), map = unique("m");
        jdbc.update("INSERT INTO en_mission (mission_code, map_code) VALUES (?, ?), (?, ?)", m1, map, m2, map);
        jdbc.update("INSERT INTO en_map (map_code) VALUES (?)", map);
        long occ = ThreadLocalRandom.current().nextLong(1L << 40), occ2 = occ + 1;

        // resIds maps each resource code to its occupant id.
        JSONObject save = new JSONObject().fluentPut("resType", "MESSION").fluentPut("occuType", "GOODS")
                .fluentPut("resIds", new JSONObject().fluentPut(m1, occ).fluentPut(m2, occ).fluentPut(none, occ));
        assertEquals(true, post(O + "saveResOccupant", save).getBoolean("data"));
        assertEquals(Arrays.asList("MESSION:" + m1 + ":1:NORMAL", "MESSION:" + m2 + ":1:NORMAL", "MESSION:" + none + ":0:NORMAL"), rows(occ));
        assertEquals(id("en_mission", "mission_code", m1), jdbc.queryForObject(
                "SELECT res_id FROM en_resource_occupant WHERE occupant_id = ? AND res_code = ?", Long.class, occ, m1));
        // The same request is reused with type MAP for occ2, and the map code must resolve to its
        // en_map id.
        save.fluentPut("resType", "MAP").fluentPut("resIds", Collections.singletonMap(map, occ2));
        assertEquals(true, post(O + "saveResOccupant", save).getBoolean("data"));
        assertEquals(id("en_map", "map_code", map), jdbc.queryForObject(
                "SELECT res_id FROM en_resource_occupant WHERE occupant_id = ? AND res_code = ?", Long.class, occ2, map));

        // Modifying occ with m2 sets every row's code to m2. Each row keeps whether it has a
        // res_id, so the row from `none` still shows 0.
        JSONObject modify = new JSONObject().fluentPut("occupantId", occ).fluentPut("occupantType", "GOODS").fluentPut("resCode", m2);
        assertEquals(true, post(O + "modifyResOccupant", modify).getBoolean("data"));
        assertEquals(Arrays.asList("MESSION:" + m2 + ":0:NORMAL", "MESSION:" + m2 + ":1:NORMAL", "MESSION:" + m2 + ":1:NORMAL"), rows(occ));

        // harmless mistakes: no occupant type, no resource type; nothing changes
        assertEquals("400001", post(O + "deleteResOccupant", new JSONObject().fluentPut("occupantId", occ).fluentPut("occupantType", "")).getString("code"));
        // The request still carries GOODS and occ2. With no resType it is refused, and occ2 keeps
        // its single MAP row.
        assertEquals("400001", post(O + "saveResOccupant", save.fluentPut("resType", null).fluentPut("resIds", Collections.singletonMap(m1, occ2))).getString("code"));
        assertEquals(Arrays.asList("MAP:" + map + ":1:NORMAL"), rows(occ2));

        JSONObject delete = new JSONObject().fluentPut("occupantId", occ).fluentPut("occupantType", "GOODS");
        assertEquals(true, post(O + "deleteResOccupant", delete).getBoolean("data"));
        // All three rows stay in the table, marked DELETE.
        assertEquals(Collections.nCopies(3, "DELETE"), jdbc.queryForList(
                "SELECT status FROM en_resource_occupant WHERE occupant_id = ? AND update_time >= create_time", String.class, occ));
        assertEquals(Arrays.asList("MAP:" + map + ":1:NORMAL"), rows(occ2));
    }
}
