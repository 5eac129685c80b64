/*
 * Stand-in server: the account module (SMS codes, registering, password resets and the "me" tab's
 * pages). Its own tables are in seed-account.json; users are the user table of seed.json.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.ApiServer.page;

class AccountApi {

    private static final Random RANDOM = new Random();

    /** The text fields of a user row; a new user starts with each one empty. */
    private static final String[] TEXT_FIELDS = {"realname", "sex", "subject", "sxkemu", "zxkemu", "grade",
            "classname", "provincename", "cityname", "districtname", "schoolid", "schoolname", "totime",
            "ssocode", "avater", "householder", "householdertel"};

    /** The profile fields user/wzdu counts, as the app sends them. */
    private static final String[] PROFILE_FIELDS = {"subject", "sex", "grade", "classname", "provincename",
            "cityname", "districtname", "schoolname", "householder", "householdertel"};

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("account");
        // No SMS can go out here: the code is made, kept as the phone's latest one and returned.
        s.on("sms/send", p -> {
            String phone = p.getOrDefault("phone", "").trim();
            if (phone.isEmpty()) return fail("请输入手机号");
            JSONObject row = db.first("sms", r -> phone.equals(r.getString("phone")));
            if (row == null) {
                row = db.insert("sms", new JSONObject());
                row.put("phone", phone);
            }
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(row.getString("code"));
        });
        // A phone registers once; the new user signs in with it as the user name, at level 0.
        s.on("user/zhuce", p -> {
            String phone = p.getOrDefault("phone", "").trim();
            String password = p.getOrDefault("password", "");
            if (phone.isEmpty() || password.isEmpty()) return fail("请填写完整");
            if (byPhone(db, phone) != null) return fail("该手机号已注册");
            JSONObject user = new JSONObject(true);
            user.put("username", phone);
            user.put("telphone", phone);
            user.put("password", password);
            for (String field : TEXT_FIELDS) user.put(field, "");
            user.put("provinceid", 0);
            user.put("level", 0);
            user.put("levelname", "普通用户");
            user.put("cardtype", 0);
            db.insert("user", user);
            return ok(String.valueOf(user.getIntValue("id")));
        });
        // The typed code (yzm) must be the latest one made for this phone; the code the app got
        // back (code) is not trusted. A code resets one password only.
        s.on("user/forgetpwd", p -> {
            String phone = p.getOrDefault("phone", "").trim();
            String password = p.getOrDefault("password", "");
            JSONObject user = byPhone(db, phone);
            if (user == null) return fail("该手机号未注册");
            JSONObject sms = db.first("sms", r -> phone.equals(r.getString("phone")));
            if (sms == null || !sms.getString("code").equals(p.get("yzm"))) return fail("验证码错误");
            if (password.isEmpty()) return fail("请填写完整");
            if (!password.equals(p.get("password2"))) return fail("两次密码不一致");
            user.put("password", password);
            db.table("sms").remove(sms);
            return ok("");
        });
        // How complete a profile is: the per cent of its fields that are filled in.
        s.on("user/wzdu", p -> {
            int filled = 0;
            for (String field : PROFILE_FIELDS) {
                if (!p.getOrDefault(field, "").trim().isEmpty()) filled++;
            }
            return ok(String.valueOf(filled * 100 / PROFILE_FIELDS.length));
        });
        // Stores the edited fields on the user's row; the next sign-in returns them.
        s.on("user/edituserinfo", p -> {
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            for (String field : new String[]{"subject", "sex", "grade", "classname"}) {
                user.put(field, p.getOrDefault(field, ""));
            }
            return ok("");
        });
        // The old password must be the user's; the new one is typed twice.
        s.on("user/modipwd", p -> {
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            String password = p.getOrDefault("newpwd", "");
            if (!user.getString("password").equals(p.get("oldpwd"))) return fail("原密码错误");
            if (password.isEmpty()) return fail("请填写完整");
            if (!password.equals(p.get("repwd"))) return fail("两次密码不一致");
            user.put("password", password);
            return ok("");
        });
        // Deletes the user: it can't sign in any more.
        s.on("user/delete_user", p -> {
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            db.table("user").remove(user);
            return ok("");
        });
        // The help centre: categories under a parent (pid), the pages of a category, one page.
        s.on("user/page_one", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject cate : db.where("helpcate", c -> c.getString("pid").equals(p.get("pid")))) {
                JSONObject row = new JSONObject(true);
                row.put("cate_id", cate.getString("cate_id"));
                row.put("cate_name", cate.getString("cate_name"));
                out.add(row);
            }
            return ok(out);
        });
        s.on("user/page_two", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject page : db.where("helppage", g -> g.getString("cate_id").equals(p.get("cate_id")))) {
                JSONObject row = new JSONObject(true);
                row.put("title", page.getString("title"));
                row.put("code", page.getString("code"));
                out.add(row);
            }
            return ok(out);
        });
        s.on("user/pagedetail", p -> {
            JSONObject page = db.first("helppage", g -> g.getString("code").equals(p.get("code")));
            JSONObject row = new JSONObject(true);
            row.put("title", page.getString("title"));
            row.put("content", page.getString("content"));
            return ok(row);
        });
        // The privacy policy (mobile.php/home/yszc), a page of its own.
        s.on("home/yszc", p -> page(db.first("helppage", g -> g.getString("code").equals("yszc")).getString("content")));
        // The customer-service page of the user's province, else the one for everywhere (""), served
        // here at the row's path as a plain page (the chat service behind it is not rebuilt).
        s.on("user/kefu", p -> {
            JSONObject row = db.first("kefu", k -> k.getString("provincename").equals(p.get("provincename")));
            if (row == null) row = db.first("kefu", k -> k.getString("provincename").isEmpty());
            return row == null ? fail("暂无在线客服") : ok(s.base + row.getString("url"));
        });
        for (JSONObject row : db.table("kefu")) {
            String area = row.getString("provincename").isEmpty() ? "全国" : row.getString("provincename");
            s.on(row.getString("url"), p -> page(CepingApi.html("在线客服", "<p>服务地区：" + area + "</p>")));
        }
        // The newest Android release (highest versioncode).
        s.on("common/androidedition", p -> {
            JSONObject latest = null;
            for (JSONObject row : db.table("edition")) {
                if (latest == null || row.getIntValue("versioncode") > latest.getIntValue("versioncode")) latest = row;
            }
            return latest == null ? fail("暂无版本信息") : ok(latest);
        });
    }

    private static JSONObject byPhone(Store db, String phone) {
        return db.first("user", u -> phone.equals(u.getString("telphone")) || phone.equals(u.getString("username")));
    }
}
