/*
 * Stand-in server: the user module (sign-in and its single-sign-on code).
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class UserApi {

    static void register(ApiServer s) {
        Store db = s.store;
        // Signs in by phone (username or telphone) and password; each sign-in issues a new
        // single-sign-on code, which ends the sessions signed in before it.
        s.on("user/login", p -> {
            JSONObject user = db.first("user", u -> p.getOrDefault("username", "").equals(u.getString("username"))
                    || p.getOrDefault("username", "").equals(u.getString("telphone")));
            if (user == null || !user.getString("password").equals(p.get("password"))) {
                return fail("账号或密码错误");
            }
            user.put("ssocode", UUID.randomUUID().toString().replace("-", ""));
            return ok(user);
        });
        s.on("user/check_user_ssocode", p -> {
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            return user == null ? fail("用户不存在") : ok(user.getString("ssocode"));
        });
    }
}
