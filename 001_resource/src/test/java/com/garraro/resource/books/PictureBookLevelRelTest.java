/*
 * Tests the management of levels and the picture books in them. savePictureBookLevelRel creates a
 * level and returns a row id before any book is added. Books are then added, listed in order,
 * moved up and removed. Each membership also holds an occupancy row, which occupants counts by
 * membership id. picBookNum reads one level's count from the summary of all levels.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class PictureBookLevelRelTest extends ApiTestBase {

    private static final String P = "/v1/pictureBookLevel/";

    private String picBook(String lexile) {
        String code = unique("PB"), bookCode = unique("B");
        // The cover URL is "cover-" plus the picture-book code, so a list entry's cover can be
        // checked against its own code.
        jdbc.update("INSERT INTO en_base_book (book_code, cover_url, status) VALUES (?, ?, 'NORMAL')", bookCode, "cover-" + code);
        jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, book_name, lexile_level, status) VALUES (?, ?, ?, ?, 'NORMAL')",
                code, bookCode, "name-" + code, lexile);
        return code;
    }

    private Map<String, Object> level(String levelCode) {
        return Collections.singletonMap("levelCode", levelCode);
    }

    private JSONObject add(String levelCode, String... codes) {
        Map<String, Object> req = new HashMap<>();
        req.put("levelCode", levelCode);
        req.put("picBookCode", Arrays.asList(codes));
        return post(P + "addPictureBookToLevel", req);
    }

    /** "code:relId" of the level's books in their order. */
    private List<String> books(String levelCode) {
        // The id is the membership row's id, which sorting, removal and occupants use.
        return post(P + "getPictureBookList", level(levelCode)).getJSONArray("data").stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("picBookCode") + ":" + o.getInteger("id")).collect(Collectors.toList());
    }

    /**
     * Counts the occupancies held by one membership row, with the book typed and held as
     * PICTUREBOOK.
     */
    private int occupants(Integer relId) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM en_resource_occupant WHERE res_type = 'PICTUREBOOK'"
                + " AND occupant_type = 'PICTUREBOOK' AND occupant_id = ?", Integer.class, relId);
    }

    private int picBookNum(String levelCode) {
        // findFirst().get() throws if the level is absent from the summary.
        return get(P + "getPictureBookLevelRelList").getJSONArray("data").stream().map(o -> (JSONObject) o)
                .filter(o -> levelCode.equals(o.getString("levelCode"))).findFirst().get().getIntValue("picBookNum");
    }

    @Test
    public void booksAreAddedToALevelListedSortedAndRemoved() {
        String lv = unique("L"), a = picBook("300"), b = picBook("120");
        JSONObject saved = post(P + "savePictureBookLevelRel", level(lv));
        assertTrue(saved.getInteger("data") > 0);
        // Saving the same level code twice gives 404015, and a request without a code gives
        // 400001.
        assertEquals("404015", post(P + "savePictureBookLevelRel", level(lv)).getString("code"));
        assertEquals("400001", post(P + "savePictureBookLevelRel", Collections.emptyMap()).getString("code"));
        assertEquals(0, picBookNum(lv));

        // b is sent twice, yet only two memberships result, and the summary count agrees.
        assertTrue(add(lv, a, b, b).getBoolean("data"));
        List<String> list = books(lv);
        assertEquals(2, list.size());
        assertEquals(2, picBookNum(lv));
        JSONObject first = post(P + "getPictureBookList", level(lv)).getJSONArray("data").getJSONObject(0);
        assertEquals("cover-" + first.getString("picBookCode"), first.getString("coverUrl"));
        assertTrue(first.getString("lexileLevel").endsWith("L"));
        // The second book's membership holds exactly one occupancy. Adding that book again keeps
        // the order and adds none.
        Integer lastId = Integer.valueOf(list.get(1).split(":")[1]);
        assertEquals(1, occupants(lastId));
        assertTrue(add(lv, list.get(1).split(":")[0]).getBoolean("data"));
        assertEquals("a book added again keeps its place", list, books(lv));
        assertEquals(1, occupants(lastId));

        Map<String, Object> sort = new HashMap<>();
        sort.put("id", lastId);
        sort.put("operateType", "up");
        // Moving the second book "up" swaps the two entries.
        assertTrue(post(P + "sortPictureBook", sort).getBoolean("data"));
        assertEquals(Arrays.asList(list.get(1), list.get(0)), books(lv));

        // The id goes as a query variable; removing the membership also removes its occupancy.
        assertTrue(JSON.parseObject(rest.postForObject(P + "deletePictureBookFromLevel?id={id}", null, String.class, lastId)).getBoolean("data"));
        assertEquals(Collections.singletonList(list.get(0)), books(lv));
        assertEquals(0, occupants(lastId));

        // Deleting the level removes every row for it, including the empty level row, and the
        // remaining book's occupancy.
        assertTrue(post(P + "deletePictureBookLevelRel", level(lv)).getBoolean("data"));
        assertEquals(0, books(lv).size());
        assertEquals(0, occupants(Integer.valueOf(list.get(0).split(":")[1])));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_picture_book_level_rel WHERE level_code = ?", Integer.class, lv));
    }

    @Test
    public void aLevelMustExistAndTheRequestHoldBooks() {
        String lv = unique("L");
        // Adding to a level that was never saved gives 404001.
        assertEquals("404001", add(lv, picBook("100")).getString("code"));
        // The returned id is the empty level row, and adding no codes to it gives 404025.
        Integer placeholder = post(P + "savePictureBookLevelRel", level(lv)).getInteger("data");
        assertEquals("404025", add(lv).getString("code"));
        assertEquals("the row of a level without books", "000000",
                JSON.parseObject(rest.postForObject(P + "deletePictureBookFromLevel?id={id}", null, String.class, placeholder)).getString("code"));
        // An id of -1 gives 404001 for both removal and sorting, and deleting an unknown level
        // reports data false.
        assertEquals("404001", JSON.parseObject(rest.postForObject(P + "deletePictureBookFromLevel?id=-1", null, String.class)).getString("code"));
        Map<String, Object> sort = new HashMap<>();
        sort.put("id", -1);
        sort.put("operateType", "up");
        assertEquals("404001", post(P + "sortPictureBook", sort).getString("code"));
        assertFalse(post(P + "deletePictureBookLevelRel", level(unique("L"))).getBoolean("data"));
    }
}
