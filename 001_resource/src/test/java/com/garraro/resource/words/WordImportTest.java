/*
 * Tests the two-step word import. An .xlsx sheet goes to importWordListExcel, which checks it and
 * answers a tempKey plus the words that already exist. importWordListToDb then saves the rows
 * under that key and answers a URL to a sheet of the rejected rows. Sheets are built in memory
 * with Apache POI, and the outcome is read from en_word_list, en_word_category_relation and
 * en_word_book_code_relation. The second test covers a wrong file type, a sheet with only invalid
 * words and an unknown tempKey.
 */
package com.garraro.resource.words;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

public class WordImportTest extends WordsTestBase {

    /** Uploads a sheet of the rows (a header row first) under the file name. */
    private JSONObject upload(String fileName, String[]... rows) throws Exception {
        // The workbook is written to memory and closed by try-with-resources before its bytes are
        // sent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            Sheet sheet = wb.createSheet();
            // Columns are word, level:category and two book sources. A row shorter than the header
            // just leaves its later cells uncreated.
            String[] header = {"单词", "等级类别", "来源BookID1", "来源BookID2"};
            List<String[]> all = new ArrayList<>(Arrays.asList(rows));
            // The header goes in at index 0, so data rows start on sheet row 1.
            all.add(0, header);
            for (int r = 0; r < all.size(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < all.get(r).length; c++) {
                    row.createCell(c).setCellValue(all.get(r)[c]);
                }
            }
            wb.write(out);
        }
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name by default. Overriding getFilename sends the part as
        // a named file, and the name decides the accepted type, as the .xls refusal shows.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        return JSON.parseObject(rest.postForObject("/importWordListExcel/v1", form, String.class));
    }

    /**
     * Live links only, sorted by relation code so that comparisons do not depend on insert order.
     */
    private List<String> relations(String word) {
        return jdbc.queryForList("SELECT relation_code FROM en_word_category_relation WHERE word = ? AND status = 'NORMAL'"
                + " ORDER BY relation_code", String.class, word);
    }

    /**
     * Uploads valid and invalid rows, saves them and checks both the saved words and the sheet of
     * rejected rows.
     */
    @Test
    public void importsWordsOfASheet() throws Exception {
        String level = unique("L");
        String a = letters(6);
        String b = letters(6);
        String rcA = category(level, a, letters(8));
        String rcB = category(level, b, letters(8));
        String p = "zq" + letters(8);
        String old = p + "o";
        insertWord(old, level, rcA);
        String bk = unique("WB");
        jdbc.update("INSERT INTO en_base_book (book_code, book_name) VALUES (?, ?)", bk, bk);
        dictionary(p + "a", "导入释义");
        dictionary(p + "b", "100% 确定");

        // p+a and p+b are valid, and p+b has two categories and a book. p+c names an unknown
        // category, bad1+p has digits, and old already exists and gains category b. p+d names a
        // book never inserted, and p+e has no category.
        JSONObject checked = upload("words.v2.xlsx",
                new String[]{p + "a", level + ":" + a},
                new String[]{p + "b", level + ":" + a + "," + b, bk},
                new String[]{p + "c", level + ":nope" + a},
                new String[]{"bad1" + p, level + ":" + a},
                new String[]{old, level + ":" + b},
                new String[]{p + "d", level + ":" + a, unique("WB")},
                new String[]{p + "e"});
        assertEquals(OK, checked.getString("code"));
        // data comes back as a JSON string and is parsed a second time.
        JSONObject data = JSON.parseObject(checked.getString("data"));
        // Only the word that already existed is reported, as text in brackets.
        assertEquals("[" + old + "]", data.getString("words"));

        // With categoryChangedUpdate set, the existing word old also gets the category named in
        // its row.
        JSONObject saved = post("/importWordListToDb/v1", body("tempKey", data.getString("tempKey"), "uid", "importer",
                "categoryChangedUpdate", "true"));
        assertEquals(OK, saved.getString("code"));
        List<String> errorRows = new ArrayList<>();
        // data is a URL to the error sheet; the sheet is downloaded and the first cell of each row
        // collected.
        try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(rest.getForObject(URI.create(saved.getString("data")),
                byte[].class)))) {
            wb.getSheetAt(0).forEach(row -> errorRows.add(row.getCell(0).getStringCellValue()));
        }
        // The first collected row is dropped and the next holds the word header; the rejected rows
        // follow in the order the service writes them, not the upload order.
        assertEquals(Arrays.asList("单词", p + "c", p + "e", "bad1" + p, p + "d"), errorRows.subList(1, errorRows.size()));

        // The second link of old may appear after the answer, so this polls up to 50 times at 200
        // ms, about 10 seconds.
        for (int i = 0; i < 50 && relations(old).size() < 2; i++) {
            Thread.sleep(200);
        }
        assertEquals(Arrays.asList(rcA, rcB), relations(old));
        assertEquals(Arrays.asList(rcA), relations(p + "a"));
        assertEquals(Arrays.asList(rcA, rcB), relations(p + "b"));
        assertEquals("导入释义", jdbc.queryForObject("SELECT explains FROM en_word_list WHERE word = ?", String.class, p + "a"));
        // The dictionary text is stored as given, with its literal percent sign.
        assertEquals("an explanation that is no URL encoding", "100% 确定",
                jdbc.queryForObject("SELECT explains FROM en_word_list WHERE word = ?", String.class, p + "b"));
        assertEquals(Arrays.asList(bk), jdbc.queryForList("SELECT book_code FROM en_word_book_code_relation WHERE word = ?",
                String.class, p + "b"));
        // None of the rejected new words got a row.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM en_word_list WHERE word IN (?, ?, ?)",
                Integer.class, p + "c", p + "d", p + "e"));
    }

    /**
     * Covers the refusals that stop an import before or at the save step.
     */
    @Test
    public void refusesBadFilesAndLostUploads() throws Exception {
        String level = unique("L");
        String a = letters(6);
        category(level, a, letters(8));
        // The same kind of content under an .xls name is refused.
        assertEquals("文件格式错误", upload("x.xls", new String[]{"zq" + letters(8), level + ":" + a}).getString("msg"));
        // When every row fails word validation, the upload itself is refused.
        assertEquals("表格中上传所有单词均存在错误，单词只支持英文和空格，且最多20个英文字母，请检查后再上传",
                upload("x.xlsx", new String[]{"a1", level + ":" + a}, new String[]{letters(21), level + ":" + a}).getString("msg"));
        // A tempKey that was never issued answers the timeout message.
        assertEquals("请求超时，请重新上传excel", post("/importWordListToDb/v1", body("tempKey", unique("TEMP"), "uid", "importer"))
                .getString("msg"));
    }
}
