/*
 * Checks the level look-ups used by other callers against the seeded levels "0" to "8". It covers
 * the enabled list and default level, finding a level by code, index, reading ability and lexile
 * value, and how lexile type codes prefix the lexile shown for picture books. Levels inserted
 * through LevelsFixture serve as an unconfirmed level that must stay hidden, and as the home of
 * test picture books.
 */
package com.garraro.resource.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 2: the level look-ups of other callers, on the seeded levels "0".."8". */
public class LevelLookupTest extends LevelsFixture {

    @Test
    public void enabledLevelsAreTheSeedInOrderWithTheirCounts() {
        String code = level();
        JSONArray levels = get("/v1/level/allEnableLevels").getJSONArray("data");
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            codes.add(levels.getJSONObject(i).getString("levelCode"));
        }
        // Only the first nine entries are fixed, in seed order; later entries are not checked.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8"), codes.subList(0, 9));
        JSONObject zero = levels.getJSONObject(0), one = levels.getJSONObject(1);
        assertEquals("BR1000L", zero.getString("readStartIndex"));
        assertEquals("BR201L", zero.getString("readEndIndex"));
        assertEquals("99L", one.getString("readEndIndex"));
        assertEquals("", zero.getString("levelDesc"));
        assertEquals("适合国内幼儿园至小学1年级孩子英语阅读启蒙", one.getString("levelDesc"));
        assertTrue(one.getInteger("mapNum") >= 0 && one.getInteger("missionNum") >= 0);
        // a level that is not confirmed is not enabled
        assertTrue(!codes.contains(code));
        assertEquals("1", get("/v1/level/defaultLevel").getJSONObject("data").getString("levelCode"));
    }

    @Test
    public void levelsAreFoundByCodeIndexAndAbility() {
        // The code can be sent as a query parameter on GET or as levelCode in a POST body. An
        // empty levelCode is refused with 400001, and an unknown code answers 404000.
        assertEquals("3", get("/v1/level/getLevelByCode?code=3").getJSONObject("data").getString("levelCode"));
        assertEquals("404000", get("/v1/level/getLevelByCode?code=none").getString("code"));
        assertEquals("3", post("/v1/level/getLevelByCode", body("levelCode", "3")).getJSONObject("data").getString("levelCode"));
        assertEquals("400001", post("/v1/level/getLevelByCode", body("levelCode", "")).getString("code"));
        assertEquals("404000", post("/v1/level/getLevelByCode", body("levelCode", "none")).getString("code"));

        assertEquals("2", get("/v1/level/getLevelByIndex?levelIndex=2").getJSONObject("data").getString("levelCode"));
        // An index past the last level gives the highest, "8"; a negative index finds nothing.
        assertEquals("8", get("/v1/level/getLevelByIndex?levelIndex=20").getJSONObject("data").getString("levelCode"));
        assertEquals("404000", get("/v1/level/getLevelByIndex?levelIndex=-1").getString("code"));

        // Pairs of ability and expected level around each boundary: -201 is still "0" while -200
        // is "1", 99 is "1" while 100 is "2", and 1049 is "7" while 1050 is "8". 2000 is still
        // "8"; 2001 finds nothing.
        int[] abilities = {-1000, -201, -200, 99, 100, 1049, 1050, 2000};
        String[] levels = {"0", "0", "1", "1", "2", "7", "8", "8"};
        for (int i = 0; i < abilities.length; i++) {
            assertEquals(levels[i], get("/v1/level/getLevelByAbility?ability=" + abilities[i]).getJSONObject("data").getString("levelCode"));
        }
        assertEquals("404000", get("/v1/level/getLevelByAbility?ability=2001").getString("code"));

        // The answer is a bare string, not the JSON envelope. BR200L gives "1" and 450L gives "4",
        // while 9000L or no parameter gives an empty body, read as null.
        assertEquals("1", rest.getForObject("/v1/level/transferLexileLevel?lexileLevel=BR200L", String.class));
        assertEquals("4", rest.getForObject("/v1/level/transferLexileLevel?lexileLevel=450L", String.class));
        // no level and no lexile give an empty answer
        assertNull(rest.getForObject("/v1/level/transferLexileLevel?lexileLevel=9000L", String.class));
        assertNull(rest.getForObject("/v1/level/transferLexileLevel", String.class));
    }

    @Test
    public void lexileTypesPrefixTheLexileOfBooks() {
        // Four books on a fresh level, each with a lexile string and an optional lexile type; idx
        // fixes their order.
        String level = level(), type = unique("T");
        String[] books = {unique("PB"), unique("PB"), unique("PB"), unique("PB")};
        String[] lexiles = {"520", "-100", "300", "640"};
        String[] types = {"AD", "AD", "NP", null};
        for (int i = 0; i < books.length; i++) {
            jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, book_name, lexile_level, status) VALUES (?, ?, 'b', ?, 'NORMAL')",
                    books[i], books[i], lexiles[i]);
            jdbc.update("INSERT INTO en_picture_book_level_rel (level_code, pic_book_code, idx, status) VALUES (?, ?, ?, 'NORMAL')",
                    level, books[i], i);
            if (types[i] != null) {
                jdbc.update("INSERT INTO en_lexile_res_type_rel (res_type, res_code, lexile_res_type_code) VALUES ('PICTURE', ?, ?)", books[i], types[i]);
            }
        }
        // A COURSE relation adds a type code that no picture book uses.
        jdbc.update("INSERT INTO en_lexile_res_type_rel (res_type, res_code, lexile_res_type_code) VALUES ('COURSE', ?, ?)", unique("C"), type);

        JSONArray list = post("/v1/pictureBookLevel/getPictureBookList", body("levelCode", level)).getJSONArray("data");
        List<String> got = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            got.add(list.getJSONObject(i).getString("lexileLevel"));
        }
        // The lexile is prefixed by the book's type: 520 with AD gives AD520L, and -100 with AD
        // gives ADBR100L (negative as BR). 300 with NP gives NP300 with no trailing L, and 640
        // with no type gives 640L.
        assertEquals(Arrays.asList("AD520L", "ADBR100L", "NP300", "640L"), got);
        JSONArray codes = get("/v1/level/getLexileResTypeCodeList").getJSONArray("data");
        // The code list gathers types from both PICTURE and COURSE relations.
        assertTrue(codes.contains(type) && codes.contains("AD") && codes.contains("NP"));
    }
}
