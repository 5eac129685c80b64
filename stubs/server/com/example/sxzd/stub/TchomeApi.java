/*
 * Stand-in server: the teacher centre (tchome/*). A teacher keeps one class; students ask to join
 * or leave it and the teacher approves; homework goes from the teacher's basket to the class and
 * from there to each student of the class; records and reports are computed from what the
 * students did. Tables (seed-tchome.json), shared with the student side (sthome/*):
 *   tchome_class     {id, uid (teacher), classname, schoolid, schoolname, realname, tgrade, year, grade}
 *   tchome_student   {id, classid, uid, stname, classno}           a student in a class
 *   tchome_apply     {id, classid, uid, stname, classno, yzinfo, addtime, kind join|leave, mid}
 *                    mid: 2 waiting, 1 approved, 3 rejected; 4 a leave request waiting
 *   tchome_video     {id, mid, pid, title, teacher, subject, ...}  mid 1 micro-classes, 2-7 lectures;
 *                    pid 0 a course, else a lesson of course pid
 *   tchome_titype / tchome_ti / tchome_exam                         question types, questions, papers
 *   tchome_basket    {id, uid, mid, subject, vid}                   the teacher's homework basket
 *   tchome_homework  {id, uid, classid, classname, title, mid, subject, examid, starttime, endtime, addtime}
 *   tchome_hwitem    {id, hwid, mid, vid}                           a video or question of a homework
 *   tchome_hwstudent {id, hwid, classid, uid, stname, isda}         a student who has the homework
 *   tchome_look      {id, hwid, itemid, uid}                        a student watched an item
 *   tchome_answer    {id, hwid, itemid, uid, answer, right 1|0}     a student's answer to a question
 * Times are seconds since the epoch, as strings.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.ApiServer.page;

class TchomeApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("tchome");

        // Classes and students.
        s.on("tchome/getclass", p -> {
            List<JSONObject> mine = db.where("tchome_class", c -> c.getString("uid").equals(p.get("uid")));
            return mine.isEmpty() ? fail("您还未建立班级") : ok(mine);
        });
        s.on("tchome/addclass", p -> {
            String name = p.getOrDefault("classname", "").trim();
            if (name.isEmpty()) return fail("请输入班级");
            if (classOf(db, p.get("uid")) != null) return fail("您已建立班级");
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"uid", "type", "remark", "schoolid", "schoolname", "realname", "year"}) c.put(k, p.getOrDefault(k, ""));
            c.put("classname", name);
            c.put("tgrade", p.getOrDefault("grade", ""));
            c.put("grade", c.getString("year").isEmpty() ? c.getString("tgrade") : c.getString("year") + "年");
            db.insert("tchome_class", c);
            return ok("");
        });
        s.on("tchome/delclass", p -> {
            JSONObject c = db.first("tchome_class", x -> x.getString("id").equals(p.get("id")));
            if (c == null) return fail("班级不存在");
            db.table("tchome_class").remove(c);
            db.table("tchome_student").removeIf(m -> m.getString("classid").equals(c.getString("id")));
            db.table("tchome_apply").removeIf(a -> a.getString("classid").equals(c.getString("id")));
            return ok("");
        });
        s.on("tchome/studentlist", p -> ok(Store.page(db.where("tchome_student", m -> m.getString("classid").equals(p.get("classid"))), p)));

        // Join and leave requests.
        s.on("tchome/stuapply", p -> {
            JSONObject c = classOf(db, p.get("uid"));
            String mid = p.getOrDefault("mid", "0");
            List<JSONObject> list = db.where("tchome_apply", a -> c != null && a.getString("classid").equals(c.getString("id"))
                    && (mid.equals("4") ? a.getString("kind").equals("leave") && a.getString("mid").equals("4")
                    : a.getString("kind").equals("join") && (mid.equals("0") || a.getString("mid").equals(mid))));
            list.sort(Comparator.comparing((JSONObject a) -> a.getIntValue("id")).reversed());
            return ok(ContentApi.rows(list, p));
        });
        s.on("tchome/stuapplyedit", p -> {
            JSONObject a = db.first("tchome_apply", x -> x.getString("id").equals(p.get("id")));
            String mid = p.getOrDefault("mid", "");
            if (a == null) return fail("申请不存在");
            JSONObject member = memberOf(db, a.getString("uid"));
            boolean joins = a.getString("kind").equals("join") && mid.equals("1");
            a.put("mid", mid);
            if (joins && member == null) {
                JSONObject m = new JSONObject(true);
                for (String k : new String[]{"classid", "uid", "stname", "classno"}) m.put(k, a.get(k));
                db.insert("tchome_student", m);
            }
            if (!joins && member != null && (a.getString("kind").equals("join") || mid.equals("1"))) db.table("tchome_student").remove(member);
            return ok("");
        });
        // Approves a leave request: the student leaves the class.
        s.on("tchome/delstudent", p -> {
            JSONObject a = db.first("tchome_apply", x -> x.getString("id").equals(p.get("id")));
            if (a == null) return fail("申请不存在");
            db.table("tchome_apply").remove(a);
            db.table("tchome_student").removeIf(m -> m.getString("uid").equals(a.getString("uid")) && m.getString("classid").equals(a.getString("classid")));
            return ok("");
        });

        // What a teacher can assign.
        s.on("tchome/coursevideo", p -> ok(ContentApi.rows(withLessons(db, db.where("tchome_video", v -> v.getString("mid").equals("1")
                && v.getIntValue("pid") == 0 && any(p.get("subject"), v.getString("subject")) && any(p.get("grade"), v.getString("grade"))
                && (p.getOrDefault("cateid", "-1").equals("-1") || any(p.get("cateid"), v.getString("cateid"))))), p)));
        s.on("tchome/coursewillvideo", p -> ok(ContentApi.rows(withLessons(db, db.where("tchome_video", v -> v.getString("mid").equals(p.get("mid"))
                && v.getIntValue("pid") == 0)), p)));
        s.on("tchome/alltikutype", p -> {
            List<JSONObject> types = db.where("tchome_titype", t -> t.getString("tpid_1").equals(p.get("tpid_1")));
            return types.isEmpty() ? fail("暂无题型") : ok(types);
        });
        s.on("tchome/tiku", p -> ok(ContentApi.rows(db.where("tchome_ti", t -> t.getString("tpid_1").equals(p.get("tpid_1"))
                && any(p.get("tyid"), t.getString("typeid")) && (p.getOrDefault("level", "0").equals("0") || any(p.get("level"), t.getString("leve")))), p)));
        s.on("tchome/exam", p -> ok(ContentApi.rows(db.where("tchome_exam", e -> any(p.get("subject"), e.getString("subject"))
                && any(p.get("provinceid"), e.getString("provinceid")) && any(p.get("grade"), e.getString("grade"))
                && (p.getOrDefault("cateid", "0").equals("0") || any(p.get("cateid"), e.getString("cateid")))), p)));

        // The basket: mid 1 micro-classes (per subject), 2-7 lectures ("10" all of them), 20 questions.
        s.on("tchome/addhomework", p -> {
            String mid = p.getOrDefault("mid", "");
            String vid = mid.equals("20") || p.getOrDefault("themeid", "0").equals("0") ? p.get("cid") : p.get("themeid");
            if (db.first("tchome_basket", b -> b.getString("uid").equals(p.get("uid")) && b.getString("mid").equals(mid)
                    && b.getString("vid").equals(vid)) == null) {
                JSONObject b = new JSONObject(true);
                b.put("uid", p.get("uid"));
                b.put("mid", mid);
                b.put("subject", p.getOrDefault("subject", ""));
                b.put("vid", vid);
                db.insert("tchome_basket", b);
            }
            return ok("");
        });
        s.on("tchome/homework", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : basket(db, p.get("uid"), p.getOrDefault("mid", ""), p.get("subject"))) out.add(itemRow(db, b, b.getString("id")));
            return ok(ContentApi.rows(out, p));
        });
        s.on("tchome/tkhomework", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : basket(db, p.get("uid"), "20", "")) out.add(itemRow(db, b, b.getString("id")));
            return ok(ContentApi.rows(out, p));
        });
        s.on("tchome/delhomework", p -> {
            if (p.getOrDefault("id", "0").equals("0")) {
                db.table("tchome_basket").removeAll(basket(db, p.get("uid"), p.getOrDefault("mid", ""), p.get("subject")));
            } else {
                db.table("tchome_basket").removeIf(b -> b.getString("id").equals(p.get("id")) && b.getString("uid").equals(p.get("uid")));
            }
            return ok("");
        });

        // Assigning: the basket (or a paper) goes to every student of the class.
        s.on("tchome/assignhomework", p -> {
            String uid = p.get("uid"), mid = p.getOrDefault("mid", "");
            JSONObject c = db.first("tchome_class", x -> x.getString("id").equals(p.get("classid")));
            if (c == null) return fail("您还未建立班级");
            long start, end;
            try {
                start = LocalDate.parse(p.get("starttime")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                end = LocalDate.parse(p.get("endtime")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 86399;
            } catch (RuntimeException e) {
                return fail("日期格式错误");
            }
            if (end < start) return fail("截止时间不能早于开始时间");
            List<JSONObject> items = mid.equals("21") ? new ArrayList<>() : basket(db, uid, mid, mid.equals("1") ? p.get("subject") : "");
            if (!mid.equals("21") && items.isEmpty()) return fail("作业栏为空");
            JSONObject hw = new JSONObject(true);
            hw.put("uid", uid);
            // Question homework comes with the question bank's subject id: stored as the subject's code.
            String[] ids = {"1", "2", "5", "9", "8", "4", "7", "6", "3"};
            String[] codes = {"chinese", "math", "english", "physics", "chemistry", "biology", "politics", "geography", "history"};
            hw.put("classid", c.getString("id"));
            hw.put("classname", c.getString("classname"));
            for (String k : new String[]{"title", "mid", "subject", "examid"}) hw.put(k, p.getOrDefault(k, ""));
            int subject = Arrays.asList(ids).indexOf(hw.getString("subject"));
            if (mid.equals("20") && subject >= 0) hw.put("subject", codes[subject]);
            hw.put("starttime", String.valueOf(start));
            hw.put("endtime", String.valueOf(end));
            hw.put("addtime", String.valueOf(now()));
            db.insert("tchome_homework", hw);
            for (JSONObject b : items) {
                JSONObject it = new JSONObject(true);
                it.put("hwid", hw.get("id"));
                it.put("mid", b.getString("mid"));
                it.put("subject", b.getString("subject"));
                it.put("vid", b.getString("vid"));
                db.insert("tchome_hwitem", it);
            }
            db.table("tchome_basket").removeAll(items);
            for (JSONObject m : db.where("tchome_student", x -> x.getString("classid").equals(c.getString("id")))) {
                JSONObject hs = new JSONObject(true);
                hs.put("hwid", hw.get("id"));
                hs.put("classid", c.getString("id"));
                hs.put("uid", m.getString("uid"));
                hs.put("stname", m.getString("stname"));
                hs.put("isda", "0");
                db.insert("tchome_hwstudent", hs);
            }
            return ok("");
        });

        // Records.
        s.on("tchome/assignhwlist", p -> {
            long now = now();
            String mid = p.getOrDefault("mid", "0"), status = p.getOrDefault("status", "0");
            List<JSONObject> list = db.where("tchome_homework", h -> h.getString("uid").equals(p.get("uid"))
                    && (mid.equals("0") || h.getString("mid").equals(mid)) && any(p.get("subject"), h.getString("subject"))
                    && (status.equals("0") || status.equals(state(h, now))));
            list.sort(Comparator.comparing((JSONObject h) -> h.getIntValue("id")).reversed());
            return ok(ContentApi.rows(list, p));
        });
        s.on("tchome/delhw", p -> {
            JSONObject h = db.first("tchome_homework", x -> x.getString("id").equals(p.get("id")));
            if (h == null) return fail("作业不存在");
            db.table("tchome_homework").remove(h);
            for (String t : new String[]{"tchome_hwitem", "tchome_hwstudent", "tchome_look", "tchome_answer"}) {
                db.table(t).removeIf(r -> r.getString("hwid").equals(h.getString("id")));
            }
            return ok("");
        });
        s.on("tchome/assignhwdetail", p -> {
            JSONObject h = db.first("tchome_homework", x -> x.getString("id").equals(p.get("id")));
            if (h == null) return fail("作业不存在");
            List<JSONObject> students = db.where("tchome_hwstudent", x -> x.getString("hwid").equals(h.getString("id")));
            int done = 0;
            for (JSONObject st : students) if (tookPart(db, h.getString("id"), st)) done++;
            JSONObject info = new JSONObject(true);
            info.put("classnum", students.size());
            info.put("cystu", done);
            info.put("wcystu", students.size() - done);
            List<JSONObject> vo = new ArrayList<>(), ti = new ArrayList<>();
            for (JSONObject it : db.where("tchome_hwitem", x -> x.getString("hwid").equals(h.getString("id")))) {
                JSONObject row = itemRow(db, it, it.getString("id"));
                if (it.getString("mid").equals("20")) {
                    List<JSONObject> answers = db.where("tchome_answer", a -> a.getString("itemid").equals(it.getString("id")));
                    int right = 0;
                    for (JSONObject a : answers) right += a.getIntValue("right");
                    row.put("zql", answers.isEmpty() ? "0" : String.valueOf(right * 100 / answers.size()));
                    ti.add(row);
                } else {
                    row.put("stnum", String.valueOf(watchers(db, it).size()));
                    vo.add(row);
                }
            }
            JSONObject exam = db.first("tchome_exam", e -> e.getString("id").equals(h.getString("examid")));
            JSONObject data = new JSONObject(true);
            data.put("info", info);
            data.put("homework", h);
            data.put("vo", ContentApi.rows(vo, p));
            data.put("ti", ContentApi.rows(ti, p));
            data.put("pdfpath", exam == null ? "" : exam.getString("pdfpath"));
            return ok(data);
        });
        s.on("tchome/ajax_get_student_look", p -> {
            JSONObject it = db.first("tchome_hwitem", x -> x.getString("id").equals(p.get("id")));
            if (it == null) return fail("视频不存在");
            Set<String> seen = watchers(db, it);
            StringBuilder html = new StringBuilder("<h4>" + title(db, it) + "</h4><p>已观看 " + seen.size() + " 人</p><ul>");
            for (JSONObject st : db.where("tchome_hwstudent", x -> x.getString("hwid").equals(it.getString("hwid")))) {
                html.append("<li>").append(st.getString("stname")).append(seen.contains(st.getString("uid")) ? " 已观看" : " 未观看").append("</li>");
            }
            return ok(html.append("</ul>").toString());
        });
        s.on("tchome/ajax_get_student_ti_info", p -> {
            JSONObject it = db.first("tchome_hwitem", x -> x.getString("id").equals(p.get("id")));
            if (it == null) return fail("题目不存在");
            StringBuilder html = new StringBuilder("<h4>" + title(db, it) + "</h4><ul>");
            for (JSONObject st : db.where("tchome_hwstudent", x -> x.getString("hwid").equals(it.getString("hwid")))) {
                JSONObject a = db.first("tchome_answer", x -> x.getString("itemid").equals(it.getString("id")) && x.getString("uid").equals(st.getString("uid")));
                html.append("<li>").append(st.getString("stname")).append(a == null ? " 未作答"
                        : " 答案" + a.getString("answer") + (a.getIntValue("right") == 1 ? " 正确" : " 错误")).append("</li>");
            }
            return ok(html.append("</ul>").toString());
        });

        // Reports: the app loads the returned path in a WebView; the pages are computed on request.
        s.on("tchome/getclassrecord", p -> classOf(db, p.get("uid")) == null ? fail("您还未建立班级")
                : ok("/api.php/tchome/classreport?uid=" + enc(p.get("uid")) + "&mid=" + enc(p.get("mid")) + "&subject=" + enc(p.get("subject")) + "&state=" + enc(p.get("state"))));
        s.on("tchome/getgraderecord", p -> ok("/api.php/tchome/gradereport?mid=" + enc(p.get("mid")) + "&schoolid=" + enc(p.get("schoolid"))));
        s.on("tchome/classreport", p -> {
            JSONObject c = classOf(db, p.get("uid"));
            if (c == null) return page("<p>您还未建立班级</p>");
            long since = LocalDate.now().minusDays(Store.num(p.get("state"), 0)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            String mid = p.getOrDefault("mid", "0");
            List<JSONObject> hws = db.where("tchome_homework", h -> h.getString("classid").equals(c.getString("id")) && Long.parseLong(h.getString("addtime")) >= since
                    && (mid.equals("0") || mid.isEmpty() || h.getString("mid").equals(mid)) && any(p.get("subject"), h.getString("subject")));
            StringBuilder html = new StringBuilder("<h3>" + c.getString("grade") + c.getString("classname") + "班 班级学情报告</h3><p>作业 " + hws.size()
                    + " 次</p><table><tr><th>学生</th><th>布置</th><th>完成</th><th>答题</th><th>正确率</th></tr>");
            for (JSONObject m : db.where("tchome_student", x -> x.getString("classid").equals(c.getString("id")))) {
                int[] r = results(db, hws, m.getString("uid"));
                html.append("<tr><td>").append(m.getString("stname")).append("</td><td>").append(r[0]).append("</td><td>").append(r[1])
                        .append("</td><td>").append(r[2]).append("</td><td>").append(r[2] == 0 ? "-" : r[3] * 100 / r[2] + "%").append("</td></tr>");
            }
            return page(html.append("</table>").toString());
        });
        s.on("tchome/gradereport", p -> {
            String grade = new String[]{"", "高一", "高二", "高三"}[Math.max(0, Math.min(3, Store.num(p.get("mid"), 0)))];
            StringBuilder html = new StringBuilder("<h3>" + (grade.isEmpty() ? "全部年级" : grade) + " 年级学情报告</h3>"
                    + "<table><tr><th>班级</th><th>学生</th><th>作业</th><th>完成率</th><th>正确率</th></tr>");
            for (JSONObject c : db.where("tchome_class", x -> x.getString("schoolid").equals(p.get("schoolid")) && any(grade, x.getString("tgrade")))) {
                List<JSONObject> hws = db.where("tchome_homework", h -> h.getString("classid").equals(c.getString("id")));
                int[] sum = new int[4];
                List<JSONObject> members = db.where("tchome_student", x -> x.getString("classid").equals(c.getString("id")));
                for (JSONObject m : members) {
                    int[] r = results(db, hws, m.getString("uid"));
                    for (int i = 0; i < 4; i++) sum[i] += r[i];
                }
                html.append("<tr><td>").append(c.getString("grade")).append(c.getString("classname")).append("班</td><td>").append(members.size())
                        .append("</td><td>").append(hws.size()).append("</td><td>").append(sum[0] == 0 ? "-" : sum[1] * 100 / sum[0] + "%")
                        .append("</td><td>").append(sum[2] == 0 ? "-" : sum[3] * 100 / sum[2] + "%").append("</td></tr>");
            }
            return page(html.append("</table>").toString());
        });
    }

    static JSONObject classOf(Store db, String teacher) {
        return db.first("tchome_class", c -> c.getString("uid").equals(teacher));
    }

    static JSONObject memberOf(Store db, String student) {
        return db.first("tchome_student", m -> m.getString("uid").equals(student));
    }

    /** An empty filter takes every value. */
    private static boolean any(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** "3" not started, "4" running, "5" ended: the status filter of the records. */
    private static String state(JSONObject h, long now) {
        return now < Long.parseLong(h.getString("starttime")) ? "3" : now > Long.parseLong(h.getString("endtime")) ? "5" : "4";
    }

    private static List<JSONObject> basket(Store db, String uid, String mid, String subject) {
        return db.where("tchome_basket", b -> b.getString("uid").equals(uid)
                && (mid.equals("10") ? Store.num(b.getString("mid"), 0) >= 2 && Store.num(b.getString("mid"), 0) <= 7 : b.getString("mid").equals(mid))
                && (subject == null || subject.isEmpty() || subject.equals("0") || subject.equals(b.getString("subject"))));
    }

    /** Courses with their lessons as the JSON text the app parses from "info". */
    private static List<JSONObject> withLessons(Store db, List<JSONObject> courses) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : courses) {
            JSONObject row = new JSONObject(true);
            row.putAll(v);
            row.put("info", JSON.toJSONString(db.where("tchome_video", l -> l.getIntValue("pid") == v.getIntValue("id"))));
            out.add(row);
        }
        return out;
    }

    /** A basket entry or homework item as a row: its id, mid, subject and its content as "info" text. */
    private static JSONObject itemRow(Store db, JSONObject entry, String id) {
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("mid", entry.getString("mid"));
        row.put("subject", entry.getString("subject"));
        row.put("info", JSON.toJSONString(content(db, entry)));
        return row;
    }

    private static JSONObject content(Store db, JSONObject entry) {
        JSONObject c = entry.getString("mid").equals("20") ? db.first("tchome_ti", t -> t.getString("id").equals(entry.getString("vid")))
                : db.first("tchome_video", v -> v.getString("id").equals(entry.getString("vid")));
        return c == null ? new JSONObject() : c;
    }

    private static String title(Store db, JSONObject item) {
        return String.valueOf(content(db, item).getOrDefault("title", "")).replaceAll("<[^>]*>", "");
    }

    private static Set<String> watchers(Store db, JSONObject item) {
        Set<String> uids = new HashSet<>();
        for (JSONObject l : db.where("tchome_look", x -> x.getString("itemid").equals(item.getString("id")))) uids.add(l.getString("uid"));
        return uids;
    }

    /** Whether the student finished the homework or watched or answered any of it. */
    private static boolean tookPart(Store db, String hwid, JSONObject hs) {
        String uid = hs.getString("uid");
        return "1".equals(hs.getString("isda"))
                || db.first("tchome_look", l -> l.getString("hwid").equals(hwid) && l.getString("uid").equals(uid)) != null
                || db.first("tchome_answer", a -> a.getString("hwid").equals(hwid) && a.getString("uid").equals(uid)) != null;
    }

    /** {assigned, took part, answers, right answers} of a student over the given homework. */
    private static int[] results(Store db, List<JSONObject> hws, String uid) {
        int[] r = new int[4];
        for (JSONObject h : hws) {
            JSONObject hs = db.first("tchome_hwstudent", x -> x.getString("hwid").equals(h.getString("id")) && x.getString("uid").equals(uid));
            if (hs == null) continue;
            r[0]++;
            if (tookPart(db, h.getString("id"), hs)) r[1]++;
            for (JSONObject a : db.where("tchome_answer", x -> x.getString("hwid").equals(h.getString("id")) && x.getString("uid").equals(uid))) {
                r[2]++;
                r[3] += a.getIntValue("right");
            }
        }
        return r;
    }
}
