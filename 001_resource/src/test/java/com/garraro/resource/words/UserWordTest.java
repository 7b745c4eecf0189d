/*
 * Checks the routes that keep a user's own word book: category listing, word lists by source,
 * touch, collect, know and search marks, follow readings, and word details. Each test builds a
 * unique level with categories and words through the WordsTestBase helpers, posts JSON bodies, and
 * then reads en_user_word and related tables to see what was stored. The uids are unique strings,
 * so each test's user has no earlier rows.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class UserWordTest extends WordsTestBase {

    /**
     * Maps a relation code to its category code through categoryCode, then fetches that category's
     * row id.
     */
    private Long categoryId(String relationCode) {
        return jdbc.queryForObject("SELECT id FROM en_word_category WHERE category_code = ?", Long.class, categoryCode(relationCode));
    }

    /**
     * Fetches the first page of up to 20 of the user's words for one source type. categoryId may
     * be null for sources not tied to a category.
     */
    private JSONArray wordList(String uid, String sourceType, Long categoryId) {
        return post("/userWord/wordList/v1", body("uid", uid, "sourceType", sourceType, "categoryId", categoryId, "pageNo", 1,
                "pageSize", 20)).getJSONObject("data").getJSONArray("list");
    }

    private Map<String, Object> userWord(String uid, String word) {
        return jdbc.queryForMap("SELECT * FROM en_user_word WHERE uid = ? AND word = ?", uid, word);
    }

    @Test
    public void keepsTheWordsOfAUser() {
        String level = unique("L");
        String rcA = category(level, letters(6), letters(8));
        String rcB = category(level, letters(6), letters(8));
        String p = "zq" + letters(8);
        String w1 = p + "a";
        String w2 = p + "b";
        String mine = p + "c";
        // w1 has a picture and an explanation, and w2 has only an explanation. The word ending in
        // d sits in the second category, and mine exists only in the dictionary.
        insertWord(w1, level, rcA, "picUrl", "http://x/a.png", "explains", "一");
        insertWord(w2, level, rcA, "explains", "二");
        insertWord(p + "d", level, rcB, "explains", "四");
        dictionary(mine, "三");
        String uid = unique("u");

        JSONObject categories = post("/userWord/wordCategories/v1", body("uid", uid, "levelCode", level, "pageNo", 1,
                "pageSize", 10)).getJSONObject("data");
        // Both categories are listed in creation order, with totals of 2 words for rcA and 1 for
        // rcB.
        assertEquals(Arrays.asList(categoryId(rcA).intValue(), categoryId(rcB).intValue()),
                field(categories.getJSONArray("list"), "categoryId"));
        assertEquals(Arrays.asList(2, 1), field(categories.getJSONArray("list"), "wordTotals"));
        JSONArray base = wordList(uid, "base", categoryId(rcA));
        assertEquals(Arrays.asList(w1, w2), field(base, "word"));
        assertEquals("http://x/a.png", base.getJSONObject(0).getString("imgUrl"));
        // Asking for the words of category id -1 yields code 400001.
        assertEquals("400001", post("/userWord/wordList/v1", body("uid", uid, "sourceType", "base", "categoryId", -1, "pageNo", 1,
                "pageSize", 20)).getString("code"));

        // A touch notice returns true and stamps touch_time on the user's row for w1.
        assertEquals(true, post("/userWord/userTouchNotify/v1", body("uid", uid, "word", w1)).getBoolean("data"));
        assertNotNull(userWord(uid, w1).get("touch_time"));
        // w1 is collected together with a mission code, which adds one mission relation row. mine
        // is collected without a code and takes its explanation from the dictionary.
        post("/userWord/collectUserWord/v1", body("uid", uid, "list", Arrays.asList(body("word", w1, "isCollect", 1,
                "missionCode", "M" + p), body("word", mine, "isCollect", 1))));
        assertEquals(1, userWord(uid, w1).get("source_type"));
        assertEquals("三", userWord(uid, mine).get("explains"));
        assertEquals(Arrays.asList("M" + p), jdbc.queryForList("SELECT mission_code FROM en_user_word_mission_rel WHERE uid = ?",
                String.class, uid));
        // judgeCollect reports 1 for the collected w1 and 0 for w2, which was never collected.
        assertEquals(1, post("/userWord/judgeCollect/v1", body("uid", uid, "word", w1)).getJSONObject("data").get("isCollect"));
        assertEquals(0, post("/userWord/judgeCollect/v1", body("uid", uid, "word", w2)).getJSONObject("data").get("isCollect"));
        post("/userWord/knowUserWord/v1", body("uid", uid, "list", Arrays.asList(body("word", w2, "isKnow", 1))));
        assertEquals(1, userWord(uid, w2).get("is_know"));
        // The collect list must contain both collected words, and every entry in it must report
        // sourceType "collect".
        assertTrue(field(wordList(uid, "collect", null), "word").containsAll(Arrays.asList(w1, mine)));
        assertEquals(Collections.singleton("collect"), new HashSet<>(field(wordList(uid, "collect", null), "sourceType")));

        // Searching by keyword returns w1 with its picture and sets is_search on the user's row.
        JSONArray found = post("/userWord/searchWordList/v1", body("uid", uid, "keyword", w1)).getJSONArray("data");
        assertEquals("http://x/a.png", found.getJSONObject(0).getString("imgUrl"));
        assertEquals(1, userWord(uid, w1).get("is_search"));
        found = post("/userWord/searchWordList/v1", body("uid", uid, "keyword", mine)).getJSONArray("data");
        // A word with no picture comes back with an empty imgUrl rather than a missing one.
        assertEquals("", found.getJSONObject(0).getString("imgUrl"));
        // The know list is compared as a set, so its order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(w1, mine)), new HashSet<>(field(wordList(uid, "know", null), "word")));
    }

    @Test
    public void keepsFollowReadingsAndDetails() throws Exception {
        String level = unique("L");
        String rcA = category(level, letters(6), letters(8));
        String w1 = "zq" + letters(8);
        String w2 = w1 + "s";
        String book = unique("WB");
        // A base book with a cover and a picture book at lexile 500 give w2 a book source to
        // report in the details.
        jdbc.update("INSERT INTO en_base_book (book_code, cover_url) VALUES (?, 'http://x/c.png')", book);
        jdbc.update("INSERT INTO en_picture_book (pic_book_code, book_code, lexile_level) VALUES (?, ?, '500')", "P" + book, book);
        String mission = unique("M");
        jdbc.update("INSERT INTO en_mission (mission_code) VALUES (?)", mission);
        insertWord(w1, level, rcA, "explains", "一");
        insertWord(w2, level, rcA, "bookCodes", Arrays.asList(book));
        String uid = unique("u");
        dictionary(w2, "二的释义");

        JSONObject follow = body("uid", uid, "word", w2, "followScore", 50, "voiceUrl", "http://x/v.mp3",
                "sentence", "Two " + w2 + ".");
        // The first follow reading at score 50 marks the word followed but not known, and still
        // stamps know_time.
        assertEquals(OK, post("/userWord/saveUserWordFollow/v1", follow).getString("code"));
        Map<String, Object> row = userWord(uid, w2);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(row.get("is_follow"), row.get("is_know")));
        assertNotNull(row.get("know_time"));
        // The second reading at 90 leaves is_know at 0 and stores the score as a float.
        // getUserWordFollow returns that score as the string "90.0".
        post("/userWord/saveUserWordFollow/v1", follow.fluentPut("followScore", 90));
        assertEquals(Arrays.asList(0, 90f), Arrays.asList(userWord(uid, w2).get("is_know"), userWord(uid, w2).get("follow_score")));
        JSONObject last = post("/userWord/getUserWordFollow/v1", body("uid", uid, "word", w2)).getJSONObject("data");
        assertEquals(Arrays.asList("90.0", "http://x/v.mp3"), Arrays.asList(last.get("followScore"), last.get("voiceUrl")));
        assertEquals(Arrays.asList(w2), field(wordList(uid, "follow", null), "word"));
        assertEquals(Arrays.asList("follow"), field(wordList(uid, "follow", null), "sourceType"));
        // Waits up to 50 rounds of 100 ms, about 5 seconds, until both follow readings have a
        // sentence row, since the detail call below expects two example sentences.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM en_word_sentence WHERE uid = ?", Integer.class, uid) < 2; i++) {
            Thread.sleep(100);
        }

        post("/userWord/collectUserWord/v1", body("uid", uid, "list", Arrays.asList(body("word", w1, "isCollect", 1,
                "missionCode", mission))));
        // With a word and sourceType "follow", the first detail entry is w2. It carries the
        // dictionary explanation and the sentences of both readings.
        JSONObject detail = post("/userWord/userWordDetail/v1", body("uid", uid, "word", w2, "sourceType", "follow",
                "pageNo", 1, "pageSize", 10)).getJSONObject("data");
        JSONObject first = detail.getJSONArray("list").getJSONObject(0);
        assertEquals(Arrays.asList(w2, "二的释义"), Arrays.asList(first.get("word"), first.get("explains")));
        assertEquals(Arrays.asList("Two " + w2 + ".", "Two " + w2 + "."), field(first.getJSONArray("exampleSentences"), "sentence"));

        // With sourceType "base" and a category, both words of rcA are listed, and only w1 is
        // flagged as collected.
        JSONArray inCategory = post("/userWord/userWordDetail/v1", body("uid", uid, "word", w2, "sourceType", "base",
                "categoryId", categoryId(rcA), "pageNo", 1, "pageSize", 10)).getJSONObject("data").getJSONArray("list");
        assertEquals(Arrays.asList(w1, w2), field(inCategory, "word"));
        assertEquals(Arrays.asList(1, 0), field(inCategory, "isCollect"));
        // w1's source entry carries the id of the mission it was collected under.
        assertEquals(jdbc.queryForObject("SELECT id FROM en_mission WHERE mission_code = ?", Long.class, mission),
                inCategory.getJSONObject(0).getJSONArray("wordSourceBookList").getJSONObject(0).getLong("missionId"));
        // w2's source entry carries the book, its picture book, the cover, and the lexile level
        // rendered as "500L".
        JSONObject source = inCategory.getJSONObject(1).getJSONArray("wordSourceBookList").getJSONObject(0);
        assertEquals(Arrays.asList(book, "P" + book, "http://x/c.png", "500L"), Arrays.asList(source.get("bookCode"),
                source.get("picBookCode"), source.get("coverUrl"), source.get("lexileResTypeCode")));
        String other = unique("u");
        // Asking for a category's details records the asking user in en_user_word_category, so
        // ordering by id lists uid before other.
        post("/userWord/userWordDetail/v1", body("uid", other, "sourceType", "base", "categoryId", categoryId(rcA), "pageNo", 1, "pageSize", 10));
        assertEquals(Arrays.asList(uid, other), jdbc.queryForList("SELECT uid FROM en_user_word_category WHERE category_id = ? ORDER BY id",
                String.class, categoryId(rcA)));
        // Without a sourceType, only the named word is returned.
        JSONArray one = post("/userWord/userWordDetail/v1", body("uid", uid, "word", w1)).getJSONObject("data").getJSONArray("list");
        assertEquals(Arrays.asList(w1), field(one, "word"));
    }
}
