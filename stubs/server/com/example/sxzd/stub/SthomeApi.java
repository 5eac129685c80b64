/*
 * Stand-in server: the student centre (sthome/*). It reads and writes the teacher centre's tables
 * (TchomeApi's header): a student's join request is a tchome_apply row the teacher approves, the
 * class is the student's tchome_student row, the homework is what the teacher assigned to the
 * student (tchome_hwstudent) and what the student watches and answers is stored in tchome_look and
 * tchome_answer, where the teacher's records read it.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class SthomeApi {

    static void register(ApiServer s) {
        Store db = s.store;

        // The student's class (mid 1: approved members only; else a waiting request counts too).
        s.on("sthome/myclass", p -> {
            JSONObject m = TchomeApi.memberOf(db, p.get("uid"));
            JSONObject a = m != null || "1".equals(p.get("mid")) ? null : db.first("tchome_apply", x -> x.getString("uid").equals(p.get("uid"))
                    && x.getString("kind").equals("join") && x.getString("mid").equals("2"));
            String classid = m != null ? m.getString("classid") : a != null ? a.getString("classid") : null;
            JSONObject c = classid == null ? null : db.first("tchome_class", x -> x.getString("id").equals(classid));
            if (c == null) return fail("您还未加入班级");
            JSONObject row = new JSONObject(true);
            row.put("classid", c.getString("id"));
            row.put("grade", c.getString("grade"));
            row.put("classno", c.getString("classname"));
            row.put("mid", m != null ? "1" : "2");
            List<JSONObject> out = new ArrayList<>();
            out.add(row);
            return ok(out);
        });
        // The classes of a school, for the join picker.
        s.on("sthome/schoolclass", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.where("tchome_class", x -> x.getString("schoolid").equals(p.get("schoolid")))) {
                JSONObject row = new JSONObject(true);
                row.put("id", c.getString("id"));
                row.put("grade", c.getString("grade"));
                row.put("classname", c.getString("classname"));
                out.add(row);
            }
            return out.isEmpty() ? fail("请联系班主任添加") : ok(out);
        });
        // A join request: the head teacher's name must be the class teacher's; the teacher's
        // request list (tchome/stuapply) shows it as waiting.
        s.on("sthome/editclass", p -> {
            String uid = p.get("uid");
            JSONObject c = db.first("tchome_class", x -> x.getString("id").equals(p.get("classid")));
            if (c == null) return fail("班级不存在");
            if (!c.getString("realname").equals(p.getOrDefault("teachername", "").trim())) return fail("班主任姓名不正确");
            if (TchomeApi.memberOf(db, uid) != null) return fail("您已加入班级");
            if (db.first("tchome_apply", x -> x.getString("uid").equals(uid) && x.getString("kind").equals("join")
                    && x.getString("mid").equals("2")) != null) return fail("班主任审核中");
            JSONObject a = new JSONObject(true);
            a.put("classid", c.getString("id"));
            a.put("uid", uid);
            a.put("stname", p.getOrDefault("realname", ""));
            a.put("classno", "");
            a.put("yzinfo", "我是" + p.getOrDefault("realname", "") + "，申请加入" + c.getString("grade") + c.getString("classname") + "班");
            a.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            a.put("kind", "join");
            a.put("mid", "2");
            db.insert("tchome_apply", a);
            return ok("");
        });
        // "class rank;school rank" by homework score: right answers, then items watched.
        s.on("sthome/studyrank", p -> {
            JSONObject m = TchomeApi.memberOf(db, p.get("uid"));
            if (m == null || !m.getString("classid").equals(p.get("classid"))) return fail("您还未加入班级");
            List<JSONObject> school = new ArrayList<>();
            for (JSONObject c : db.where("tchome_class", x -> x.getString("schoolid").equals(p.get("schoolid")))) {
                school.addAll(db.where("tchome_student", x -> x.getString("classid").equals(c.getString("id"))));
            }
            int mine = score(db, m.getString("uid"));
            int classRank = 1, schoolRank = 1;
            for (JSONObject o : school) {
                if (score(db, o.getString("uid")) <= mine) continue;
                schoolRank++;
                if (o.getString("classid").equals(m.getString("classid"))) classRank++;
            }
            return ok(classRank + ";" + schoolRank);
        });
    }

    private static int score(Store db, String uid) {
        int right = 0;
        for (JSONObject a : db.where("tchome_answer", x -> x.getString("uid").equals(uid))) right += a.getIntValue("right");
        return right * 1000 + db.where("tchome_look", x -> x.getString("uid").equals(uid)).size();
    }
}
