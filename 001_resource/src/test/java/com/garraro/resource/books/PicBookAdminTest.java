/*
 * Tests picture-book administration. The book helper inserts a base book by SQL and returns a
 * request to save a picture book on it. Every create, edit and delete goes through
 * /updatePicBook/v1: no id creates, an id edits, and status EXCEPTION deletes. Results are read
 * back from en_picture_book and related tables. The first test follows one book through its life
 * and through the list filters; the second covers refusals that write no picture-book row.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class PicBookAdminTest extends ApiTestBase {

    /**
     * The cover URL is "cover-" plus the book code, so list results can be matched back to their
     * base book. forAge [3,6] is stored as "3,6".
     */
    private Map<String, Object> book(String bookCode, String name, String lexile) {
        jdbc.update("INSERT INTO en_base_book (book_code, book_name, cover_url, book_introduction, status) VALUES (?, ?, ?, 'intro', 'NORMAL')",
                bookCode, name, "cover-" + bookCode);
        Map<String, Object> req = new HashMap<>();
        req.put("bookCode", bookCode);
        req.put("bookName", name);
        req.put("seriesName", "series");
        req.put("forAge", Arrays.asList(3, 6));
        req.put("lexileLevel", lexile);
        req.put("stoneNum", 5);
        return req;
    }

    /**
     * queryForMap throws unless exactly one row matches, so each use also asserts a single picture
     * book per base book.
     */
    private Map<String, Object> row(String bookCode) {
        return jdbc.queryForMap("SELECT * FROM en_picture_book WHERE book_code = ?", bookCode);
    }

    /**
     * Puts the paging values into the caller's map and returns the data object that holds the
     * list.
     */
    private JSONObject list(Map<String, Object> req) {
        req.put("pageNo", 1);
        req.put("pageSize", 1000);
        return post("/picBookList/v1", req).getJSONObject("data");
    }

    @Test
    public void picBooksAreAddedReadEditedListedAndDeleted() {
        String b1 = unique("B"), b2 = unique("B"), name = unique("book");
        Map<String, Object> req1 = book(b1, name, "500");
        req1.put("lexileResTypeCode", "AD");
        assertEquals("000000", post("/updatePicBook/v1", req1).getString("code"));
        assertEquals("000000", post("/updatePicBook/v1", book(b2, unique("book"), "520")).getString("code"));
        Map<String, Object> r1 = row(b1);
        // The picture-book code and id are created by the save, so they are read back from the
        // rows.
        String pb1 = (String) r1.get("pic_book_code"), pb2 = (String) row(b2).get("pic_book_code");
        Integer id1 = (Integer) r1.get("id"), id2 = (Integer) row(b2).get("id");
        assertEquals("3,6", r1.get("for_age"));
        assertEquals("NORMAL", r1.get("status"));
        // Saving also records one occupancy: base book b1, typed BOOK, held by picture book id1.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_resource_occupant WHERE res_code = ? AND res_type = 'BOOK'"
                + " AND occupant_type = 'PICTUREBOOK' AND occupant_id = ?", Integer.class, b1, id1));

        JSONObject info = get("/getInfoById/v1?id={id}", id1).getJSONObject("data");
        assertEquals(pb1, info.getString("picBookCode"));
        assertEquals("AD", info.getString("lexileResTypeCode"));

        // A fresh request is built on a new base book code, then id and bookCode are set back to
        // book two. Its age range becomes "4,8" and its level "560".
        Map<String, Object> edit = book(unique("B"), unique("book"), "560");
        edit.put("id", id2);
        edit.put("bookCode", b2);
        edit.put("forAge", Arrays.asList(4, 8));
        edit.put("lexileResTypeCode", "AD");
        assertEquals("000000", post("/updatePicBook/v1", edit).getString("code"));
        assertEquals("4,8", row(b2).get("for_age"));
        assertEquals("560", row(b2).get("lexile_level"));
        // Book two was first saved without a lexile code; this edit sends AD.
        assertEquals("a book saved without lexile code takes one", "AD",
                get("/getInfoById/v1?id={id}", id2).getJSONObject("data").getString("lexileResTypeCode"));
        // An id that matches no row gives 404000.
        assertEquals("404000", get("/getInfoById/v1?id={id}", Integer.MAX_VALUE).getString("code"));

        JSONArray byCode = post("/getPicBooksByCode/v1", Collections.singletonMap("picBookCodes", Arrays.asList(pb1, pb2))).getJSONArray("data");
        assertEquals(2, byCode.size());
        // A request with no picBookCodes gives 400001.
        assertEquals("400001", post("/getPicBooksByCode/v1", Collections.emptyMap()).getString("code"));

        // by name; without goods on sale a book shows only to OTS
        Map<String, Object> byName = new HashMap<>();
        byName.put("name", name);
        byName.put("clientType", "OTS");
        JSONObject found = list(byName).getJSONArray("list").getJSONObject(0);
        assertEquals(pb1, found.getString("picBookCode"));
        assertEquals("cover-" + b1, found.getString("coverUrl"));
        // The level is shown as type code, level and "L": "AD" + "500" + "L" gives "AD500L".
        assertEquals("AD500L", found.getString("lexileLevel"));
        assertEquals("N", found.getString("useStatus"));
        byName.remove("clientType");
        // byName is reused: without clientType nothing matches, but with applyType MISSION the
        // book is listed again.
        assertEquals(0, list(byName).getJSONArray("list").size());
        byName.put("applyType", "MISSION");
        assertEquals(1, list(byName).getJSONArray("list").size());

        // by series name, within the level's read range (450-599 for level 4)
        String series = unique("series");
        // Both books share one series. With level 4 and OTS only the 500 one is expected, since
        // 900 lies above the range.
        Map<String, Object> inRange = book(unique("B"), unique("book"), "500"), outOfRange = book(unique("B"), unique("book"), "900");
        for (Map<String, Object> req : Arrays.asList(inRange, outOfRange)) {
            req.put("seriesName", series);
            assertEquals("000000", post("/updatePicBook/v1", req).getString("code"));
        }
        Map<String, Object> bySeries = new HashMap<>();
        bySeries.put("name", series);
        bySeries.put("levelCode", "4");
        bySeries.put("clientType", "OTS");
        JSONArray inLevel = list(bySeries).getJSONArray("list");
        assertEquals(1, inLevel.size());
        assertEquals(row((String) inRange.get("bookCode")).get("pic_book_code"), inLevel.getJSONObject(0).getString("picBookCode"));

        Map<String, Object> level = new HashMap<>();
        level.put("levelCode", "4");
        level.put("pageNo", 1);
        level.put("pageSize", 10000);
        // A page size of 10000 is meant to cover every addable book; pb1 (500) and pb2 (560) are
        // both expected among them.
        List<String> addable = post("/v1/levelAddPicBook", level).getJSONObject("data").getJSONArray("list").stream()
                .map(o -> ((JSONObject) o).getString("picBookCode")).collect(Collectors.toList());
        assertTrue(addable.contains(pb1) && addable.contains(pb2));

        // a book in use by a mission is not deleted; a free one is
        jdbc.update("INSERT INTO en_resource_occupant (res_type, res_id, occupant_type, occupant_id, status) VALUES ('PICTUREBOOK', ?, 'MISSION', 1, 'NORMAL')", id2);
        Map<String, Object> delete = new HashMap<>();
        delete.put("id", id2);
        delete.put("status", "EXCEPTION");
        assertEquals("404009", post("/updatePicBook/v1", delete).getString("code"));
        assertEquals("NORMAL", row(b2).get("status"));
        // Book one has no such occupancy, so its delete succeeds: the status becomes EXCEPTION and
        // both its occupancy and its lexile-type relation rows are removed.
        delete.put("id", id1);
        assertEquals("000000", post("/updatePicBook/v1", delete).getString("code"));
        assertEquals("EXCEPTION", row(b1).get("status"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_resource_occupant WHERE res_code = ?", Integer.class, b1));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_lexile_res_type_rel WHERE res_code = ?", Integer.class, pb1));
    }

    @Test
    public void aBookIsNotAddedWithoutItsLevelOrWhenACourseUsesIt() {
        String b = unique("B");
        Map<String, Object> req = book(b, unique("book"), "500");
        // Without lexileLevel the save gives 400001, before any course row exists.
        req.remove("lexileLevel");
        assertEquals("400001", post("/updatePicBook/v1", req).getString("code"));
        // With the level restored, a course holding the base book makes the save fail with 404019.
        // The final count shows neither call wrote a picture book.
        jdbc.update("INSERT INTO en_course_book (course_code, book_code, status) VALUES (?, ?, 'NORMAL')", unique("C"), b);
        req.put("lexileLevel", "500");
        assertEquals("404019", post("/updatePicBook/v1", req).getString("code"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_picture_book WHERE book_code = ?", Integer.class, b));
    }
}
