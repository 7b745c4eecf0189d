/*
 * Checks how a map's background, icons and animation files are kept through the /v1/mission
 * resource endpoints. Single items go in through saveMapResource and out through
 * deleteMapResource, and a whole setting goes through updateMapResource. Each result is read back
 * from getMissionList, whose data holds backgroundUrl, dynamicDtoList and icoGroupMap. Files land
 * under the resource package linked to the map in en_map_resource_rel, which is where the row
 * counts look.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Job 5: the background, icons and animations of a map. */
public class MapResourceTest extends LevelsFixture {

    @Test
    public void resourcesAreSavedToTheMapsPackageAndReadBack() {
        String level = level();
        Object[] map = map(level, "M");
        long mapId = (Long) map[0];
        // This package code is the key that en_pic_gallery.map_code and en_attach.rel_code are
        // counted by below.
        String pack = jdbc.queryForObject("SELECT resource_package_code FROM en_map_resource_rel WHERE map_code = ?", String.class, map[1]);
        post("/v1/mission/getMissionList", body("id", mapId));

        assertTrue(save(mapId, "background", "bg.png").getBoolean("data"));
        assertTrue(save(mapId, "ico", "locked.png", "icoType", 1, "icoStatus", 1).getBoolean("data"));
        // A second icon with the same type and status replaces the first instead of adding one.
        assertTrue(save(mapId, "ico", "locked2.png", "icoType", 1, "icoStatus", 1).getBoolean("data"));
        assertTrue(save(mapId, "ico", "done.png", "icoType", 1, "icoStatus", 4).getBoolean("data"));
        assertTrue(save(mapId, "dynamic", "d1.gif", "fileOrder", 1).getBoolean("data"));
        // Order 0 sorts ahead of order 1 on reading, and d0b.gif, saved at 0 again, replaces
        // d0.gif.
        assertTrue(save(mapId, "dynamic", "d0.gif", "fileOrder", 0).getBoolean("data"));
        assertTrue(save(mapId, "dynamic", "d0b.gif", "fileOrder", 0).getBoolean("data"));
        // Two rows in each table: the repeated icon and the repeated file order did not add rows.
        assertEquals(2, (int) jdbc.queryForObject("SELECT count(*) FROM en_pic_gallery WHERE map_code = ?", Integer.class, pack));
        assertEquals(2, (int) jdbc.queryForObject("SELECT count(*) FROM en_attach WHERE rel_code = ?", Integer.class, pack));

        JSONObject set = missionSet(mapId);
        assertEquals("bg.png", set.getString("backgroundUrl"));
        JSONArray dynamics = set.getJSONArray("dynamicDtoList");
        // dynamicDtoList is sorted by fileOrder, 0 before 1.
        assertEquals("d0b.gif", dynamics.getJSONObject(0).getString("filePath"));
        assertEquals("d1.gif", dynamics.getJSONObject(1).getString("filePath"));
        // Icons are grouped under their icoType as a string key, here "1", with the status 1 icon
        // ahead of the status 4 one.
        JSONArray icons = set.getJSONObject("icoGroupMap").getJSONArray("1");
        assertEquals("locked2.png", icons.getJSONObject(0).getString("icoUrl"));
        assertEquals(4, (int) icons.getJSONObject(1).getInteger("icoStatus"));
        // getMapList shows the order 0 file as the map's dynamicUrl.
        assertEquals("d0b.gif", post("/v1/map/getMapList", body("levelCode", level)).getJSONArray("data").getJSONObject(0).getString("dynamicUrl"));

        assertTrue(delete(mapId, "ico", icons.getJSONObject(0).getInteger("id")).getBoolean("data"));
        assertTrue(delete(mapId, "dynamic", dynamics.getJSONObject(1).getInteger("id")).getBoolean("data"));
        // The background is deleted with no resource id and afterwards reads back as an empty
        // string, not null.
        assertTrue(delete(mapId, "background", null).getBoolean("data"));
        set = missionSet(mapId);
        assertEquals("", set.getString("backgroundUrl"));
        assertEquals(1, set.getJSONArray("dynamicDtoList").size());
        assertEquals(Collections.singletonList("done.png"), set.getJSONObject("icoGroupMap").getJSONArray("1").toJavaList(JSONObject.class)
                .stream().map(o -> o.getString("icoUrl")).collect(java.util.stream.Collectors.toList()));

        // An unknown map gives 404002 and a save without url gives 400001. An unknown resource
        // type or a missing icon id is answered with data false instead of an error code.
        assertEquals("404002", save(-1L, "background", "x").getString("code"));
        assertEquals("400001", post("/v1/mission/saveMapResource", body("mapId", mapId, "resourceType", "ico")).getString("code"));
        assertFalse(save(mapId, "video", "x").getBoolean("data"));
        assertFalse(delete(mapId, "ico", -1).getBoolean("data"));
    }

    @Test
    public void aWholeSettingReplacesTheResources() {
        Object[] map = map(level(), "M");
        long mapId = (Long) map[0];
        // An order 3 file and a type 2 icon, which the whole setting must remove.
        save(mapId, "dynamic", "old.gif", "fileOrder", 3);
        save(mapId, "ico", "old.png", "icoType", 2, "icoStatus", 1);
        JSONObject setting = body("mapId", mapId, "backgroundUrl", "new-bg.png");
        setting.put("dynamicDtoList", Arrays.asList(body("fileOrder", 1, "filePath", "n1.gif"), body("fileOrder", 0, "filePath", "n0.gif")));
        JSONObject groups = new JSONObject();
        groups.put("3", Arrays.asList(body("icoStatus", 2, "icoUrl", "open.png")));
        setting.put("icoGroupMap", groups);
        assertTrue(post("/v1/mission/updateMapResource", setting).getBoolean("data"));

        JSONObject set = missionSet(mapId);
        assertEquals("new-bg.png", set.getString("backgroundUrl"));
        // The sent files come back sorted by fileOrder, n0 before n1, and the old order 3 file is
        // gone.
        assertEquals(Arrays.asList("n0.gif", "n1.gif"), set.getJSONArray("dynamicDtoList").toJavaList(JSONObject.class).stream()
                .map(o -> o.getString("filePath")).collect(java.util.stream.Collectors.toList()));
        // Only the sent groups remain: the type 2 group saved earlier is gone, and group 3 holds
        // the sent icon.
        assertEquals(Collections.singleton("3"), set.getJSONObject("icoGroupMap").keySet());
        assertEquals("open.png", set.getJSONObject("icoGroupMap").getJSONArray("3").getJSONObject(0).getString("icoUrl"));
        // An unknown mapId gives 404002, and a body with no mapId gives 400001.
        assertEquals("404002", post("/v1/mission/updateMapResource", body("mapId", -1)).getString("code"));
        assertEquals("400001", post("/v1/mission/updateMapResource", body()).getString("code"));
    }

    private JSONObject missionSet(long mapId) {
        return post("/v1/mission/getMissionList", body("id", mapId)).getJSONObject("data");
    }

    /**
     * Builds the request from the extra key and value pairs, then sets mapId, resourceType and
     * url, which overwrite any of the same keys among them.
     */
    private JSONObject save(Long mapId, String type, String url, Object... more) {
        JSONObject request = body(more);
        request.put("mapId", mapId);
        request.put("resourceType", type);
        request.put("url", url);
        return post("/v1/mission/saveMapResource", request);
    }

    private JSONObject delete(long mapId, String type, Integer resourceId) {
        return post("/v1/mission/deleteMapResource", body("mapId", mapId, "resourceType", type, "resourceId", resourceId));
    }
}
