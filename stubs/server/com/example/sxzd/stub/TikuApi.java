/*
 * Stand-in server: the question bank (knowledge-point tree, question sets scored from the stored
 * answers, results, favourites, the wrong-answer book, answer history) and exam papers.
 * Tables (seed-tiku.json): tikutype (tree nodes: id, pid, xkid, level, name), tikuti (questions:
 * tpid_1 = subject, tpid_2.. = the nodes above it, leve 1 easy / 2 hard, answer, asinfo),
 * tikurecord (answered sets), tikuerror (wrong answers), tikucollect (favourites), exampaper.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class TikuApi {

    /** Questions in a set (the result screen shows five boxes). */
    static final int SET = 5;

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("tiku");

        // The chapters (level 2) of a subject.
        s.on("tiku/type2", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject n : db.where("tikutype", n -> n.getIntValue("level") == 2 && is(n, "xkid", p.get("id")))) {
                out.add(node(db, n));
            }
            return ok(out);
        });
        // A node's children ("lists", a flat list: no nested info) and its siblings ("brother").
        s.on("tiku/type3", p -> {
            JSONObject self = db.first("tikutype", n -> is(n, "id", p.get("id")));
            if (self == null) return fail("知识点不存在");
            JSONArray lists = new JSONArray();
            for (JSONObject n : db.where("tikutype", n -> is(n, "pid", self.getString("id")))) lists.add(node(db, n));
            JSONArray brother = new JSONArray();
            for (JSONObject n : db.where("tikutype", n -> is(n, "pid", self.getString("pid")))) brother.add(node(db, n));
            JSONObject data = new JSONObject(true);
            data.put("lists", lists);
            data.put("brother", brother);
            return ok(data);
        });
        // A set of questions under a node at the chosen difficulty, each with the user's star.
        s.on("tiku/examti", p -> {
            List<JSONObject> set = under(db, p.get("id"), p.get("level"), p.get("ny"));
            if (set.size() < SET) return fail("暂无试题");
            JSONArray out = new JSONArray();
            for (JSONObject q : set.subList(0, SET)) {
                JSONObject t = ti(q);
                t.put("iscollect", collected(db, p.get("uid"), q) ? "1" : "0");
                out.add(t);
            }
            return ok(out);
        });
        // Scores a set against the stored answers, keeps it in the history and puts each wrong
        // answer into the wrong-answer book; replies the new record's id.
        s.on("tiku/make_answer", p -> {
            String[] tids = p.getOrDefault("tid", "").split("\\|", -1);
            String[] answers = p.getOrDefault("myanswer", "").split("\\|", -1);
            JSONObject node = db.first("tikutype", n -> is(n, "id", p.get("id")));
            if (node == null) return fail("知识点不存在");
            List<String> res = new ArrayList<>();
            int right = 0;
            String xkid = "";
            for (int i = 0; i < tids.length; i++) {
                String tid = tids[i];
                JSONObject q = db.first("tikuti", t -> is(t, "id", tid));
                xkid = q.getString("tpid_1");
                boolean ok = q.getString("answer").equals(answers[i]);
                res.add(ok ? "1" : "0");
                if (ok) right++;
                else wrong(db, p.get("uid"), q, answers[i]);
            }
            JSONObject r = new JSONObject(true);
            r.put("uid", p.get("uid"));
            r.put("xkid", xkid);
            r.put("typeleve", node.getString("level"));
            r.put("tyid", node.getString("id"));
            r.put("tyname", node.getString("name"));
            r.put("leve", p.get("ny"));
            r.put("times", p.get("times"));
            r.put("tids", p.get("tid"));
            r.put("myanswer", p.get("myanswer"));
            r.put("res", String.join(",", res));
            r.put("zqlv", String.valueOf(Math.round(100f * right / tids.length)));
            r.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(db.insert("tikurecord", r).getString("id"));
        });
        // The summary of an answered set.
        s.on("tiku/examres", p -> {
            JSONObject r = db.first("tikurecord", t -> is(t, "id", p.get("id")));
            if (r == null) return fail("记录不存在");
            JSONObject res = new JSONObject(true);
            for (String k : new String[]{"typeleve", "tyid", "leve", "tyname", "zqlv", "times", "res"}) {
                res.put(k, r.getString(k));
            }
            JSONObject data = new JSONObject(true);
            data.put("res", res);
            return ok(data);
        });
        // One question of an answered set (type = its index): the question with its answer and
        // explanation, the user's answer and star.
        s.on("tiku/examresdetail", p -> {
            JSONObject r = db.first("tikurecord", t -> is(t, "id", p.get("id")));
            String[] tids = r.getString("tids").split("\\|", -1);
            int i = Store.num(p.get("type"), -1);
            if (i < 0 || i >= tids.length) return fail("试题不存在");
            JSONObject q = db.first("tikuti", t -> is(t, "id", tids[i]));
            JSONObject data = new JSONObject(true);
            data.put("ti", ti(q));
            data.put("myanswer", r.getString("myanswer").split("\\|", -1)[i]);
            data.put("iscollect", collected(db, p.get("uid"), q) ? "1" : "0");
            data.put("vo", new JSONObject());
            return ok(data);
        });
        // Stars or unstars a question for the user: "1" starred now, "0" not.
        s.on("tiku/edit_collect", p -> {
            JSONObject q = db.first("tikuti", t -> is(t, "id", p.get("tid")));
            if (q == null || db.first("user", u -> is(u, "id", p.get("uid"))) == null) return fail("试题不存在");
            JSONObject c = db.first("tikucollect", t -> is(t, "uid", p.get("uid")) && is(t, "tid", p.get("tid")));
            if (c != null) {
                db.table("tikucollect").remove(c);
                return ok("0");
            }
            c = new JSONObject(true);
            c.put("uid", p.get("uid"));
            c.put("tid", q.getString("id"));
            c.put("xkid", q.getString("tpid_1"));
            c.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            db.insert("tikucollect", c);
            return ok("1");
        });
        // 举一反三: three of the node's other questions, those outside its sets (the first SET at each
        // difficulty): the request names the node, not the question asked about.
        s.on("tiku/similarti", p -> {
            List<JSONObject> same = new ArrayList<>();
            for (JSONObject q : under(db, p.get("tyid"), p.get("typeleve"), null)) {
                if (under(db, p.get("tyid"), p.get("typeleve"), q.getString("leve")).indexOf(q) >= SET) same.add(q);
            }
            if (same.isEmpty()) return fail("暂无试题");
            JSONArray out = new JSONArray();
            for (JSONObject q : same.subList(0, Math.min(3, same.size()))) out.add(ti(q));
            return ok(out);
        });
        // Answers one question: a wrong answer goes into the wrong-answer book, a right one marks
        // the question there as mastered.
        s.on("tiku/make_ti", p -> {
            JSONObject q = db.first("tikuti", t -> is(t, "id", p.get("tid")));
            if (q == null || db.first("user", u -> is(u, "id", p.get("uid"))) == null) return fail("试题不存在");
            String my = p.getOrDefault("myanswer", "");
            if (q.getString("answer").equals(my)) {
                JSONObject e = db.first("tikuerror", t -> is(t, "uid", p.get("uid")) && is(t, "tid", p.get("tid")));
                if (e != null) e.put("stu", "1");
            } else {
                wrong(db, p.get("uid"), q, my);
            }
            JSONObject data = new JSONObject(true);
            data.put("ti", ti(q));
            data.put("myanswer", my);
            return ok(data);
        });
        // The wrong-answer book of a subject: unmastered (stu 0) or mastered (stu 1) questions,
        // newest first, each with the question in info.
        s.on("tiku/errorbook", p -> {
            List<JSONObject> rows = db.where("tikuerror", e -> is(e, "uid", p.get("uid")) && is(e, "tpid_1", p.get("xkid"))
                    && is(e, "stu", p.getOrDefault("stu", "0")));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONArray out = new JSONArray();
            for (JSONObject e : Store.page(rows, p)) {
                JSONObject row = ti(e);
                row.put("info", ti(db.first("tikuti", t -> is(t, "id", e.getString("tid")))).toJSONString());
                out.add(row);
            }
            return ok(list(out, rows.size()));
        });
        s.on("tiku/del_error_ti", p -> {
            JSONObject e = db.first("tikuerror", t -> is(t, "id", p.get("id")));
            if (e == null) return fail("错题不存在");
            db.table("tikuerror").remove(e);
            return ok("");
        });
        // The user's starred questions of a subject, newest first.
        s.on("tiku/collects", p -> {
            List<JSONObject> rows = db.where("tikucollect", c -> is(c, "uid", p.get("uid")) && is(c, "xkid", p.get("xkid")));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.page(rows, p)) {
                JSONObject q = ti(db.first("tikuti", t -> is(t, "id", c.getString("tid"))));
                q.put("iscollect", "1");
                out.add(q);
            }
            return ok(list(out, rows.size()));
        });
        // The user's answered sets of a subject, newest first.
        s.on("tiku/records", p -> {
            List<JSONObject> rows = db.where("tikurecord", r -> is(r, "uid", p.get("uid")) && is(r, "xkid", p.get("xkid")));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONArray out = new JSONArray();
            for (JSONObject r : Store.page(rows, p)) out.add(ti(r));
            return ok(list(out, rows.size()));
        });
        // Exam papers by subject ("" all), grade ("0" all), kind (cateid 68 模拟 / 69 真题, "-1"
        // all) and province ("-1" all), newest first; each paper's file is served at its pdfpath.
        s.on("exam/lists", p -> {
            List<JSONObject> rows = db.where("exampaper", e -> all(p, "subject", "", e) && all(p, "grade", "0", e)
                    && all(p, "cateid", "-1", e) && all(p, "provinceid", "-1", e));
            rows.sort((a, b) -> b.getString("addtime").compareTo(a.getString("addtime")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : rows) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"id", "title", "addtime", "pdfpath"}) row.put(k, e.getString(k));
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        for (JSONObject e : db.table("exampaper")) {
            s.file(e.getString("pdfpath"), e.getString("content").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The filter p[key] lets row through: it is the "all" value or row's own. */
    private static boolean all(Map<String, String> p, String key, String everything, JSONObject row) {
        String v = p.getOrDefault(key, everything);
        return v.equals(everything) || v.equals(row.getString(key));
    }

    /** row's key as text equals value. */
    static boolean is(JSONObject row, String key, String value) {
        return value != null && value.equals(row.getString(key));
    }

    /** A page of a list as the question-bank tabs read it: {"list":[...],"total":n}. */
    private static JSONObject list(JSONArray page, int total) {
        JSONObject data = new JSONObject(true);
        data.put("list", page);
        data.put("total", total);
        return data;
    }

    /** A tree node as the lists show it; stu "1" when it holds a set at both difficulties. */
    private static JSONObject node(Store db, JSONObject n) {
        JSONObject out = new JSONObject(true);
        out.put("id", n.getString("id"));
        out.put("name", n.getString("name"));
        out.put("level", n.getString("level"));
        out.put("stu", under(db, n.getString("id"), n.getString("level"), "1").size() < SET
                || under(db, n.getString("id"), n.getString("level"), "2").size() < SET ? "0" : "1");
        return out;
    }

    /** Questions whose tpid_<level> is the node id (and of difficulty leve, when given). */
    private static List<JSONObject> under(Store db, String id, String level, String leve) {
        return db.where("tikuti", q -> is(q, "tpid_" + level, id) && (leve == null || is(q, "leve", leve)));
    }

    /** A question with every value as text, the way the app reads it. */
    static JSONObject ti(JSONObject q) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : q.entrySet()) out.put(e.getKey(), String.valueOf(e.getValue()));
        return out;
    }

    private static boolean collected(Store db, String uid, JSONObject q) {
        return db.first("tikucollect", c -> is(c, "uid", uid) && is(c, "tid", q.getString("id"))) != null;
    }

    /** Puts a wrong answer into the user's wrong-answer book (again unmastered if it was there). */
    private static void wrong(Store db, String uid, JSONObject q, String answer) {
        JSONObject e = db.first("tikuerror", t -> is(t, "uid", uid) && is(t, "tid", q.getString("id")));
        if (e == null) {
            e = new JSONObject(true);
            e.put("uid", uid);
            e.put("tid", q.getString("id"));
            for (int i = 1; i <= 5; i++) e.put("tpid_" + i, q.getString("tpid_" + i));
            db.insert("tikuerror", e);
        }
        e.put("myanswer", answer);
        e.put("stu", "0");
        e.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
