/*
 * Stand-in server: colleges (search, follows, detail, score lines, plans, brochures, VR, promo
 * videos), discipline evaluations, university rankings and employment reports. Data in
 * seed-college.json; follows are stored per user.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class CollegeApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("college");

        // College search: keyword, art category (mo), 985/211/双一流 (style), 本科/专科, 公立/私立,
        // type and province; each row says whether this user follows it, and gztotal counts the follows.
        s.on("college/lists", p -> {
            String uid = p.getOrDefault("uid", "");
            String mo = p.getOrDefault("mo", "0");
            List<JSONObject> found = db.where("college", c -> c.getString("school").contains(p.getOrDefault("keyword", ""))
                    && (mo.equals("0") || mo.isEmpty() || (mo.equals("1") ? !c.getString("arttype").isEmpty() : mo.equals(c.getString("arttype"))))
                    && c.getString("stype").contains(p.getOrDefault("style", ""))
                    && matches(c, "bzke", p.get("bzke")) && matches(c, "bxtype", p.get("bxtype"))
                    && matches(c, "yxtype", p.get("yxtype")) && c.getString("lishu").contains(p.getOrDefault("lishu", ""))
                    && anyOr(p.get("provinceid"), "0", c.getString("provinceid")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : Store.page(found, p)) {
                JSONObject row = (JSONObject) c.clone();
                row.put("xxtype", c.getString("yxtype"));
                row.put("hasfav", follow(db, uid, c.getString("id")) == null ? "0" : "1");
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("gztotal", db.where("college_follow", f -> f.getString("uid").equals(uid)).size());
            data.put("rows", rows);
            data.put("total", found.size());
            return ok(data);
        });
        // Follows a college, or unfollows it when already followed: data "1" followed, "0" not.
        s.on("college/collectadd", p -> {
            JSONObject f = follow(db, p.getOrDefault("uid", ""), p.get("id"));
            if (f != null) {
                db.table("college_follow").remove(f);
                return ok("0");
            }
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("sid", p.get("id"));
            db.insert("college_follow", row);
            return ok("1");
        });
        s.on("college/collectlists", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : db.where("college_follow", f -> f.getString("uid").equals(p.get("uid")))) {
                JSONObject c = college(db, f.getString("sid"));
                JSONObject row = new JSONObject(true);
                row.put("id", f.getString("id"));
                row.put("sid", c.getString("id"));
                row.put("school", c.getString("school"));
                row.put("logo", c.getString("logo"));
                row.put("provincename", c.getString("provincename"));
                row.put("stype", c.getString("stype"));
                row.put("yxtype", c.getString("bxtype")); // shown as 性质
                rows.add(row);
            }
            return ok(ContentApi.rows(rows, p));
        });
        // Removes one of this user's follows by the follow's id.
        s.on("college/collectdelete", p -> {
            JSONObject f = db.first("college_follow", r -> r.getString("id").equals(p.get("id")) && r.getString("uid").equals(p.get("uid")));
            db.table("college_follow").remove(f);
            return ok("");
        });

        s.on("college/info", p -> {
            JSONObject c = college(db, p.get("id"));
            return c == null ? fail("院校不存在") : ok(c);
        });
        // Brochures of a college (by name), newest first as stored.
        s.on("college/detail", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject j : db.where("jianzhang", j -> j.getString("school").equals(p.get("school")))) {
                JSONObject row = new JSONObject(true);
                row.put("id", j.getString("id"));
                row.put("title", j.getString("title"));
                row.put("addtime", j.getString("addtime"));
                list.add(row);
            }
            return ok(list);
        });
        s.on("college/zcdetail", p -> {
            JSONObject j = db.first("jianzhang", r -> r.getString("id").equals(p.get("id")));
            if (j == null) return fail("简章不存在");
            JSONObject data = new JSONObject();
            data.put("content", j.getString("content"));
            return ok(data);
        });
        // Score lines of one admission entry (index into all_school) in the user's province and
        // subject, as an HTML table.
        s.on("college/sfenshu", p -> {
            List<JSONObject> lines = db.where("scoreline", r -> r.getString("cid").equals(p.get("id")));
            List<String> entries = entries(lines);
            String entry = pick(entries, p.get("index"));
            StringBuilder html = new StringBuilder("<table><tr><th>年份</th><th>批次</th><th>最低分</th><th>平均分</th></tr>");
            for (JSONObject r : lines) {
                if (r.getString("entry").equals(entry) && r.getString("provincename").equals(p.get("provincename"))
                        && r.getString("subject").equals(p.get("subject"))) {
                    html.append("<tr><td>").append(r.getString("year")).append("</td><td>").append(r.getString("batch"))
                            .append("</td><td>").append(r.getString("minscore")).append("</td><td>").append(r.getString("avgscore")).append("</td></tr>");
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("all_school", named(entries));
            data.put("tdfen", html.append("</table>").toString());
            return ok(data);
        });
        // Enrolment plan of one entry in the user's province: 理科 and 文科 tables and the year.
        s.on("college/zsjihua", p -> {
            List<JSONObject> plans = db.where("zsjihua", r -> r.getString("cid").equals(p.get("id")));
            List<String> entries = entries(plans);
            String entry = pick(entries, p.get("index"));
            StringBuilder li = new StringBuilder("<p>理科</p><table>");
            StringBuilder wen = new StringBuilder("<p>文科</p><table>");
            String year = "";
            for (JSONObject r : plans) {
                if (!r.getString("entry").equals(entry) || !r.getString("provincename").equals(p.get("provincename"))) continue;
                (r.getString("subject").equals("文科") ? wen : li).append("<tr><td>").append(r.getString("major"))
                        .append("</td><td>").append(r.getString("num")).append("人</td></tr>");
                year = r.getString("year").compareTo(year) > 0 ? r.getString("year") : year;
            }
            JSONObject jihua = new JSONObject(true);
            jihua.put("li", li.append("</table>").toString());
            jihua.put("wen", wen.append("</table>").toString());
            jihua.put("year", year);
            JSONObject data = new JSONObject(true);
            data.put("all_school", named(entries));
            data.put("jihua", jihua);
            return ok(data);
        });
        // Other colleges of the same type, as HTML.
        s.on("college/recommend", p -> {
            JSONObject c = db.first("college", r -> r.getString("school").equals(p.get("school")));
            if (c == null) return fail("院校不存在");
            StringBuilder html = new StringBuilder("<ul>");
            for (JSONObject r : db.where("college", r -> r.getString("yxtype").equals(c.getString("yxtype")) && r != c)) {
                html.append("<li>").append(r.getString("school")).append("（").append(r.getString("provincename")).append("）</li>");
            }
            return ok(html.append("</ul>").toString());
        });
        s.on("college/map", p -> {
            JSONObject c = db.first("college", r -> r.getString("school").equals(p.get("school")));
            if (c == null || c.getString("url").isEmpty()) return fail("暂无VR校园");
            JSONObject data = new JSONObject();
            data.put("url", c.getString("url"));
            return ok(data);
        });
        // 3D campuses: colleges with a campus URL, by keyword, 985/211/双一流 and province.
        s.on("college/maplists", p -> {
            List<JSONObject> found = db.where("college", c -> !c.getString("url").isEmpty()
                    && c.getString("school").contains(p.getOrDefault("kw", ""))
                    && c.getString("stype").contains(p.getOrDefault("stype", ""))
                    && anyOr(p.get("provinceid"), "0", c.getString("provinceid")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : Store.page(found, p)) {
                JSONObject row = new JSONObject(true);
                row.put("school", c.getString("school"));
                row.put("img", c.getString("img"));
                row.put("url", c.getString("url"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", rows);
            data.put("total", found.size());
            return ok(data);
        });
        // Promo videos of a college, by name.
        s.on("college/xcvideo", p -> {
            JSONArray volist = new JSONArray();
            for (JSONObject cast : db.where("collegecast", c -> c.getString("school").equals(p.get("name")))) {
                volist.addAll(videos(db, cast.getString("id")));
            }
            if (volist.isEmpty()) return fail("暂无宣传视频");
            JSONObject data = new JSONObject();
            data.put("volist", volist);
            return ok(data);
        });
        s.on("collegecast/vlist", p -> ok(ContentApi.rows(db.where("collegecast",
                c -> c.getString("title").contains(p.getOrDefault("kw", ""))), p)));
        s.on("collegecast/detail", p -> {
            JSONArray list = videos(db, p.get("id"));
            return list.isEmpty() ? fail("暂无视频") : ok(list);
        });

        // Discipline evaluation: 门类 → disciplines; a discipline's colleges; a college's disciplines.
        s.on("pinggu/xueke", p -> {
            JSONArray out = new JSONArray();
            for (String mname : new LinkedHashSet<>(column(db.where("pinggu_xueke", x -> x.getString("cateid").equals(p.get("cateid"))), "mname"))) {
                JSONArray list = new JSONArray();
                for (JSONObject x : db.where("pinggu_xueke", x -> x.getString("mname").equals(mname) && x.getString("cateid").equals(p.get("cateid")))) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", x.getString("id"));
                    row.put("name", x.getString("name"));
                    list.add(row);
                }
                JSONObject group = new JSONObject(true);
                group.put("name", mname);
                group.put("list", list);
                out.add(group);
            }
            return ok(out);
        });
        s.on("pinggu/schoolpinggulist", p -> {
            String school = p.getOrDefault("school", "");
            JSONArray out = new JSONArray();
            for (JSONObject r : db.where("pinggu", r -> !school.isEmpty() && r.getString("schoolname").contains(school))) {
                JSONObject x = db.first("pinggu_xueke", d -> d.getString("id").equals(r.getString("xid")));
                JSONObject row = (JSONObject) r.clone();
                row.put("code", x.getString("code"));
                row.put("name", x.getString("name"));
                out.add(row);
            }
            return ok(out);
        });
        s.on("pinggu/pinggulist", p -> {
            JSONObject x = db.first("pinggu_xueke", d -> d.getString("id").equals(p.get("id")));
            if (x == null) return fail("学科不存在");
            JSONObject pinggu = new JSONObject(true);
            pinggu.put("code", x.getString("code"));
            pinggu.put("info", x.getString("info"));
            JSONObject data = new JSONObject(true);
            data.put("pinggu", pinggu);
            data.put("pinggu_info", db.where("pinggu", r -> r.getString("xid").equals(p.get("id"))));
            return ok(data);
        });

        // Rankings by ranking id (7: majors by salary), with keyword, type, province and 学科门类.
        s.on("college/ranking", p -> ok(ContentApi.rows(db.where("ranking", r -> r.getString("rid").equals(p.get("id"))
                && (r.getString("rid").equals("7") ? r.getString("twotype") : r.getString("school")).contains(p.getOrDefault("kw", ""))
                && matches(r, "yxtype", p.get("yxtype")) && anyOr(p.get("provinceid"), "0", r.getString("provinceid"))
                && matches(r, "onetype", p.get("onetype"))), p)));

        // Employment reports: keyword, year ("0" any) and province ("-1" any); the files are served.
        s.on("jobsreport/lists", p -> ok(ContentApi.rows(db.where("jobsreport", r -> r.getString("pdfname").contains(p.getOrDefault("kw", ""))
                && anyOr(p.get("year"), "0", r.getString("year")) && anyOr(p.get("proid"), "-1", r.getString("provinceid"))), p)));
        s.on("jobsreport/detailbysid", p -> {
            JSONObject r = db.first("jobsreport", j -> j.getString("sid").equals(p.get("sid")));
            return r == null ? fail("暂无就业报告") : ok(r);
        });
        for (JSONObject r : db.table("jobsreport")) {
            s.file(r.getString("pdfpath"), ("%PDF-1.4\n% " + r.getString("pdfname") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject college(Store db, String id) {
        return db.first("college", c -> c.getString("id").equals(id));
    }

    private static JSONObject follow(Store db, String uid, String sid) {
        return db.first("college_follow", f -> f.getString("uid").equals(uid) && f.getString("sid").equals(sid));
    }

    /** An empty filter matches every row. */
    private static boolean matches(JSONObject row, String field, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(row.getString(field));
    }

    /** The filter matches when it is empty, the "any" value, or the row's value. */
    private static boolean anyOr(String filter, String any, String value) {
        return filter == null || filter.isEmpty() || filter.equals(any) || filter.equals(value);
    }

    private static List<String> column(List<JSONObject> rows, String field) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : rows) out.add(r.getString(field));
        return out;
    }

    private static List<String> entries(List<JSONObject> rows) {
        return new ArrayList<>(new LinkedHashSet<>(column(rows, "entry")));
    }

    private static String pick(List<String> entries, String index) {
        int i = Store.num(index, 0);
        return i >= 0 && i < entries.size() ? entries.get(i) : "";
    }

    private static JSONArray named(List<String> entries) {
        JSONArray out = new JSONArray();
        for (String e : entries) {
            JSONObject o = new JSONObject();
            o.put("school", e);
            out.add(o);
        }
        return out;
    }

    private static JSONArray videos(Store db, String castid) {
        JSONArray out = new JSONArray();
        for (JSONObject v : db.where("collegecast_video", v -> v.getString("castid").equals(castid))) {
            JSONObject row = new JSONObject(true);
            row.put("id", v.getString("id"));
            row.put("title", v.getString("title"));
            row.put("vid", v.getString("vid"));
            out.add(row);
        }
        return out;
    }
}
