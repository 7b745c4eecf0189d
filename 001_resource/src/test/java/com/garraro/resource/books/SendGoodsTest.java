/*
 * Tests the endpoint that grants bought goods to a user, checking the rows it writes and the coin
 * balances it charges. Helpers create a user with credited accounts through the standin endpoint,
 * post a send request with a fresh order number, and read counts and balances directly through
 * jdbc. The first test covers payment from the normal or iOS balance and refusal when coins run
 * short. The second covers a map bringing its missions, courses and picture books along, and
 * checks that goods the user already holds are not granted twice.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SendGoodsTest extends ApiTestBase {

    /**
     * Creates a user and credits both accounts: NORMAL_ACCOUNT gets coins and IOS_ACCOUNT gets
     * iosCoins. Each credit must answer data true, so a failed top-up stops the test before any
     * send.
     */
    private String userWithCoins(int coins, int iosCoins) {
        String uid = standin("/standin/test/user", Collections.emptyMap()).getJSONObject("data").getString("uid");
        for (String account : new String[]{"NORMAL_ACCOUNT", "IOS_ACCOUNT"}) {
            Map<String, Object> add = new HashMap<>();
            add.put("uid", uid);
            add.put("changeType", "ADD");
            // The account name's prefix picks the amount, so userWithCoins(10, 3) credits 10 to
            // NORMAL_ACCOUNT and 3 to IOS_ACCOUNT.
            add.put("changeMoney", account.startsWith("IOS") ? iosCoins : coins);
            add.put("applicableObject", account);
            assertTrue(standin("/v1/userAccount/modifyUserEllaCoin", add).getBoolean("data"));
        }
        return uid;
    }

    /**
     * items maps an item code to its goods type, and orderActual is the price charged. A null
     * clientType is paid from ella_coin and "IOS" from ios_ella_coin, as the assertions below
     * show. Each call gets a fresh orderNo, so resending the same items makes a new order.
     */
    private JSONObject send(String uid, Map<String, String> items, int actual, String clientType) {
        Map<String, Object> req = new HashMap<>();
        req.put("userId", uid);
        req.put("items", items);
        req.put("orderNo", unique("order"));
        req.put("orderActual", actual);
        req.put("clientType", clientType);
        return post("/v1/userSendGoods/sendGoodsToUser", req);
    }

    private int books(String uid, String bookCode) {
        // Only NORMAL rows fetched by BUY are counted, so the result is the number of bought
        // copies.
        return jdbc.queryForObject("SELECT COUNT(*) FROM en_user_book WHERE uid = ? AND book_code = ? AND status = 'NORMAL'"
                + " AND fetch_type = 'BUY'", Integer.class, uid, bookCode);
    }

    private BigDecimal balance(String uid, String column) {
        // The column name is spliced into the SQL, and callers pass one of the two balance
        // columns.
        return jdbc.queryForObject("SELECT " + column + " FROM standin_account WHERE uid = ?", BigDecimal.class, uid);
    }

    @Test
    public void booksAreSentAndPaidWithCoins() {
        // The user starts with 10 normal coins and 3 iOS coins. Book c is used only for the order
        // that must fail.
        String uid = userWithCoins(10, 3), a = unique("PB"), b = unique("PB"), c = unique("PB");
        Map<String, String> items = new LinkedHashMap<>();
        items.put(a, "BOOK");
        items.put(b, "BOOK");
        JSONObject r = send(uid, items, 4, null);
        assertEquals("000000", r.getString("code"));
        assertTrue(r.getBoolean("data"));
        assertEquals(1, books(uid, a));
        assertEquals(1, books(uid, b));
        // 10 - 4 = 6 remains. compareTo ignores scale, so 6 and 6.00 both match.
        assertEquals(0, new BigDecimal("6").compareTo(balance(uid, "ella_coin")));

        // a book the user has is not sent twice; an iOS order is paid from the iOS account
        assertTrue(send(uid, Collections.singletonMap(a, "BOOK"), 3, "IOS").getBoolean("data"));
        assertEquals(1, books(uid, a));
        // The iOS order still charges 3 - 3 = 0 even though book a is not granted again, and
        // ella_coin stays at 6.
        assertEquals(0, BigDecimal.ZERO.compareTo(balance(uid, "ios_ella_coin")));
        assertEquals(0, new BigDecimal("6").compareTo(balance(uid, "ella_coin")));

        // too few coins: nothing is sent
        assertNotEquals("000000", send(uid, Collections.singletonMap(c, "BOOK"), 100, null).getString("code"));
        // A price of 100 exceeds the 6 left, so the order fails: no row for c and no change to the
        // balance.
        assertEquals(0, books(uid, c));
        assertEquals(0, new BigDecimal("6").compareTo(balance(uid, "ella_coin")));
    }

    /**
     * Returns the id of the row whose code column equals code. Table and column are spliced into
     * the SQL.
     */
    private Integer id(String table, String codeColumn, String code) {
        return jdbc.queryForObject("SELECT id FROM " + table + " WHERE " + codeColumn + " = ?", Integer.class, code);
    }

    /**
     * mission_index and mission_type both take type. resourceId is an en_course_book id for type 1
     * and an en_picture_book id for type 0, as the calls below use it.
     */
    private void mission(String code, String mapCode, int type, Integer resourceId) {
        jdbc.update("INSERT INTO en_mission (mission_code, map_code, mission_index, mission_type, resource_id) VALUES (?, ?, ?, ?, ?)",
                code, mapCode, type, type, resourceId);
    }

    /**
     * sql is the rest of the query after FROM, that is, the table and its WHERE clause.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + sql, Integer.class, args);
    }

    @Test
    public void mapsAndMissionsAreSentWithTheirCoursesAndBooks() {
        // All prices are 0 and the user has no coins, so these sends test only what is granted.
        String uid = userWithCoins(0, 0), map = unique("M"), course = unique("C"), pb = unique("PB"), pb2 = unique("PB");
        // The new map goes last in level '3': its level_order is one past the highest non-deleted
        // order there, or 1 if the level is empty. For example, a maximum of 4 gives 5.
        jdbc.update("INSERT INTO en_map (map_code, level_code, level_order, status) SELECT ?, '3', IFNULL(MAX(level_order), 0) + 1, 'SURE'"
                + " FROM en_map WHERE level_code = '3' AND status != 'DELETE'", map);
        jdbc.update("INSERT INTO en_course_book (course_code, book_code, status) VALUES (?, ?, 'NORMAL')", course, "B" + course);
        for (String code : new String[]{pb, pb2}) {
            jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, status) VALUES (?, ?, 'NORMAL')", code, "B" + code);
        }
        // courseMission and bookMission sit on the map, while other sits on a different fresh map
        // code, so sending the map must not bring it.
        String courseMission = unique("MI"), bookMission = unique("MI"), other = unique("MI");
        mission(courseMission, map, 1, id("en_course_book", "course_code", course));
        mission(bookMission, map, 0, id("en_picture_book", "pic_book_code", pb));
        mission(other, unique("M"), 0, id("en_picture_book", "pic_book_code", pb2));

        // Sending the MAP grants the map, its two missions, the course with its book code, and the
        // base book B+pb of the picture book, all as NOTSTARTED.
        assertTrue(send(uid, Collections.singletonMap(map, "MAP"), 0, null).getBoolean("data"));
        assertEquals(1, count("en_user_map WHERE uid = ? AND map_code = ? AND status = 'NOTSTARTED' AND fetch_type = 'BUY'", uid, map));
        assertEquals(2, count("en_user_mission WHERE uid = ? AND map_code = ? AND fetch_type = 'BUY' AND status = 'NOTSTARTED'", uid, map));
        assertEquals(1, count("en_user_course WHERE uid = ? AND course_code = ? AND book_code = ?", uid, course, "B" + course));
        assertEquals(1, count("en_user_book WHERE uid = ? AND book_code = ? AND status = 'NOTSTARTED'", uid, "B" + pb));

        // A single mission is sent with type "MESSION", which grants it and the base book of its
        // picture book.
        assertTrue(send(uid, Collections.singletonMap(other, "MESSION"), 0, null).getBoolean("data"));
        assertEquals(1, count("en_user_mission WHERE uid = ? AND mission_code = ? AND fetch_type = 'BUY'", uid, other));
        assertEquals(1, count("en_user_book WHERE uid = ? AND book_code = ?", uid, "B" + pb2));
        // A second mission on the same picture book, on yet another map. Sending it must still
        // leave one user book row for B+pb2.
        String again = unique("MI");
        mission(again, unique("M"), 0, id("en_picture_book", "pic_book_code", pb2));
        assertTrue(send(uid, Collections.singletonMap(again, "MESSION"), 0, null).getBoolean("data"));
        assertEquals("a book the user has is not sent twice", 1, count("en_user_book WHERE uid = ? AND book_code = ?", uid, "B" + pb2));

        // a map the user has is marked bought; its missions are not sent twice
        assertTrue(send(uid, Collections.singletonMap(map, "MAP"), 0, null).getBoolean("data"));
        assertEquals(1, count("en_user_map WHERE uid = ? AND map_code = ? AND fetch_type = 'BUY'", uid, map));
        assertEquals(2, count("en_user_mission WHERE uid = ? AND map_code = ?", uid, map));
    }
}
