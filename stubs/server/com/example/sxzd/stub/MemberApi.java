/*
 * Stand-in server: membership (card activation, card orders, group-buy) and the place lists its
 * forms pick from (cities, districts, schools). Activation and group-buy codes are a licence check:
 * the stand-in issues none, so every code is refused; orders are stored unpaid.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class MemberApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("member");
        s.on("common/getcitylist", p -> ok(db.where("city", c -> c.getString("provinceid").equals(p.get("provinceid")))));
        s.on("common/getdistrictlist", p -> ok(db.where("district", d -> d.getString("cityid").equals(p.get("cityid")))));
        s.on("common/getschoollist", p -> ok(ContentApi.rows(db.where("school", x -> x.getString("provinceid").equals(p.get("provinceid"))
                && x.getString("cityid").equals(p.get("cityid")) && x.getString("districtid").equals(p.get("districtid"))), p)));

        // The licence check: no activation code is valid here.
        s.on("user/actives", p -> fail("激活码无效或已被使用"));
        // Fills in the card holder's details; takes only an unused code of the cardcode table,
        // which nothing in the stand-in fills.
        s.on("user/activesinfo", p -> {
            JSONObject card = db.first("cardcode", c -> c.getString("code").equals(p.get("code")) && c.get("uid") == null);
            if (card == null) return fail("激活码无效或已被使用");
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            JSONObject school = db.first("school", x -> x.getString("id").equals(p.get("schoolid")));
            boolean teacher = "0".equals(card.getString("cardtype"));
            if (user == null || school == null || teacher && p.getOrDefault("subject", "").isEmpty()) return fail("请填写完整");
            card.put("uid", user.get("id"));
            user.put("realname", p.get("realname"));
            user.put("provinceid", school.get("provinceid"));
            user.put("provincename", name(db, "province", school.getString("provinceid")));
            user.put("cityname", name(db, "city", school.getString("cityid")));
            user.put("districtname", name(db, "district", school.getString("districtid")));
            user.put("schoolid", school.getString("id"));
            user.put("schoolname", school.getString("name"));
            user.put("grade", p.get("grade"));
            user.put("classname", p.get("classname"));
            if (teacher) user.put("subject", p.get("subject"));
            for (String k : new String[]{"cardtype", "level", "levelname", "totime"}) user.put(k, card.get(k));
            return ok("");
        });
    }

    private static String name(Store db, String table, String id) {
        JSONObject row = db.first(table, r -> r.getString("id").equals(id));
        return row == null ? "" : row.getString("name");
    }
}
