/*
 * Tests the word wall endpoints: batch and grouped adds to the default wall, the grouped export,
 * single adds by type, and user walls with their sentences. Results are checked in en_word_wall
 * and en_word_sentence. Default-wall rows have an empty uid and default_word Y, while user rows
 * carry the uid and no default_word, as rows() renders them. Adding a word that is already on a
 * wall keeps a single row.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public class WordWallTest extends WordsTestBase {

    /** "uid|default_word|status" of the wall rows of the word. */
    private List<String> rows(String word) {
        // Renders each row in id order, with '-' for a null default_word, so one list compares
        // uid, flag and status of every row.
        return jdbc.queryForList("SELECT CONCAT(uid, '|', COALESCE(default_word, '-'), '|', status) FROM en_word_wall"
                + " WHERE word = ? ORDER BY id", String.class, word);
    }

    /**
     * Fills the default wall in batches and groups, exports it, and adds and removes by type.
     */
    @Test
    public void keepsTheDefaultWall() {
        String w1 = "Q" + letters(10);
        String w2 = "Q" + letters(10);
        String w3 = "Q" + letters(10);
        // addBachWord takes a bare JSON array and answers a bare boolean; the second add of w1
        // leaves one row.
        assertEquals(true, rest.postForObject("/addBachWord/v1", Arrays.asList(w1, w2), Boolean.class));
        rest.postForObject("/addBachWord/v1", Arrays.asList(w1), Boolean.class);
        assertEquals(Arrays.asList("|Y|NORMAL"), rows(w1));
        // The groups are sent as a raw JSON string, so the content type has to be set; a plain
        // String body would otherwise go out as text.
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        String groups = JSON.toJSONString(Arrays.asList(Arrays.asList(w3), Arrays.asList(w2)));
        assertEquals(OK, JSON.parseObject(rest.postForObject("/addBachWordStr/v1", new HttpEntity<>(groups, json), String.class))
                .getString("code"));
        assertEquals(Arrays.asList("|Y|NORMAL"), rows(w3));
        // w2 was already on the wall, so adding it again in a group keeps one row.
        assertEquals(1, rows(w2).size());

        // The export answers groups of at most 15 words, and the batch-added w1 is in one of them.
        JSONArray groupsOut = get("/expotExcle/v1").getJSONArray("data");
        assertTrue(groupsOut.stream().allMatch(g -> ((JSONArray) g).size() <= 15));
        assertTrue(groupsOut.stream().anyMatch(g -> ((JSONArray) g).contains(w1)));

        String w4 = "Q" + letters(10);
        // With type OTS and no uid, the word goes to the default wall.
        assertEquals(true, post("/addWord/v1", body("word", w4, "type", "OTS")).getBoolean("data"));
        assertTrue(post("/selectWord/V1", body("type", "OTS", "initial", "Q")).getJSONObject("data").getJSONArray("words")
                .containsAll(Arrays.asList(w1, w4)));
        // Repeating the add with status EXCEPTION changes the existing row's status instead of
        // adding a row.
        post("/addWord/v1", body("word", w4, "type", "OTS", "status", "EXCEPTION"));
        assertEquals(Arrays.asList("|Y|EXCEPTION"), rows(w4));
        // Without type, selectWord answers 400001.
        assertEquals("400001", post("/selectWord/V1", body("initial", "Q")).getString("code"));
    }

    /**
     * Adds words and sentences to one user's wall and compares its listing with the default wall.
     */
    @Test
    public void keepsTheWallsOfUsers() {
        String uid = unique("u");
        String mine = "Q" + letters(10);
        String fav = "q" + letters(10);
        // With a uid the word goes to that user's wall; without a word the add answers 400001.
        assertEquals(true, post("/addWord/v1", body("word", mine, "type", "IOS", "uid", uid)).getBoolean("data"));
        assertEquals("400001", post("/addWord/v1", body("type", "IOS", "uid", uid)).getString("code"));
        assertEquals(Arrays.asList(uid + "|-|NORMAL"), rows(mine));
        // Sending put twice keeps one wall row and one sentence row for this uid, word, page and
        // mission.
        JSONObject put = body("uid", uid, "missionCode", "M1", "bookCode", "B1", "pageNum", 3, "word", fav,
                "sentence", "I like " + fav + ".", "ellaSpeechUrl", "http://x/s.mp3");
        assertEquals(true, post("/putUserWordWall/v1", put).getBoolean("data"));
        post("/putUserWordWall/v1", put);
        assertEquals(Arrays.asList(uid + "|-|NORMAL"), rows(fav));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM en_word_sentence WHERE uid = ? AND word = ?"
                + " AND page_num = 3 AND mission_code = 'M1'", Integer.class, uid, fav));
        // Without the sentence the put answers 400001.
        put.remove("sentence");
        assertEquals("400001", post("/putUserWordWall/v1", put).getString("code"));

        // fav starts with a lowercase q yet is matched by initial Q.
        JSONObject mineQ = post("/selectWord/V1", body("type", "IOS", "uid", uid, "initial", "Q")).getJSONObject("data");
        List<Object> words = mineQ.getJSONArray("words");
        assertTrue(words.containsAll(Arrays.asList(mine, fav)));
        assertEquals(mineQ.getIntValue("count"), words.size());
        // The user's count is the default wall's count plus the user's own two words, so a user's
        // list includes the default wall.
        assertEquals(post("/selectWord/V1", body("type", "OTS", "initial", "Q")).getJSONObject("data").getIntValue("count") + 2,
                mineQ.getIntValue("count"));
    }
}
