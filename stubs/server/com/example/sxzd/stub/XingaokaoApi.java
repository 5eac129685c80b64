/*
 * Stand-in server: new-gaokao subject selection (innovation_new module). The seeded majors carry
 * their subject requirements per year (must: all of these; oneof: at least one of these); a
 * combination opens a major when it meets both. Favourites, lookups of a college's major and one
 * simulated choice are kept per user.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class XingaokaoApi {

    /** 物理 and 历史 first: one of them heads a combination. */
    static final List<String> SUBJECTS = Arrays.asList("物理", "历史", "化学", "生物", "思想政治", "地理");

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("xingaokao");

        // The subjects come URL-encoded by the app ("物理/化学/生物"); 本科/专科 and the college's
        // province filter when not empty.
        s.on("innovation_new/searchbysubject", p -> {
            List<String> chosen = Arrays.asList(decoded(p.get("subject")).split("/"));
            List<JSONObject> found = majors(db, p, r -> opens(r, chosen)
                    && matches(r, "benzhuan", p.get("benzhuan")) && matches(r, "province", p.get("province")));
            return ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        // One endpoint adds and removes: "1" when the major is now a favourite, "0" when no longer.
        s.on("innovation_new/collectadd", p -> {
            JSONObject fav = favourite(db, p.get("uid"), p.get("id"));
            if (fav != null) {
                db.table("xk_fav").remove(fav);
                return ok("0");
            }
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("mid", p.get("id"));
            db.insert("xk_fav", row);
            return ok("1");
        });
        s.on("innovation_new/collectlists", p -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject f : db.where("xk_fav", f -> f.getString("uid").equals(p.get("uid")))) {
                found.add(0, db.first("xk_major", r -> r.getString("id").equals(f.getString("mid"))));
            }
            return ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        s.on("innovation_new/collectdelete", p -> {
            JSONObject fav = favourite(db, p.get("uid"), p.get("id"));
            db.table("xk_fav").remove(fav);
            return ok("1");
        });
        // The colleges of a province (by name) with requirements for the year, for the pickers.
        s.on("innovation_new/getschooll", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : majors(db, p, r -> r.getString("province").equals(p.get("province")))) {
                JSONObject school = new JSONObject();
                school.put("schoolname", r.getString("schoolname"));
                if (!out.contains(school)) out.add(school);
            }
            return out.isEmpty() ? fail("该省份暂无院校") : ok(out);
        });
        s.on("innovation_new/getprofession", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : majors(db, p, r -> r.getString("schoolname").equals(p.get("schoolname")))) {
                JSONObject major = new JSONObject();
                major.put("professionname", r.getString("professionname"));
                out.add(major);
            }
            return out.isEmpty() ? fail("该院校暂无专业") : ok(out);
        });
        // A college's major looked up is kept in the user's list of lookups (once, latest first).
        s.on("innovation_new/subadd", p -> {
            List<JSONObject> found = majors(db, p, r -> r.getString("schoolname").equals(p.get("schoolname"))
                    && r.getString("professionname").equals(p.get("professionname")));
            if (found.isEmpty()) return fail("未找到该专业的选科要求");
            String mid = found.get(0).getString("id");
            db.table("xk_query").removeIf(q -> q.getString("uid").equals(p.get("uid")) && q.getString("mid").equals(mid));
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("mid", mid);
            db.insert("xk_query", row);
            return ok(mid);
        });
        s.on("innovation_new/sublists", p -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject q : db.where("xk_query", q -> q.getString("uid").equals(p.get("uid")))) {
                found.add(0, db.first("xk_major", r -> r.getString("id").equals(q.getString("mid"))));
            }
            found.removeIf(r -> !r.getString("year").equals(p.get("year")));
            return ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        // Majors whose name holds the keyword; 本科/专科 and the college's province when not empty.
        s.on("innovation_new/searchbyprofessionname", p -> {
            String name = p.getOrDefault("zhuanye", "");
            if (name.isEmpty()) return fail("请输入专业名称");
            List<JSONObject> found = majors(db, p, r -> r.getString("professionname").contains(name)
                    && matches(r, "benzhuan", p.get("benzhuan")) && matches(r, "province", p.get("province")));
            return ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        s.on("innovation_new/searchbyschoolname", p -> {
            List<JSONObject> found = majors(db, p, r -> r.getString("schoolname").equals(p.get("schoolname")));
            return found.isEmpty() ? fail("该院校暂无专业") : ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        // searchtype 1: the college's name holds the keyword; 2: its code is the keyword; 3: the major's name holds it.
        s.on("innovation_new/searchbyintelligent", p -> {
            String keyword = p.getOrDefault("keyword", "");
            String field = Map.of("1", "schoolname", "2", "schoolcode", "3", "professionname").get(p.getOrDefault("searchtype", ""));
            if (keyword.isEmpty()) return fail("请输入检索内容");
            List<JSONObject> found = majors(db, p, r -> field.equals("schoolcode") ? r.getString(field).equals(keyword) : r.getString(field).contains(keyword));
            return ok(ContentApi.rows(rows(db, found, p.get("uid")), p));
        });
        // Simulated choice: one of 物理/历史 and two of the other four, one per user (a new one replaces it).
        s.on("innovation_new/isinnomoni", p -> db.first("xk_moni", m -> m.getString("uid").equals(p.get("uid"))) == null
                ? fail("您还没有模拟选科") : ok("1"));
        s.on("innovation_new/innovationmonisub", p -> {
            if (db.first("user", u -> u.getString("id").equals(p.get("uid"))) == null) return fail("用户不存在");
            List<String> chosen = Arrays.asList(decoded(p.get("subject")).split("\\+"));
            db.table("xk_moni").removeIf(m -> m.getString("uid").equals(p.get("uid")));
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("subject", String.join("+", chosen));
            for (String key : new String[]{"schoolid", "schoolname", "levelname", "totime"}) row.put(key, p.getOrDefault(key, ""));
            db.insert("xk_moni", row);
            return ok("1");
        });
        // What the stored choice opens among the majors of the user's year (2020 in 山东, else 2021).
        s.on("innovation_new/innousermoni", p -> {
            JSONObject moni = db.first("xk_moni", m -> m.getString("uid").equals(p.get("uid")));
            JSONObject user = db.first("user", u -> u.getString("id").equals(p.get("uid")));
            String year = "山东".equals(user.getString("provincename")) ? "2020" : "2021";
            List<String> chosen = Arrays.asList(moni.getString("subject").split("\\+"));
            List<JSONObject> all = db.where("xk_major", r -> r.getString("year").equals(year));
            List<String> open = new ArrayList<>(), closed = new ArrayList<>();
            int benke = 0;
            for (JSONObject r : all) {
                if (!opens(r, chosen)) {
                    closed.add(r.getString("professionname") + "（" + kemu(r) + "）");
                } else {
                    open.add(r.getString("professionname"));
                    if (r.getString("benzhuan").equals("本科")) benke++;
                }
            }
            String first = chosen.contains("物理") ? "物理" : "历史";
            List<String> others = new ArrayList<>(chosen);
            others.remove(first);
            JSONObject zuhe = new JSONObject(true);
            zuhe.put("img", "" + SUBJECTS.indexOf(first) + SUBJECTS.indexOf(others.get(0)) + SUBJECTS.indexOf(others.get(1)));
            zuhe.put("bili", all.isEmpty() ? "0%" : String.format("%.1f%%", 100.0 * open.size() / all.size()));
            zuhe.put("tedian", "首选" + first + "，再选" + String.join("、", others));
            zuhe.put("fenxi", year + "年的" + all.size() + "个专业中可报" + open.size() + "个（本科" + benke + "个，专科"
                    + (open.size() - benke) + "个）" + (closed.isEmpty() ? "" : "；不可报：" + String.join("、", closed)));
            JSONObject mine = new JSONObject();
            mine.put("name", moni.getString("subject"));
            JSONObject data = new JSONObject(true);
            data.put("zuhe", new JSONArray(List.of(zuhe)));
            data.put("mymoni", mine);
            return ok(data);
        });
    }

    interface Test {
        boolean test(JSONObject major);
    }

    /** The year's majors that pass test. */
    static List<JSONObject> majors(Store db, Map<String, String> p, Test test) {
        return db.where("xk_major", r -> r.getString("year").equals(p.get("year")) && test.test(r));
    }

    /** Whether the combination meets the major's requirement. */
    static boolean opens(JSONObject major, List<String> chosen) {
        List<String> oneof = major.getJSONArray("oneof").toJavaList(String.class);
        if (!chosen.containsAll(major.getJSONArray("must").toJavaList(String.class))) return false;
        for (String subject : oneof) if (chosen.contains(subject)) return true;
        return oneof.isEmpty();
    }

    /** An empty filter lets every row through. */
    static boolean matches(JSONObject r, String field, String filter) {
        return filter == null || filter.isEmpty() || r.getString(field).equals(filter);
    }

    static String decoded(String s) {
        return URLDecoder.decode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    static JSONObject favourite(Store db, String uid, String mid) {
        return db.first("xk_fav", f -> f.getString("uid").equals(uid) && f.getString("mid").equals(mid));
    }

    /** The majors as the app's list rows: the requirement as text, hasfav for this user. */
    static List<JSONObject> rows(Store db, List<JSONObject> majors, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : majors) {
            JSONObject row = new JSONObject(true);
            row.put("id", m.getString("id"));
            row.put("schoolname", m.getString("schoolname"));
            row.put("cityname", m.getString("cityname"));
            row.put("professionname", m.getString("professionname"));
            row.put("subject", m.getString("benzhuan"));
            row.put("kemu", kemu(m));
            row.put("hasfav", favourite(db, uid, m.getString("id")) == null ? "0" : "1");
            out.add(row);
        }
        return out;
    }

    /** "物理和化学", "物理，地理或化学", "不限". */
    static String kemu(JSONObject m) {
        List<String> parts = new ArrayList<>();
        if (!m.getJSONArray("must").isEmpty()) parts.add(String.join("和", m.getJSONArray("must").toJavaList(String.class)));
        if (!m.getJSONArray("oneof").isEmpty()) parts.add(String.join("或", m.getJSONArray("oneof").toJavaList(String.class)));
        return parts.isEmpty() ? "不限" : String.join("，", parts);
    }
}
