/*
 * Tests the reader-facing picture-book endpoints against rows added by SQL. picBook adds a base
 * book coded "B" plus the code, then its picture book. When a state is given it also adds BOOK
 * goods whose item_code is the picture-book code, and an optional shelves flag sits on the base
 * book. inLevel and bought add level membership and purchase rows. The tests cover reading
 * progress and counts, the detail page, the store list and the availability check.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class PicBookReadTest extends ApiTestBase {

    /** A picture book (code returned) on its base book (code "B" + code), with book goods in the given state (none if null). */
    private String picBook(int lexile, String goodsState, String shelvesFlag) {
        String code = unique("PB");
        jdbc.update("INSERT INTO en_base_book (book_code, book_name, cover_url, iphone_url, normal_url, en_version, book_press_name,"
                + " shelves_flag, status) VALUES (?, ?, 'cover', 'iphone', 'normal', 3, 'press', ?, 'NORMAL')", "B" + code, "name-" + code, shelvesFlag);
        jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, book_name, lexile_level, status) VALUES (?, ?, ?, ?, 'NORMAL')",
                code, "B" + code, "name-" + code, String.valueOf(lexile));
        // With a null state no goods row exists; the availability test expects 404000 for such a
        // book.
        if (goodsState != null) {
            jdbc.update("INSERT INTO en_goods (goods_code, goods_name, goods_type, item_code, goods_price, goods_price_stone, goods_state, status)"
                    + " VALUES (?, 'goods', 'BOOK', ?, 10, 50, ?, 'NORMAL')", unique("G"), code, goodsState);
        }
        return code;
    }

    /**
     * Every membership gets idx 1, so idx does not set the order between books of one level.
     */
    private void inLevel(String levelCode, String... codes) {
        for (String code : codes) {
            jdbc.update("INSERT INTO en_picture_book_level_rel (level_code, pic_book_code, idx, status) VALUES (?, ?, 1, 'NORMAL')", levelCode, code);
        }
    }

    private void bought(String uid, String code) {
        // The purchase row stores the picture-book code in book_code, with last_read_status 0.
        jdbc.update("INSERT INTO en_user_book (uid, book_code, status, fetch_type, last_read_status, create_time) VALUES (?, ?, 'NORMAL', 'BUY', 0, NOW())", uid, code);
    }

    private Map<String, Object> read(String uid, String code, int page) {
        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("bookCode", code);
        // totalPage is fixed at 10, so percent is pageNum/10: page 5 gives "0.50" and page 10
        // gives "1.00".
        req.put("pageNum", page);
        req.put("totalPage", 10);
        req.put("readStart", "2024-01-01 10:00:00");
        req.put("endTime", "2024-01-01 10:05:00");
        req.put("readModel", "AUTO");
        return req;
    }

    private Map<String, Object> userBook(String uid, String code) {
        return jdbc.queryForMap("SELECT percent, last_read_status FROM en_user_book WHERE uid = ? AND book_code = ?", uid, code);
    }

    @Test
    public void readingIsRecordedAndCounted() {
        String uid = unique("u"), code = picBook(500, "SALING", null);
        bought(uid, code);
        // After page 5 of 10, last_read_status becomes 1; a full read sets it to 2. Each read adds
        // a history row, the first unfinished and the second finished.
        assertTrue(post("/v1/readRecord", read(uid, code, 5)).getBoolean("data"));
        assertEquals("0.50", userBook(uid, code).get("percent"));
        assertEquals(1, userBook(uid, code).get("last_read_status"));
        assertTrue(post("/v1/readRecord", read(uid, code, 10)).getBoolean("data"));
        assertEquals("1.00", userBook(uid, code).get("percent"));
        assertEquals(2, userBook(uid, code).get("last_read_status"));
        assertEquals(Arrays.asList(false, true), jdbc.queryForList("SELECT is_finish FROM en_read_history WHERE uid = ? AND pic_book_code = ?"
                + " ORDER BY id", Boolean.class, uid, code));

        // A null uid gives data false, and a missing readModel gives 400001. The history count
        // stays at 2, so neither call wrote a row.
        assertFalse(post("/v1/readRecord", read(null, code, 3)).getBoolean("data"));
        Map<String, Object> noMode = read(uid, code, 3);
        noMode.remove("readModel");
        assertEquals("400001", post("/v1/readRecord", noMode).getString("code"));
        assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM en_read_history WHERE pic_book_code = ?", Integer.class, code));

        // Two calls bring reade_count on the base book to 2, and an unknown code gives 404000.
        for (int i = 0; i < 2; i++) {
            assertTrue(post("/addReadCount/v1", Collections.singletonMap("picBookCode", code)).getBoolean("data"));
        }
        assertEquals(2, (int) jdbc.queryForObject("SELECT reade_count FROM en_base_book WHERE book_code = ?", Integer.class, "B" + code));
        assertEquals("404000", post("/addReadCount/v1", Collections.singletonMap("picBookCode", unique("PB"))).getString("code"));
    }

    private JSONObject info(String uid, String code) {
        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("picBookCode", code);
        // fullScreen true picks the iphone URL as resourceUrl; the store, called with false, gets
        // the normal URL.
        req.put("fullScreen", true);
        return post("/getPicBookInfo/v1", req);
    }

    @Test
    public void aBookShowsItsPriceRightsAndNeighbours() {
        String uid = unique("u"), a = picBook(500, "SALING", null), b = picBook(450, "SALING", null);
        inLevel("4", a, b);
        // A promotion price of 5, valid from a day before now until a day after, replaces the
        // goods price of 10.
        jdbc.update("UPDATE en_goods SET goods_promot_price = 5, goods_promot_time_start = NOW() - INTERVAL 1 DAY,"
                + " goods_promot_time_end = NOW() + INTERVAL 1 DAY WHERE item_code = ?", a);
        // A constant row keyed by the base book code supplies the name checked below.
        jdbc.update("INSERT INTO en_constant (item_code, item_type, item_name) VALUES (?, 'AUTHOR_REVIEW', 'Ann')", "B" + a);

        JSONObject dto = info(uid, a).getJSONObject("data");
        assertEquals("iphone", dto.getString("resourceUrl"));
        assertEquals(0, dto.getBigDecimal("goodsPrice").compareTo(java.math.BigDecimal.valueOf(5)));
        assertEquals("press", dto.getString("publishName"));
        assertEquals("Ann", dto.getString("reviewerMan"));
        // levelCode comes from the level "4" membership, and lexileLevelCode is the level with "L"
        // added.
        assertEquals("4", dto.getString("levelCode"));
        assertEquals("500L", dto.getString("lexileLevelCode"));
        assertFalse(dto.getBoolean("isBuy"));
        assertTrue(dto.getBoolean("available"));
        assertFalse(dto.getBoolean("isReadFinish"));
        List<String> recommended = dto.getJSONArray("levelRecommend").stream().map(o -> ((JSONObject) o).getString("picBookCode"))
                .collect(Collectors.toList());
        // up to four other books of the level (others' rows of level 4 may come first)
        assertFalse(recommended.contains(a));
        assertTrue(!recommended.isEmpty() && recommended.size() <= 4);

        bought(uid, a);
        // The reply is ignored; a full read is what makes isReadFinish true, and the purchase
        // makes isBuy true.
        post("/v1/readRecord", read(uid, a, 10));
        dto = info(uid, a).getJSONObject("data");
        assertTrue(dto.getBoolean("isBuy"));
        assertTrue(dto.getBoolean("isReadFinish"));

        String off = picBook(500, "SALING", "SHELVES_OFF");
        // A shelved-off book is unavailable even though its goods are on sale. An unknown code
        // gives 404000.
        assertFalse(info(uid, off).getJSONObject("data").getBoolean("available"));
        assertEquals("404000", info(uid, unique("PB")).getString("code"));
    }

    private List<String> store(String uid, String levelCode, String type) {
        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("levelCode", levelCode);
        req.put("type", type);
        req.put("fullScreen", false);
        // Each entry becomes "code:bought:resourceUrl", so one list comparison checks order,
        // ownership and URL together.
        return post("/picBookStore/v1", req).getJSONArray("data").stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("picBookCode") + ":" + o.getBoolean("bought") + ":" + o.getString("resourceUrl"))
                .collect(Collectors.toList());
    }

    @Test
    public void theStoreShowsTheBooksOnSaleOfALevel() {
        String uid = unique("u"), lv = unique("L");
        String a = picBook(500, "SALING", null), b = picBook(300, "SALING", null), off = picBook(400, "SALING", "SHELVES_OFF"),
                over = picBook(350, "OVER_SALE", null);
        inLevel(lv, a, b, off, over);
        bought(uid, b);
        // The shelved-off and OVER_SALE books are left out, b is marked bought, and b comes before
        // a.
        assertEquals(Arrays.asList(b + ":true:normal", a + ":false:normal"), store(uid, lv, "ALL"));
        // Type BUY lists only b and reports bought false for it.
        assertEquals(Collections.singletonList(b + ":false:normal"), store(uid, lv, "BUY"));
        List<String> mine = Arrays.asList(a, b, off, over);
        // COMMAND may return rows from outside this test, so the list is filtered to its own four
        // codes. A null level code gives an empty list.
        assertEquals(Arrays.asList(b + ":true:normal", a + ":false:normal"), store(uid, lv, "COMMAND").stream()
                .filter(s -> mine.contains(s.split(":")[0])).collect(Collectors.toList()));
        assertEquals(0, store(uid, null, "COMMAND").size());
    }

    private JSONObject shelves(String uid, String bookCode, String missionId) {
        Map<String, Object> req = new HashMap<>();
        req.put("uid", uid);
        req.put("bookCode", bookCode);
        req.put("missionId", missionId);
        return post("/v1/getBookShelvesFlag", req);
    }

    @Test
    public void aBookIsAvailableWhileOnShelfAndOnSale() {
        String uid = unique("u"), on = picBook(500, "SALING", null), over = picBook(500, "OVER_SALE", null), none = picBook(500, null, null);
        // SALING goods give true and OVER_SALE gives false. A book with no goods, or an unknown
        // base book, gives 404000.
        assertTrue(shelves(uid, "B" + on, null).getBoolean("data"));
        assertFalse(shelves(uid, "B" + over, null).getBoolean("data"));
        assertEquals("404000", shelves(uid, "B" + none, null).getString("code"));
        assertEquals("404000", shelves(uid, unique("B"), null).getString("code"));

        String off = picBook(500, "SALING", "SHELVES_OFF"), missionCode = unique("MI");
        Integer pbId = jdbc.queryForObject("SELECT id FROM en_picture_book WHERE pic_book_code = ?", Integer.class, off);
        // The mission points at the shelved-off book's picture-book id, and the user mission gets
        // an explicit id. Asking by missionId gives false, and an unknown mission gives 404005.
        jdbc.update("INSERT INTO en_mission (mission_code, mission_type, resource_id, status) VALUES (?, 0, ?, 'NORMAL')", missionCode, pbId);
        long missionId = System.nanoTime();
        jdbc.update("INSERT INTO en_user_mission (id, uid, mission_code) VALUES (?, ?, ?)", missionId, uid, missionCode);
        assertFalse(shelves(uid, null, String.valueOf(missionId)).getBoolean("data"));
        assertEquals("404005", shelves(uid, null, "-1").getString("code"));
    }
}
