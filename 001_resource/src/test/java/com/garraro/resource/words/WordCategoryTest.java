/*
 * Tests the category endpoints of a level: insert, full and simple listing, reordering, update,
 * lookup by code, search by part of a name and removal, checked against rows read with jdbc.
 * en_word_category holds one row per category, and en_category_level_relation links a category to
 * a level under a relation code, which categoryCode maps back to the category. The second test
 * checks the refusals and the moves at the edges, and shows that naming an existing category in
 * another level adds only a link, not a second category.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Test;

public class WordCategoryTest extends WordsTestBase {

    /**
     * Full listing of a level in the order the service keeps. Entries carry name, English name,
     * relation and category codes and a word count.
     */
    private JSONArray listed(String level) {
        return post("/ListCategoriesByLevel/v1", body("levelCode", level)).getJSONObject("data").getJSONArray("list");
    }

    /**
     * One reorder request for the category behind the link; this file uses top, back and forward
     * as the sequence.
     */
    private JSONObject move(String level, String relationCode, String sequence) {
        return post("/updateCategoryIdx/v1", body("levelCode", level, "categoryCode", categoryCode(relationCode),
                "sequence", sequence, "uid", "admin"));
    }

    /**
     * Lists, reorders, updates, finds and removes categories of one level.
     */
    @Test
    public void keepsTheCategoriesOfALevel() {
        String level = unique("L");
        String a = letters(6);
        String b = letters(6);
        String enA = "Big " + letters(8);
        // A is added before B, so it is listed first.
        String rcA = category(level, a, enA);
        String rcB = category(level, b, letters(10));

        JSONArray list = listed(level);
        assertEquals(Arrays.asList(a, b), field(list, "categoryName"));
        assertEquals(Arrays.asList(rcA, rcB), field(list, "relationCode"));
        // The English name comes back with its space as %20, while the plain name was used to
        // create it.
        assertEquals(enA.replace(" ", "%20"), list.getJSONObject(0).getString("categoryEnName"));
        // No word was added, so the count reads as the string "0".
        assertEquals("0", list.getJSONObject(0).getString("wordsNum"));
        assertEquals(Arrays.asList(rcA, rcB), field(post("/ListSimpleCategoriesByLevel/v1", body("levelCode", level))
                .getJSONArray("data"), "relationCode"));

        // With two entries each move swaps them: back puts A below B, top brings A back, and
        // forward lifts B over A again.
        assertEquals(OK, move(level, rcA, "back").getString("code"));
        assertEquals(Arrays.asList(b, a), field(listed(level), "categoryName"));
        assertEquals(OK, move(level, rcA, "top").getString("code"));
        assertEquals(Arrays.asList(a, b), field(listed(level), "categoryName"));
        assertEquals(OK, move(level, rcB, "forward").getString("code"));
        assertEquals(Arrays.asList(b, a), field(listed(level), "categoryName"));

        String codeA = categoryCode(rcA);
        String newName = letters(5);
        // The update is addressed by category code alone, and the image URL comes back exactly as
        // sent.
        JSONObject updated = post("/updateCategory/v1", body("categoryCode", codeA, "categoryName", newName,
                "categoryImgUrl", "http://img/a.png", "uid", "admin"));
        assertEquals("修改成功", updated.getString("msg"));
        // An unknown category code answers 404000.
        assertEquals("404000", post("/updateCategory/v1", body("categoryCode", unique("C"), "categoryName", letters(5), "uid", "admin"))
                .getString("code"));
        JSONObject shown = post("/showCategoryByCode/v1", body("categoryCode", codeA)).getJSONObject("data");
        assertEquals(newName, shown.getString("categoryName"));
        assertEquals("http://img/a.png", shown.getString("categoryImgUrl"));

        // Dropping the first letter still finds the category, so search matches part of a name
        // within the level.
        JSONObject found = post("/searchCategory/v1", body("categoryName", newName.substring(1), "levelCode", level));
        assertEquals(Arrays.asList(rcA), field(found.getJSONObject("data").getJSONArray("list"), "relationCode"));

        // levelCode together with status EXCEPTION removes this category's link from the level, so
        // only B is listed afterwards.
        assertEquals("修改成功", post("/updateCategory/v1", body("categoryCode", codeA, "levelCode", level, "status", "EXCEPTION",
                "uid", "admin")).getString("msg"));
        assertEquals(Arrays.asList(b), field(listed(level), "categoryName"));
    }

    /**
     * Checks name rules and the moves at the edges, and reuses a category in a second level.
     */
    @Test
    public void checksNamesOrderAndLinksOfOtherLevels() {
        String level = unique("L");
        String a = letters(6);
        String enA = letters(12);
        String rcA = category(level, a, enA);
        String rcB = category(level, letters(6), letters(12));

        // Seven letters exceed the limit of six, and a digit breaks the allowed characters.
        assertEquals("类别最多支持6个字", post("/insertCategory/v1", body("levelCode", level, "categoryName", letters(7),
                "categoryEnName", letters(5), "uid", "admin")).getString("msg"));
        assertEquals("类别名称仅支持中文、英文、字母及常用符号", post("/insertCategory/v1", body("levelCode", level,
                "categoryName", "ab1", "categoryEnName", letters(5), "uid", "admin")).getString("msg"));
        // No uid answers 403000; a request with uid but no English name answers 400001.
        assertEquals("403000", post("/insertCategory/v1", body("levelCode", level, "categoryName", letters(5),
                "categoryEnName", letters(5))).getString("code"));
        assertEquals("400001", post("/insertCategory/v1", body("levelCode", level, "categoryName", letters(5),
                "uid", "admin")).getString("code"));
        assertTrue(post("/updateCategory/v1", body("categoryCode", categoryCode(rcA), "categoryImgUrl", "a.gif", "uid", "admin"))
                .getString("msg").startsWith("图片仅支持"));

        // A is already first, so both top and forward answer "to the top"; B is last, so back
        // answers "to the bottom".
        assertEquals("to the top", move(level, rcA, "top").getString("msg"));
        assertEquals("to the top", move(level, rcA, "forward").getString("msg"));
        assertEquals("to the bottom", move(level, rcB, "back").getString("msg"));

        // the same category in a second level: one category, one link per level, also when named by one name only
        String level2 = unique("L");
        category(level2, a, enA);
        // The second insert names the category only, still answers OK, and adds no second link, as
        // the single listed entry shows.
        assertEquals(OK, post("/insertCategory/v1", body("levelCode", level2, "categoryName", a, "uid", "admin")).getString("code"));
        // One category row for the name, although it was inserted into two levels.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM en_word_category WHERE category_name = ?",
                Integer.class, a));
        assertEquals(Arrays.asList(a), field(listed(level2), "categoryName"));
        // The link in level2 points at the same category code as A's link in the first level.
        assertEquals(categoryCode(rcA), listed(level2).getJSONObject(0).getString("categoryCode"));
    }
}
