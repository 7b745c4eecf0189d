/*
 * Tests the word admin endpoints end to end, checking both the JSON answers and the rows read back
 * with jdbc. Each test builds its own level, categories, books and words from fresh random or
 * unique names, so rows left by other runs do not match. Books go straight into en_base_book
 * through book(); categories and words are added through the endpoints by the base class helpers.
 * A word taken out of a category keeps its link row with status EXCEPTION, which relationStatus
 * reads back.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class WordAdminTest extends WordsTestBase {

    /**
     * Adds a book row with the same value as code and name, and returns the code. insertWord's
     * bookCodes must name such rows, or the insert is refused, as the second test shows.
     */
    private String book() {
        String code = unique("WB");
        jdbc.update("INSERT INTO en_base_book (book_code, book_name) VALUES (?, ?)", code, code);
        return code;
    }

    /**
     * queryForObject throws when the word has no row for that relation code, so call this only
     * after an insert has made the link.
     */
    private String relationStatus(String word, String relationCode) {
        return jdbc.queryForObject("SELECT status FROM en_word_category_relation WHERE word = ? AND relation_code = ?",
                String.class, word, relationCode);
    }

    /**
     * Returns data.list for one category link in the order the service keeps; the ordering
     * assertions compare against this order.
     */
    private JSONArray words(String relationCode) {
        return post("/listWordsByRelationCode/v1", body("relationCodes", Arrays.asList(relationCode)))
                .getJSONObject("data").getJSONArray("list");
    }

    /**
     * Follows one word through the existence check, insert, listing, reordering, search, update
     * and removal.
     */
    @Test
    public void keepsWordsOfCategories() {
        String level = unique("L");
        String rcA = category(level, letters(6), letters(8));
        String rcB = category(level, letters(6), letters(8));
        String w1 = "zq" + letters(10);
        // w2 is w1 plus one letter, so a search for w1 matches both words.
        String w2 = w1 + "s";
        String bk1 = book();
        String bk2 = book();
        // w1 is inserted without explains, so its stored explanation has to come from this
        // dictionary entry.
        dictionary(w1, "n. 字典释义");

        JSONObject check = body("word", w1, "levelCode", level, "categoryCode", categoryCode(rcA));
        // Before any insert, the check passes for this level and category.
        assertEquals(OK, post("/checkWordExist/v1", check).getString("code"));
        assertEquals(OK, insertWord(w1, level, rcA, "bookCodes", Arrays.asList(bk1, bk2)).getString("code"));
        assertEquals(OK, insertWord(w2, level, rcA, "explains", "复数").getString("code"));
        assertEquals("n. 字典释义", jdbc.queryForObject("SELECT explains FROM en_word_list WHERE word = ?", String.class, w1));
        // Once w1 is in category A, the same check answers 400001. fluentPut then changes check in
        // place to category B of the same level, which answers 409000.
        assertEquals("400001", post("/checkWordExist/v1", check).getString("code"));
        assertEquals("409000", post("/checkWordExist/v1", check.fluentPut("categoryCode", categoryCode(rcB))).getString("code"));

        JSONArray listed = words(rcA);
        assertEquals(Arrays.asList(w1, w2), field(listed, "word"));
        assertEquals(Arrays.asList(bk1, bk2), listed.getJSONObject(0).getJSONArray("bookCodes"));
        // Listings answer explanations in percent-escaped form, unlike the raw text stored in
        // en_word_list.
        assertEquals("%E5%A4%8D%E6%95%B0", listed.getJSONObject(1).getString("explains"));
        // w1 was listed first by insert order, so moving w2 to the top swaps the two.
        JSONObject top = body("word", w2, "relationCodes", Arrays.asList(rcA), "sequence", "top", "uid", "admin");
        assertEquals(OK, post("/updateWordIdx/v1", top).getString("code"));
        assertEquals(Arrays.asList(w2, w1), field(words(rcA), "word"));
        assertEquals(Arrays.asList(w1, w2), post("/searchWord/v1", body("word", w1)).getJSONArray("data"));

        // relationCodes holds only B, so the update moves w1 out of A into B. The A link turns
        // EXCEPTION, and books and explanation are replaced by the new values.
        JSONObject update = body("word", w1, "relationCodes", Arrays.asList(rcB), "bookCodes", Arrays.asList(bk2),
                "explains", "新释义", "uid", "admin");
        assertEquals("修改成功", post("/updateWord/v1", update).getString("msg"));
        assertEquals("EXCEPTION", relationStatus(w1, rcA));
        // showOneWordMsg groups the word's live links under their level code, each entry with its
        // relation code.
        JSONObject shown = post("/showOneWordMsg/v1", body("word", w1)).getJSONObject("data");
        assertEquals("%E6%96%B0%E9%87%8A%E4%B9%89", shown.getString("explains"));
        assertEquals(Arrays.asList(bk2), shown.getJSONArray("bookCodes"));
        assertEquals(Arrays.asList(rcB), field(shown.getJSONObject("levelAndCategories").getJSONArray(level), "relationCode"));

        // With status EXCEPTION the same endpoint removes the word from the named categories
        // instead of editing it, and msg changes to match.
        JSONObject delete = body("word", w1, "relationCodes", Arrays.asList(rcB), "status", "EXCEPTION", "uid", "admin");
        assertEquals("删除成功", post("/updateWord/v1", delete).getString("msg"));
        assertEquals("EXCEPTION", relationStatus(w1, rcB));
        // The removed link no longer shows in the category's word list.
        assertEquals(Collections.emptyList(), words(rcB));
    }

    /**
     * Feeds invalid words, sources and levels, then drives the ordering endpoint past its edges.
     */
    @Test
    public void checksWordsSourcesAndOrder() {
        String level = unique("L");
        String rcA = category(level, letters(6), letters(8));
        String w = "zq" + letters(10);
        // Digits are refused, a word of 21 letters is over the limit of 20, and a .gif picture URL
        // is refused; each reason comes back in msg.
        assertEquals("单词仅支持英文和空格", insertWord("ab1", level, rcA).getString("msg"));
        assertEquals("单词最多支持20个字", insertWord(letters(21), level, rcA).getString("msg"));
        assertTrue(insertWord(w, level, rcA, "picUrl", "a.gif").getString("msg").startsWith("图片仅支持"));
        // missing was never inserted into en_base_book, and the refusal names it in brackets even
        // though the first code exists.
        String missing = unique("WB");
        assertEquals("导入失败，存在非法来源[" + missing + "]", insertWord(w, level, rcA, "bookCodes",
                Arrays.asList(book(), missing)).getString("msg"));
        // The new level has no link to the category, so the insert is refused.
        assertEquals("该等级下不存在该类别", post("/insertWord/v1", body("word", w, "levelCode", unique("L"),
                "categoryCode", categoryCode(rcA), "uid", "admin")).getString("msg"));
        // The same request without uid answers 403000.
        assertEquals("403000", post("/insertWord/v1", body("word", w, "levelCode", level, "categoryCode", categoryCode(rcA)))
                .getString("code"));

        // a word added again to the same category keeps one link; its book codes are replaced
        String bk = book();
        insertWord(w, level, rcA, "bookCodes", Arrays.asList(book()));
        assertEquals(OK, insertWord(w, level, rcA, "bookCodes", Arrays.asList(bk)).getString("code"));
        // At this point w is the only word in rcA, so index 0 is w.
        assertEquals(Arrays.asList(bk), words(rcA).getJSONObject(0).getJSONArray("bookCodes"));
        String w2 = w + "x";
        insertWord(w2, level, rcA);
        // w2 was inserted after w and is last, so moving it back answers "to the bottom".
        JSONObject move = body("word", w2, "relationCodes", Arrays.asList(rcA), "sequence", "back", "uid", "admin");
        assertEquals("to the bottom", post("/updateWordIdx/v1", move).getString("msg"));
        // move keeps its uid and other keys, and only sequence changes; forward lifts w2 one place
        // above w.
        assertEquals(OK, post("/updateWordIdx/v1", move.fluentPut("sequence", "forward")).getString("code"));
        assertEquals(Arrays.asList(w2, w), field(words(rcA), "word"));
        // move still says forward, so repeating it on the now-first word answers "to the top".
        assertEquals("to the top", post("/updateWordIdx/v1", move).getString("msg"));

        // Explanation before the refused insert, kept to compare after it.
        String explains = jdbc.queryForObject("SELECT explains FROM en_word_list WHERE word = ?", String.class, w);
        // For a word that already exists, the refusal for a level without the category has
        // different wording from the one for a new word, and the stored explanation is kept.
        assertEquals("该等级下没有该类别", insertWord(w, unique("L"), rcA, "explains", "新释义").getString("msg"));
        assertEquals("a refused word keeps its row", explains, jdbc.queryForObject("SELECT explains FROM en_word_list WHERE word = ?", String.class, w));
        // Updating a word that was never inserted answers 400001.
        assertEquals("400001", post("/updateWord/v1", body("word", "zq" + letters(10), "relationCodes", Arrays.asList(rcA), "uid", "admin"))
                .getString("code"));
    }
}
