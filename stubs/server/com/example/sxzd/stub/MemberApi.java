/*
 * Stand-in server: membership (card activation, card orders, group-buy) and the place lists its
 * forms pick from (cities, districts, schools). Activation and group-buy codes are a licence check:
 * the stand-in issues none, so every code is refused; orders are stored unpaid.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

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
        // Activating a card with the holder's details is the same licence check: always refused.
        s.on("user/activesinfo", p -> fail("激活码无效或已被使用"));

        s.on("apay/cardsinfo", p -> ok(db.table("card")));
        // A card order, stored unpaid.
        s.on("apay/ordersave", p -> {
            JSONObject card = db.first("card", c -> c.getString("id").equals(p.get("cardid")));
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            if (card == null || user == null || p.getOrDefault("realname", "").isEmpty() || p.getOrDefault("cityid", "").isEmpty()) {
                return fail("请填写完整");
            }
            JSONObject order = order(db, user, card.getString("name"), card.getString("price"));
            order.put("cardid", card.get("id"));
            for (String k : new String[]{"realname", "provinceid", "cityid", "telphone"}) order.put(k, p.get(k));
            JSONObject data = new JSONObject();
            data.put("orderno", order.getString("orderno"));
            return ok(data);
        });
        // The licence check: no group-buy code is valid here.
        s.on("apay/scodeinfo", p -> fail("团购码无效或已过期"));
        // A student's order under a school's group-buy, stored unpaid; the reply is its order number.
        s.on("apay/saveschoolorder", p -> {
            JSONObject offer = db.first("tuangou", t -> t.getString("id").equals(p.get("id")));
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            if (offer == null || user == null || p.getOrDefault("realname", "").isEmpty() || p.getOrDefault("classname", "").isEmpty()) {
                return fail("请填写完整");
            }
            JSONObject order = order(db, user, offer.getString("levelname"), offer.getString("price"));
            order.put("tuangouid", offer.get("id"));
            order.put("realname", p.get("realname"));
            order.put("classname", p.get("classname"));
            return ok(order.getString("orderno"));
        });
        // WeChat's unified order for an unpaid order: the request the app hands to the WeChat SDK.
        // Only WeChat's payment notice would mark it paid, and none comes here.
        s.on("apay/unifiedorder", p -> {
            JSONObject order = db.first("orders", o -> o.getString("orderno").equals(p.get("orderno")));
            if (order == null || order.getIntValue("status") != 0) return fail("订单不存在或已支付");
            JSONObject pay = new JSONObject(true);
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "SXZD_MCH");
            pay.put("prepayid", "wx" + order.getString("orderno") + UUID.randomUUID().toString().substring(0, 8));
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", md5(pay.toJSONString()));
            order.put("prepayid", pay.get("prepayid"));
            return ok(pay);
        });
    }

    /** Stores an unpaid order (status 0) of user for price and gives it its order number. */
    private static JSONObject order(Store db, JSONObject user, String name, String price) {
        JSONObject order = new JSONObject();
        order.put("uid", user.get("id"));
        order.put("name", name);
        order.put("price", price);
        order.put("status", 0);
        db.insert("orders", order);
        order.put("orderno", "SX" + (100000 + order.getIntValue("id")));
        return order;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
