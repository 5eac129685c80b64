/*
 * Stand-in server: articles and lectures (lists filtered by what the app sends).
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class ContentApi {

    static void register(ApiServer s) {
        Store db = s.store;
        s.on("article/lists", p -> ok(rows(db.where("article", a -> a.getString("cateid").equals(p.get("cateid"))), p)));
        // An article; reading it counts a hit.
        s.on("article/detail", p -> {
            JSONObject a = db.first("article", r -> r.getString("id").equals(p.get("id")));
            if (a == null) return fail("文章不存在");
            a.put("hits", String.valueOf(a.getIntValue("hits") + 1));
            return ok(a);
        });
        s.on("coursewill/zhiyuan", p -> ok(rows(db.where("coursewill", c -> c.getString("themeid").equals(p.get("themeid"))), p)));
    }

    /** A page of rows as the app's list screens read it: {"rows":[...],"total":n}. */
    static JSONObject rows(List<JSONObject> all, Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        data.put("rows", Store.page(all, p));
        data.put("total", all.size());
        return data;
    }
}
