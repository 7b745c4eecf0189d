/*
 * Tests the three coin-configuration reads. Rows are inserted straight into en_coin_config under a
 * fresh type, with one row in DELETE status. postParam sends a single value as a URI query
 * variable with an empty body and parses the raw string reply. codes joins the returned coin codes
 * so that an ordering compares as one string.
 */
package com.garraro.resource.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.ApiTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;

public class CoinConfigTest extends ApiTestBase {

    /**
     * Each row gets price 6, coin 60 and active_day 30; only idx, type and status vary between
     * rows.
     */
    private void config(String code, String type, int idx, String status) {
        jdbc.update("INSERT INTO en_coin_config (coin_code, price, coin, idx, type, active_day, status) VALUES (?, 6, 60, ?, ?, 30, ?)",
                code, idx, type, status);
    }

    /**
     * Expects data to be an array; a reply whose data is null would throw here.
     */
    private static String codes(JSONObject r) {
        return r.getJSONArray("data").stream().map(o -> ((JSONObject) o).getString("coinCode")).collect(Collectors.joining(","));
    }

    private JSONObject postParam(String path, String name, String value) {
        return JSON.parseObject(rest.postForObject(path + "?" + name + "={v}", null, String.class, value));
    }

    @Test
    public void coinConfigsAreReadByTypeByCodesAndAsVipCards() {
        String type = unique("T"), a = unique("coin"), b = unique("coin"), gone = unique("coin");
        config(a, type, 2, "NORMAL");
        config(b, type, 1, "NORMAL");
        config(gone, type, 0, "DELETE");

        // b (idx 1) comes before a (idx 2), and the DELETE row (idx 0) is left out, so the list is
        // sorted by idx ascending over live rows only.
        assertEquals(b + "," + a, codes(postParam("/v1/ellaCoin/getEllaCoinConfigList", "type", type)));
        // An unknown type gives the success code with data null, not an empty array.
        JSONObject none = postParam("/v1/ellaCoin/getEllaCoinConfigList", "type", unique("T"));
        assertEquals("000000", none.getString("code"));
        assertNull(none.get("data"));

        String byCodes = "/v1/ellaCoin/getEllaCoinConfigListByCondit";
        // Of a and gone, only a comes back: deleted configs are skipped even when asked for by
        // code.
        JSONArray data = post(byCodes, Collections.singletonMap("coinCodes", Arrays.asList(a, gone))).getJSONArray("data");
        assertEquals(1, data.size());
        assertEquals(60, data.getJSONObject(0).getIntValue("coin"));
        // An empty code list, a list holding only deleted codes, and no list at all each give
        // 400001.
        assertEquals("400001", post(byCodes, Collections.singletonMap("coinCodes", Collections.emptyList())).getString("code"));
        assertEquals("400001", post(byCodes, Collections.singletonMap("coinCodes", Arrays.asList(gone))).getString("code"));
        assertEquals("400001", post(byCodes, Collections.emptyMap()).getString("code"));

        String vip = "/v1/ellaCoin/getVipCardConfigByItemCode";
        // The string is split on ";" with blanks trimmed. The trailing empty piece and the deleted
        // code add nothing, and the result is again in idx order, b then a.
        assertEquals(b + "," + a, codes(postParam(vip, "itemCodeStr", " " + a + ";" + b + ";" + gone + "; ")));
        // One unknown code gives 404000, while a blank string gives 400001.
        assertEquals("404000", postParam(vip, "itemCodeStr", unique("coin")).getString("code"));
        assertEquals("400001", postParam(vip, "itemCodeStr", " ").getString("code"));
    }
}
