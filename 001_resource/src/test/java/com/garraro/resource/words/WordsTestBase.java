/*
 * Shared helpers for the word tests, built on the inherited rest client, post, jdbc and unique.
 * They build request bodies from key and value pairs, random letter names and single-field
 * projections of lists. They also create categories and words through the endpoints, then read
 * back the codes the service assigned with jdbc.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

/** Level categories and words under unique names (names and words take letters only). */
public abstract class WordsTestBase extends ApiTestBase {

    /**
     * code value of a successful answer, compared as a string.
     */
    static final String OK = "000000";

    /**
     * Random lowercase letters, because names and words accept letters only. Distinct values are
     * only likely: 6 letters give 26^6 = 308,915,776 choices.
     */
    static String letters(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append((char) ('a' + ThreadLocalRandom.current().nextInt(26)));
        }
        return s.toString();
    }

    /**
     * Arguments alternate key then value, and keys must be Strings; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. A repeated key keeps the later value, and no
     * arguments give an empty object.
     */
    static JSONObject body(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /**
     * Takes one field from each object in order, with null where the field is absent.
     */
    static List<Object> field(JSONArray rows, String name) {
        return rows.stream().map(r -> ((JSONObject) r).get(name)).collect(Collectors.toList());
    }

    /** Adds the category to the level through the endpoint and answers the link's relation code. */
    String category(String level, String name, String enName) {
        // The link is found by level and category name among NORMAL links; queryForObject throws
        // if none or several match, so a name must not repeat within a level.
        assertEquals(OK, post("/insertCategory/v1", body("levelCode", level, "categoryName", name, "categoryEnName", enName,
                "uid", "admin")).getString("code"));
        return jdbc.queryForObject("SELECT r.relation_code FROM en_category_level_relation r JOIN en_word_category c"
                + " ON c.category_code = r.category_code WHERE r.level_code = ? AND c.category_name = ? AND r.status = 'NORMAL'",
                String.class, level, name);
    }

    /** Puts the word into the stand-in's dictionary. */
    void dictionary(String word, String explains) {
        // word and explains are passed as URI variables, so RestTemplate encodes them into the
        // query string.
        rest.postForObject(standin + "/standin/test/word?word={w}&explains={e}", null, String.class, word, explains);
    }

    /** Adds the word to the level's category through the endpoint. */
    JSONObject insertWord(String word, String level, String relationCode, Object... more) {
        // The extra pairs go in first and the four fixed keys are put over them, so extras cannot
        // change word, level, category or uid.
        JSONObject req = body(more).fluentPut("word", word).fluentPut("levelCode", level)
                .fluentPut("categoryCode", categoryCode(relationCode)).fluentPut("uid", "admin");
        return post("/insertWord/v1", req);
    }

    /**
     * Maps a relation code back to the category it links; throws if the code is unknown.
     */
    String categoryCode(String relationCode) {
        return jdbc.queryForObject("SELECT category_code FROM en_category_level_relation WHERE relation_code = ?", String.class,
                relationCode);
    }
}
