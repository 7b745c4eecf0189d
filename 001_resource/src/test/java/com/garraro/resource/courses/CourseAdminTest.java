/*
 * Drives the course admin endpoints end to end: listing base books free for a course, creating a
 * course from one, then reading, listing, updating and removing it, and managing its ordered
 * questions. Setup rows come from CourseFixtures, and results are checked both in the JSON answers
 * and in the database through jdbc. A course occupies its book through an occupant row, which
 * takes the book off the list. Setting the course to EXCEPTION frees the book again. A course that
 * a mission occupies cannot be removed, which is checked by the error code.
 */
package com.garraro.resource.courses;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Course books, courses and their questions (CourseService). */
public class CourseAdminTest extends CourseFixtures {

    /**
     * Lists COURSE-type books filtered by name. The test fails unless the answer code is 000000.
     */
    private JSONArray bookList(String name) {
        JSONObject answer = post("/selectBookList/v1", new JSONObject().fluentPut("type", "COURSE").fluentPut("name", name));
        ok(answer);
        return answer.getJSONObject("data").getJSONArray("list");
    }

    /**
     * Searches one page of 100 courses by name and returns the entry with this id, or null when
     * the list leaves it out.
     */
    private JSONObject listedCourse(String name, int id) {
        JSONObject answer = post("/v1/courseList", new JSONObject().fluentPut("name", name).fluentPut("pageSize", 100));
        ok(answer);
        return answer.getJSONObject("data").getJSONArray("list").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("id") == id).findFirst().orElse(null);
    }

    @Test
    public void courseBooksAndCourses() {
        // A base book with 4 questions. Its name is its code plus " name", as baseBook writes it.
        String book = baseBook(4);
        String name = book + " name";
        JSONObject listed = bookList(book).getJSONObject(0);
        assertEquals(book, listed.getString("bookCode"));
        // stoneNum is the per-question cardinal times the question count, for example 3 * 4 = 12
        // with the default cardinal of 3.
        assertEquals(cardinal() * 4, listed.getIntValue("stoneNum"));

        // bookName "x" is sent, but course_name takes the base book's name, as checked below.
        ok(post("/v1/addCourse", new JSONObject().fluentPut("bookCode", book).fluentPut("bookName", "x").fluentPut("lexileResTypeCode", "AD")));
        JSONObject course = row("select * from en_course_book where book_code = ?", book);
        int id = course.getIntValue("id");
        String code = course.getString("course_code");
        assertEquals(name, course.getString("course_name"));
        assertEquals("Series", course.getString("series_name"));
        // test_num gets the same product as stoneNum.
        assertEquals(cardinal() * 4, course.getIntValue("test_num"));
        assertEquals("NORMAL", course.getString("status"));
        // Creating the course writes exactly one NORMAL occupant row: res_type BOOK, occupant_type
        // COURSE, occupant_id the new course id.
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from en_resource_occupant where res_code = ? and res_type = 'BOOK'"
                + " and occupant_type = 'COURSE' and occupant_id = ? and status = 'NORMAL'", Integer.class, book, id));
        assertTrue("an occupied book is no longer offered", bookList(book).isEmpty());

        JSONObject inList = listedCourse(name, id);
        // No mission occupies the course yet, so useStatus is "N". The list shows lexileLevel
        // "ADL" for the code "AD".
        assertEquals("N", inList.getString("useStatus"));
        assertEquals("ADL", inList.getString("lexileLevel"));

        JSONObject info = post("/getCourseInfo/v1", new JSONObject().fluentPut("id", id));
        ok(info);
        assertEquals(code, info.getJSONObject("data").getString("courseCode"));
        assertEquals("AD", info.getJSONObject("data").getString("lexileResTypeCode"));

        ok(post("/addCourseVedio/v1", new JSONObject().fluentPut("courseCode", code).fluentPut("videoUrl", "http://v/1.mp4")));
        assertEquals("http://v/1.mp4", row("select video_url from en_course_book where id = ?", id).getString("video_url"));

        // A partial update changes grammar_num and the lexile code only. course_name is kept, the
        // lexile_level column becomes empty, and the list shows "NP".
        ok(post("/v1/updateCourse", new JSONObject().fluentPut("id", id).fluentPut("grammarNum", 7).fluentPut("lexileResTypeCode", "NP")));
        course = row("select * from en_course_book where id = ?", id);
        assertEquals(7, course.getIntValue("grammar_num"));
        assertEquals(name, course.getString("course_name"));
        assertEquals("", course.getString("lexile_level"));
        assertEquals("NP", listedCourse(name, id).getString("lexileLevel"));

        // EXCEPTION hides the course from the list and frees its book, so the book list for that
        // code has one entry again.
        ok(post("/v1/updateCourse", new JSONObject().fluentPut("id", id).fluentPut("status", "EXCEPTION")));
        assertEquals("EXCEPTION", row("select status from en_course_book where id = ?", id).getString("status"));
        assertEquals(null, listedCourse(name, id));
        assertEquals("a removed course frees its book", 1, bookList(book).size());
    }

    @Test
    public void courseRulesAndMistakes() {
        // This book already has a picture book, so addCourse answers 404018 and saves nothing.
        String book = baseBook(2);
        jdbc.update("insert into en_picture_book (pic_book_code, book_code, book_name, status) values (?, ?, 'pb', 'NORMAL')", unique("PB"), book);
        JSONObject answer = post("/v1/addCourse", new JSONObject().fluentPut("bookCode", book).fluentPut("bookName", "x"));
        assertEquals("404018", answer.getString("code"));
        // A blank bookName (a single space) and a missing bookCode both answer 404025.
        answer = post("/v1/addCourse", new JSONObject().fluentPut("bookCode", baseBook(2)).fluentPut("bookName", " "));
        assertEquals("404025", answer.getString("code"));
        assertEquals("404025", post("/v1/addCourse", new JSONObject().fluentPut("bookName", "x")).getString("code"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from en_course_book where book_code = ?", Integer.class, book));
        // An unknown book code and an unknown course id answer 404000, while updating an unknown
        // id answers 404008.
        assertEquals("a book code without base book", "404000",
                post("/v1/addCourse", new JSONObject().fluentPut("bookCode", unique("BB")).fluentPut("bookName", "x")).getString("code"));
        assertEquals("404000", post("/getCourseInfo/v1", new JSONObject().fluentPut("id", Integer.MAX_VALUE)).getString("code"));
        assertEquals("404008", post("/v1/updateCourse", new JSONObject().fluentPut("id", Integer.MAX_VALUE).fluentPut("grammarNum", 7)).getString("code"));

        answer = post("/addCourseVedio/v1", new JSONObject().fluentPut("courseCode", unique("KC")).fluentPut("videoUrl", "u"));
        assertEquals("404000", answer.getString("code"));

        // The fixture course has no lexile code. The occupant row with res_type COURSE and
        // occupant_type MISSION marks it in use, so useStatus is "Y" and removal answers 404009
        // with status still NORMAL.
        int id = course(3);
        jdbc.update("insert into en_resource_occupant (res_type, res_id, occupant_type, occupant_id, status) values ('COURSE', ?, 'MISSION', 1, 'NORMAL')", id);
        assertEquals("Y", listedCourse(courseCode(id), id).getString("useStatus"));
        answer = post("/v1/updateCourse", new JSONObject().fluentPut("id", id).fluentPut("status", "EXCEPTION"));
        assertEquals("404009", answer.getString("code"));
        assertEquals("NORMAL", row("select status from en_course_book where id = ?", id).getString("status"));
        // Setting a lexile code on that course succeeds, and getCourseInfo then returns it.
        ok(post("/v1/updateCourse", new JSONObject().fluentPut("id", id).fluentPut("lexileResTypeCode", "AD")));
        assertEquals("a course saved without lexile code takes one", "AD",
                post("/getCourseInfo/v1", new JSONObject().fluentPut("id", id)).getJSONObject("data").getString("lexileResTypeCode"));
    }

    /**
     * Asserts that serial numbers run 1, 2, 3 in list order and that each knowledge point is "kp"
     * as question() writes it. Returns the question ids joined by commas, for example "11,12,13".
     */
    private String questionOrder(String code, int id) {
        JSONObject answer = post("/v1/courseQuestionList", new JSONObject().fluentPut("courseCode", code).fluentPut("courseId", id));
        ok(answer);
        JSONArray list = answer.getJSONArray("data");
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i + 1, list.getJSONObject(i).getIntValue("srialNumber"));
            assertEquals("kp", list.getJSONObject(i).getString("knowledgePoint"));
        }
        return list.stream().map(o -> ((JSONObject) o).getString("questionId")).collect(Collectors.joining(","));
    }

    @Test
    public void courseQuestions() {
        // course(9) starts with no questions. Adding three sets test_num to 3, not 9, and writes
        // three QUESTION occupant rows.
        int id = course(9);
        String code = courseCode(id);
        long q1 = question(), q2 = question(), q3 = question();
        JSONObject add = new JSONObject().fluentPut("id", id).fluentPut("courseCode", code).fluentPut("questionId", Arrays.asList(q1, q2, q3));
        ok(post("/v1/addCourseQestion", add));
        assertEquals(3, row("select test_num from en_course_book where id = ?", id).getIntValue("test_num"));
        assertEquals(3, (int) jdbc.queryForObject("select count(*) from en_resource_occupant where res_type = 'QUESTION'"
                + " and occupant_type = 'COURSE' and occupant_id = ? and status = 'NORMAL'", Integer.class, id));
        assertEquals(q1 + "," + q2 + "," + q3, questionOrder(code, id));

        // Swapping q1 and q3 gives q3,q2,q1 with q2 unmoved. A list holding one code answers
        // 400001.
        JSONObject swap = new JSONObject().fluentPut("courseCode", code).fluentPut("questionCodes", Arrays.asList("" + q1, "" + q3));
        ok(post("/v1/changeCourseQuestionIndex", swap));
        assertEquals(q3 + "," + q2 + "," + q1, questionOrder(code, id));
        swap.put("questionCodes", Arrays.asList("" + q2));
        assertEquals("400001", post("/v1/changeCourseQuestionIndex", swap).getString("code"));

        // A delete without questionId answers 400001. Deleting q2 answers 1 and leaves q3,q1 with
        // serials renumbered 1 and 2. Repeating it answers 0, keeps test_num at 2, and leaves q2's
        // occupant row EXCEPTION.
        JSONObject del = new JSONObject().fluentPut("courseCode", code).fluentPut("courseId", id);
        assertEquals("a delete without question id", "400001", post("/v1/courseQuestionDel", del).getString("code"));
        JSONObject answer = post("/v1/courseQuestionDel", del.fluentPut("questionId", q2));
        ok(answer);
        assertEquals(1, answer.getIntValue("data"));
        assertEquals(q3 + "," + q1, questionOrder(code, id));
        assertEquals(0, post("/v1/courseQuestionDel", del).getIntValue("data"));
        assertEquals("a repeated delete", 2, row("select test_num from en_course_book where id = ?", id).getIntValue("test_num"));
        assertEquals("EXCEPTION", row("select status from en_resource_occupant where res_type = 'QUESTION' and res_id = ?"
                + " and occupant_id = ?", q2, id).getString("status"));
    }
}
