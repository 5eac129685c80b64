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
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class SthomeApi {

    static void register(ApiServer s) {
        Store db = s.store;

        // The student's class, or the class of a waiting join request (reply mid 2).
        s.on("sthome/myclass", p -> {
            JSONObject m = TchomeApi.memberOf(db, p.get("uid"));
            JSONObject a = m != null ? null : db.first("tchome_apply", x -> x.getString("uid").equals(p.get("uid"))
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
        // Homework the teacher assigned to the student: kind (mid 0 all, 20 questions, 21 papers,
        // else that video kind) and status (0 all, 3 not started, 4 running, 5 ended) filters.
        s.on("sthome/hwrecord", p -> {
            long now = System.currentTimeMillis() / 1000;
            String mid = p.getOrDefault("mid", "0"), status = p.getOrDefault("status", "0");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject hs : db.where("tchome_hwstudent", x -> x.getString("uid").equals(p.get("uid")))) {
                JSONObject h = db.first("tchome_homework", x -> x.getString("id").equals(hs.getString("hwid")));
                if (h == null || !(mid.equals("0") || h.getString("mid").equals(mid))) continue;
                String state = now < Long.parseLong(h.getString("starttime")) ? "3" : now > Long.parseLong(h.getString("endtime")) ? "5" : "4";
                if (!status.equals("0") && !status.equals(state)) continue;
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"id", "mid", "title", "subject", "starttime", "endtime"}) row.put(k, h.getString(k));
                row.put("isda", hs.getString("isda"));
                out.add(row);
            }
            out.sort((x, y) -> y.getIntValue("id") - x.getIntValue("id"));
            return out.isEmpty() ? fail("暂无作业") : ok(out);
        });
        // The videos of a video homework, with what the players need.
        s.on("sthome/hwrecorddetail", p -> {
            if (assigned(db, p.get("id"), p.get("uid")) == null) return fail("作业不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject it : db.where("tchome_hwitem", x -> x.getString("hwid").equals(p.get("id")) && !x.getString("mid").equals("20"))) {
                JSONObject v = db.first("tchome_video", x -> x.getString("id").equals(it.getString("vid")));
                if (v == null) continue;
                // A whole course plays from its first lesson.
                JSONObject lesson = v.getIntValue("pid") != 0 ? v : db.first("tchome_video", x -> x.getIntValue("pid") == v.getIntValue("id"));
                JSONObject play = lesson == null ? v : lesson;
                JSONObject info = new JSONObject(true);
                info.putAll(v);
                info.putIfAbsent("themeid", v.getIntValue("pid") == 0 ? v.getString("id") : v.getString("pid"));
                info.put("videoid", play.getString("id"));
                info.putIfAbsent("themename", v.getOrDefault("teacher", ""));
                for (String k : new String[]{"title", "content", "subject", "teacher", "picture", "hittimes", "vimg", "types", "school", "xbname"}) info.putIfAbsent(k, "");
                JSONObject row = new JSONObject(true);
                row.put("id", it.getString("id"));
                row.put("mid", it.getString("mid"));
                row.put("cid", play.getString("id"));
                row.put("themeid", info.getString("themeid"));
                row.put("info", info.toJSONString());
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        // A paper homework and the student taking its file (the teacher's records count it as done).
        s.on("sthome/examdetail", p -> {
            JSONObject h = db.first("tchome_homework", x -> x.getString("id").equals(p.get("id")) && x.getString("mid").equals("21"));
            JSONObject e = h == null ? null : db.first("tchome_exam", x -> x.getString("id").equals(h.getString("examid")));
            if (e == null) return fail("试卷不存在");
            JSONObject data = new JSONObject(true);
            data.put("title", h.getString("title"));
            data.put("pdfpath", e.getString("pdfpath"));
            return ok(data);
        });
        s.on("sthome/examdown", p -> {
            JSONObject hs = assigned(db, p.get("id"), p.get("uid"));
            if (hs == null) return fail("作业不存在");
            hs.put("isda", "1");
            return ok("");
        });
        // The questions of a question homework; the answers, scored and stored per question.
        s.on("sthome/tikuexam", p -> {
            if (assigned(db, p.get("id"), p.get("uid")) == null) return fail("作业不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject it : db.where("tchome_hwitem", x -> x.getString("hwid").equals(p.get("id")) && x.getString("mid").equals("20"))) {
                JSONObject q = db.first("tchome_ti", x -> x.getString("id").equals(it.getString("vid")));
                if (q == null) continue;
                JSONObject row = new JSONObject(true);
                row.put("info", ti(q).toJSONString());
                row.put("iscollect", collected(db, p.get("uid"), q.getString("id")));
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        s.on("sthome/tikumakeanswer", p -> {
            String hwid = p.get("id"), uid = p.get("uid");
            JSONObject hs = assigned(db, hwid, uid);
            if (hs == null) return fail("作业不存在");
            JSONObject h = db.first("tchome_homework", x -> x.getString("id").equals(hwid));
            long now = System.currentTimeMillis() / 1000;
            if (now < Long.parseLong(h.getString("starttime")) || now > Long.parseLong(h.getString("endtime"))) return fail("不在作业时间内");
            if ("1".equals(hs.getString("isda"))) return fail("您已提交过该作业");
            String[] tids = p.getOrDefault("tid", "").split(";", -1), answers = p.getOrDefault("myanswer", "").split(";", -1);
            for (int i = 0; i < tids.length; i++) {
                String tid = tids[i];
                JSONObject it = db.first("tchome_hwitem", x -> x.getString("hwid").equals(hwid) && x.getString("mid").equals("20") && x.getString("vid").equals(tid));
                JSONObject q = db.first("tchome_ti", x -> x.getString("id").equals(tid));
                JSONObject a = new JSONObject(true);
                a.put("hwid", hwid);
                a.put("itemid", it.getString("id"));
                a.put("uid", uid);
                a.put("answer", answers[i]);
                a.put("right", q.getString("answer").equals(answers[i]) ? 1 : 0);
                a.put("times", p.getOrDefault("times", ""));
                db.insert("tchome_answer", a);
            }
            hs.put("isda", "1");
            return ok("");
        });
        s.on("sthome/tikuexamres", p -> {
            List<JSONObject> mine = db.where("tchome_answer", x -> x.getString("hwid").equals(p.get("id")) && x.getString("uid").equals(p.get("uid")));
            if (mine.isEmpty()) return fail("您还未作答");
            List<JSONObject> lists = new ArrayList<>();
            int right = 0;
            for (JSONObject a : mine) {
                JSONObject row = new JSONObject(true);
                row.put("id", a.getString("id"));
                row.put("isright", a.getString("right"));
                row.put("times", a.getString("times"));
                lists.add(row);
                right += a.getIntValue("right");
            }
            JSONObject data = new JSONObject(true);
            data.put("zql", String.valueOf(right * 100 / mine.size()));
            data.put("lists", lists);
            return ok(data);
        });
        s.on("sthome/tikutires", p -> {
            JSONObject a = db.first("tchome_answer", x -> x.getString("id").equals(p.get("id")) && x.getString("uid").equals(p.get("uid")));
            JSONObject it = a == null ? null : db.first("tchome_hwitem", x -> x.getString("id").equals(a.getString("itemid")));
            JSONObject q = it == null ? null : db.first("tchome_ti", x -> x.getString("id").equals(it.getString("vid")));
            if (q == null) return fail("记录不存在");
            JSONObject res = new JSONObject(true);
            res.put("myanswer", a.getString("answer"));
            JSONObject data = new JSONObject(true);
            data.put("ti", ti(q));
            data.put("res", res);
            data.put("iscollect", collected(db, p.get("uid"), q.getString("id")));
            data.put("vo", new JSONObject());
            return ok(data);
        });
        // My courses: what the user watched (latest first, one row a video, with its time), the total time, the favourites.
        s.on("sthome/lookrecord", p -> {
            List<JSONObject> watched = db.where("videowatch", x -> x.getString("uid").equals(p.get("uid")));
            List<JSONObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (int i = watched.size() - 1; i >= 0; i--) {
                JSONObject w = watched.get(i);
                String key = w.getString("type") + "/" + w.getString("vid");
                if (seen.contains(key)) continue;
                seen.add(key);
                JSONObject row = videoRow(db, w.getString("id"), w.getString("type"), w.getString("themeid"), w.getString("vid"));
                if (row == null) continue;
                long seconds = 0;
                for (JSONObject x : watched) if (key.equals(x.getString("type") + "/" + x.getString("vid"))) seconds += Store.num(x.getString("time"), 0);
                row.put("totletimes", String.valueOf(seconds));
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        s.on("sthome/totletimes", p -> {
            long seconds = 0;
            for (JSONObject w : db.where("videowatch", x -> x.getString("uid").equals(p.get("uid")))) seconds += Store.num(w.getString("time"), 0);
            return ok(String.valueOf(seconds));
        });
        s.on("sthome/vocollect", p -> {
            String mid = p.getOrDefault("mid", "0");
            List<JSONObject> favourites = db.where("videocollect", x -> x.getString("uid").equals(p.get("uid")) && (mid.equals("0") || x.getString("type").equals(mid)));
            List<JSONObject> out = new ArrayList<>();
            for (int i = favourites.size() - 1; i >= 0; i--) {
                JSONObject f = favourites.get(i);
                JSONObject row = videoRow(db, f.getString("id"), f.getString("type"), lessonCourse(db, f), f.getString("vid"));
                if (row != null) out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
    }

    /** A favourite names only its video: a micro-class lesson's course is the themeid. */
    private static String lessonCourse(Store db, JSONObject f) {
        if (!f.getString("type").equals("1")) return "";
        JSONObject lesson = db.first("courselesson", x -> x.getString("id").equals(f.getString("vid")));
        return lesson == null ? "" : lesson.getString("courseid");
    }

    /** Which table holds the videos of a kind (statistics/video type, favourite type). */
    private static final Map<String, String> KINDS = Map.of("1", "course", "2", "coursewill", "3", "coursewill", "4", "coursewill",
            "5", "collegecast", "6", "xueba", "7", "xueba", "9", "textbook");

    /** Where a lecture's videos and a textbook's lessons are, and the column naming their lecture or book. */
    private static final Map<String, String[]> PARTS = Map.of("2", new String[]{"coursewill_video", "cid"},
            "5", new String[]{"collegecast_video", "castid"}, "9", new String[]{"textbooklesson", "bookid"});

    /** A watched or favourite video as the course lists read it: {id, mid, cid, themeid, info (JSON text)}; null when it's gone. */
    private static JSONObject videoRow(Store db, String id, String mid, String sent, String vid) {
        String table = KINDS.get(mid);
        if (table == null) return null;
        // A lecture's video names its lecture, a textbook lesson its book (else vid is the book).
        String[] of = PARTS.get(mid);
        JSONObject part = of == null ? null : db.first(of[0], x -> x.getString("id").equals(vid));
        String themeid = part != null ? part.getString(of[1]) : of == null ? sent : mid.equals("9") ? vid : null;
        if (themeid == null) return null;
        // Lectures and top-student videos are named by their own id (vid), courses by the course (themeid).
        boolean byVid = "3467".contains(mid);
        JSONObject v = db.first(table, x -> x.getString("id").equals(byVid ? vid : themeid));
        if (v == null) v = db.first(table, x -> x.getString("id").equals(byVid ? themeid : vid));
        if (v == null) return null;
        JSONObject info = new JSONObject(true);
        info.putAll(v);
        info.put("themeid", themeid == null || themeid.isEmpty() ? v.getString("id") : themeid);
        info.put("videoid", vid);
        if (mid.equals("9")) info.put("title", v.getString("onetitle"));
        if (mid.equals("1")) {
            JSONObject course = v;
            JSONObject lesson = db.first("courselesson", x -> x.getString("id").equals(vid) && x.getString("courseid").equals(course.getString("id")));
            JSONObject teacher = db.first("teacher", x -> x.getString("id").equals(course.getString("teacherid")));
            info.put("themeid", course.getString("id"));
            info.put("videoid", lesson == null ? "" : lesson.getString("videoid"));
            info.put("teacher", teacher == null ? "" : teacher.getString("name"));
        }
        for (String k : new String[]{"title", "content", "subject", "teacher", "picture", "hittimes", "vimg", "types", "school", "xbname"}) {
            info.putIfAbsent(k, k.equals("hittimes") ? "0" : "");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("mid", mid);
        row.put("cid", mid.equals("9") ? themeid : vid);
        row.put("themeid", info.getString("themeid"));
        row.put("info", info.toJSONString());
        return row;
    }

    /** A watch report (statistics/video) of a video of the student's homework: the teacher's records count it as watched. */
    static void watched(Store db, Map<String, String> p) {
        String uid = p.get("uid");
        for (JSONObject hs : db.where("tchome_hwstudent", x -> x.getString("uid").equals(uid))) {
            for (JSONObject it : db.where("tchome_hwitem", x -> x.getString("hwid").equals(hs.getString("hwid")) && !x.getString("mid").equals("20")
                    && (x.getString("vid").equals(p.get("vid")) || x.getString("vid").equals(p.get("themeid"))))) {
                if (db.first("tchome_look", l -> l.getString("itemid").equals(it.getString("id")) && l.getString("uid").equals(uid)) != null) continue;
                JSONObject look = new JSONObject(true);
                look.put("hwid", it.getString("hwid"));
                look.put("itemid", it.getString("id"));
                look.put("uid", uid);
                db.insert("tchome_look", look);
            }
        }
    }

    /** The student's row of a homework (tchome_hwstudent), or null when it isn't assigned to the student. */
    private static JSONObject assigned(Store db, String hwid, String uid) {
        return db.first("tchome_hwstudent", x -> x.getString("hwid").equals(hwid) && x.getString("uid").equals(uid));
    }

    /** A question as the answering screens read it: the five type levels default to "0", the kind follows the answer. */
    private static JSONObject ti(JSONObject q) {
        JSONObject t = new JSONObject(true);
        t.putAll(q);
        for (int i = 1; i <= 5; i++) t.putIfAbsent("tpid_" + i, "0");
        // "1" single choice, else multiple: from the number of letters of the answer.
        t.putIfAbsent("titype", q.getString("answer").length() > 1 ? "2" : "1");
        t.putIfAbsent("source", "");
        return t;
    }

    private static String collected(Store db, String uid, String tid) {
        return db.first("tikucollect", x -> x.getString("uid").equals(uid) && x.getString("tid").equals(tid)) == null ? "0" : "1";
    }

    private static int score(Store db, String uid) {
        int right = 0;
        for (JSONObject a : db.where("tchome_answer", x -> x.getString("uid").equals(uid))) right += a.getIntValue("right");
        return right * 1000 + db.where("tchome_look", x -> x.getString("uid").equals(uid)).size();
    }
}
