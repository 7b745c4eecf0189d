package com.garraro.resource.bank;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Questions of the bank for the exam, test and question tests. */
public abstract class BankTestBase extends ApiTestBase {

    static JSONObject item(String key, boolean right) {
        return new JSONObject().fluentPut("itemKey", key).fluentPut("resItem", key + ".png").fluentPut("isMultiChocie", false)
                .fluentPut("isTrueAnswer", right);
    }

    /** Adds a CHOICE question with the items through the endpoint and answers its id. */
    Long question(String book, String point, JSONObject... items) {
        String name = unique("q");
        JSONObject q = new JSONObject().fluentPut("questionName", name).fluentPut("questionType", "CHOICE")
                .fluentPut("bookName", book).fluentPut("knowledgePoint", point).fluentPut("createBy", "bank")
                .fluentPut("itemList", Arrays.asList(items));
        assertEquals(true, post("/v1/resquestion/insertResQuesition", q).getBoolean("data"));
        return jdbc.queryForObject("SELECT id FROM en_res_question WHERE question_name = ?", Long.class, name);
    }

    /** The values of one field of the rows of an answer's page ("data.list") or list. */
    static List<Object> field(List<?> rows, String name) {
        return rows.stream().map(r -> ((JSONObject) r).get(name)).collect(Collectors.toList());
    }

    /** "occupant_type:res_id:status" of the occupant rows of one occupant, by res_id. */
    List<String> occupants(String type, Long occupantId) {
        return jdbc.queryForList("SELECT CONCAT(occupant_type, ':', res_id, ':', status) FROM en_resource_occupant"
                + " WHERE occupant_type = ? AND occupant_id = ? ORDER BY res_id", String.class, type, occupantId);
    }
}
