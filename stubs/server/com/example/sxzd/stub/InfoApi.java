/*
 * Stand-in server: college-entrance information (the major catalogue, careers, the gaokao
 * encyclopedia and score lookup), seeded from seed-info.json.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.ApiServer.page;

class InfoApi {

    /** The fields of a major that each section of professions/zhuanyeinfo (type) returns. */
    private static final Map<String, String[]> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("1", new String[]{"jieshao"});
        SECTIONS.put("2", new String[]{"url"});
        SECTIONS.put("3", new String[]{"code", "xuewei", "xuezhi"});
        // the overview with the graduates' reviews: only the fields the major has
        SECTIONS.put("4", new String[]{"id", "name", "code", "xuewei", "xuezhi", "hangye", "xypl"});
        SECTIONS.put("6", new String[]{"xuezhi", "jyfx", "xypl", "hangye"});
    }

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("info");

        // Major catalogue: categories of 本科 (type 1) or 专科 (type 2), then the majors of a
        // category grouped by their class, then a major's sections and the colleges strong in it.
        s.on("professions/onetype", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : db.where("profcate", c -> c.getString("type").equals(p.get("type")))) {
                out.add(pick(c, "id", "name"));
            }
            return ok(out);
        });
        s.on("professions/othertype", p -> {
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (JSONObject m : db.where("profession", m -> m.getString("cateid").equals(p.get("id")))) {
                groups.computeIfAbsent(m.getString("groupname"), g -> new JSONArray()).add(pick(m, "id", "name"));
            }
            if (groups.isEmpty()) return fail("该门类下暂无专业");
            JSONArray out = new JSONArray();
            for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
                JSONObject group = new JSONObject(true);
                group.put("name", g.getKey());
                group.put("info", g.getValue());
                out.add(group);
            }
            return ok(out);
        });
        s.on("professions/zhuanyeinfo", p -> {
            JSONObject m = db.first("profession", r -> r.getString("id").equals(p.get("id")));
            String[] fields = SECTIONS.get(p.get("type"));
            if (m == null || fields == null) return fail("没有该专业信息");
            JSONObject out = new JSONObject(true);
            for (String f : fields) {
                // url: the major's employment page, which this server serves (professions/jiuye)
                String v = f.equals("url") ? s.base + "/mobile.php/professions/jiuye/" + m.getString("id") : m.getString(f);
                if (v != null && !v.isEmpty()) out.put(f, v);
                else if (!"4".equals(p.get("type"))) out.put(f, "");
            }
            return ok(out);
        });
        // A major's employment page (professions/jiuye/<id>): the trades and directions it leads to.
        s.on("professions/jiuye", p -> {
            JSONObject m = db.first("profession", r -> r.getString("id").equals(p.get("path_id")));
            return page(CepingApi.html(m.getString("name") + "就业前景", "<h4>就业行业</h4>" + m.getString("hangye")
                    + (m.containsKey("jyfx") ? "<h4>就业方向</h4>" + m.getString("jyfx") : "")));
        });
        s.on("professions/college", p -> ok(ContentApi.rows(
                db.where("profcollege", c -> c.getString("zyid").equals(p.get("id"))), p)));

        // Careers: videos by kind (mid 1 careers, 2 safety) and category, a video (watching it
        // counts a hit) and others of its category; the career library by category.
        s.on("careers/volist", p -> ok(ContentApi.rows(db.where("cvideo", v -> v.getString("mid").equals(p.get("mid"))
                && (p.getOrDefault("cate_name", "").isEmpty() || v.getString("cate_name").equals(p.get("cate_name")))), p)));
        s.on("careers/voinfo", p -> {
            JSONObject v = db.first("cvideo", r -> r.getString("id").equals(p.get("id")));
            if (v == null) return fail("视频不存在");
            v.put("hits", String.valueOf(v.getIntValue("hits") + 1));
            return ok(v);
        });
        s.on("careers/recommend", p -> {
            List<JSONObject> same = db.where("cvideo", v -> v.getString("cate_name").equals(p.get("cate_name"))
                    && !v.getString("id").equals(p.get("id")));
            return ok(same.subList(0, Math.min(same.size(), Store.num(p.get("limit"), same.size()))));
        });
        s.on("careers/cate1", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : db.where("ccate", c -> c.getString("pid").equals(p.get("pid")))) {
                out.add(pick(c, "cate_id", "cate_name"));
            }
            return ok(out);
        });
        s.on("careers/cate2", p -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.where("career", c -> c.getString("cate_id").equals(p.get("cate_id")))) {
                out.add(pick(c, "id", "title"));
            }
            return ok(ContentApi.rows(out, p));
        });
        s.on("careers/lists", p -> {
            JSONObject c = db.first("career", r -> r.getString("id").equals(p.get("id")));
            return c == null ? fail("职业不存在") : ok(c);
        });

        // Gaokao encyclopedia: its categories under pid ("" the top ones) as {id: name}, the
        // articles of a category, an article.
        s.on("article/gkbaikeone", p -> {
            JSONObject out = new JSONObject(true);
            for (JSONObject c : db.where("gkcate", c -> c.getString("pid").equals(p.getOrDefault("pid", "")))) {
                out.put(c.getString("id"), c.getString("name"));
            }
            return ok(out);
        });
        s.on("article/gkbaiketwo", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : db.where("gkbaike", a -> a.getString("cateid").equals(p.get("cateid")))) {
                out.add(pick(a, "id", "title"));
            }
            return ok(out);
        });
        s.on("article/gkbaikedetail", p -> {
            JSONObject a = db.first("gkbaike", r -> r.getString("id").equals(p.get("id")));
            return a == null ? fail("文章不存在") : ok(a);
        });

        // Score lookup: a province's one-score-one-section tables of a year, a table, the
        // province's batch lines, and the rank of a score year by year: the number of candidates
        // at or above it in each stored table of that province and 文理.
        s.on("score/yfydlist", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : db.where("yfydtable", t -> t.getString("province").equals(p.get("province"))
                    && t.getString("year").equals(p.get("year")))) {
                JSONObject row = new JSONObject(true);
                row.put("id", t.getString("id"));
                row.put("title", title(t));
                out.add(row);
            }
            return ok(out);
        });
        s.on("score/yfyddetail", p -> {
            JSONObject t = db.first("yfydtable", r -> r.getString("id").equals(p.get("id")));
            if (t == null) return fail("没有该一分一段表");
            StringBuilder html = new StringBuilder("<h3>" + title(t) + "</h3><table><tr><th>分数</th><th>人数</th><th>累计人数</th></tr>");
            int total = 0;
            for (JSONObject r : scores(db, t)) {
                total += r.getIntValue("renshu");
                html.append("<tr><td>").append(r.getIntValue("fenshu")).append("</td><td>").append(r.getIntValue("renshu"))
                        .append("</td><td>").append(total).append("</td></tr>");
            }
            JSONObject out = new JSONObject(true);
            out.put("content", html.append("</table>").toString());
            return ok(out);
        });
        s.on("score/sfsx", p -> {
            StringBuilder html = new StringBuilder("<h3>" + p.get("province") + "历年批次线</h3><table>");
            for (JSONObject l : db.where("pici", l -> l.getString("province").equals(p.get("province")))) {
                html.append("<tr><td>").append(l.getString("year")).append("</td><td>").append(l.getString("wenli"))
                        .append("</td><td>").append(l.getString("pici")).append("</td><td>").append(l.getString("fenshu")).append("</td></tr>");
            }
            return ok(html.append("</table>").toString());
        });
        s.on("score/yfydwc", p -> {
            int score = Store.num(p.get("fenshu"), -1);
            if (score < 0 || score > 750) return fail("请输入正确的分数");
            List<JSONObject> tables = db.where("yfydtable", t -> t.getString("province").equals(p.get("province"))
                    && t.getString("wenli").equals(p.get("wenli")));
            if (tables.isEmpty()) return fail("暂无该省份的一分一段数据");
            tables.sort((a, b) -> b.getString("year").compareTo(a.getString("year")));
            JSONArray out = new JSONArray();
            for (JSONObject t : tables) {
                int rank = 0;
                for (JSONObject r : scores(db, t)) if (r.getIntValue("fenshu") >= score) rank += r.getIntValue("renshu");
                JSONObject row = new JSONObject(true);
                row.put("year", t.getString("year"));
                row.put("sheng", t.getString("province"));
                row.put("wlke", t.getString("wenli"));
                row.put("fenshu", String.valueOf(score));
                row.put("weici", String.valueOf(rank));
                out.add(row);
            }
            return ok(out);
        });
    }

    /** A copy of row with only the named fields. */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) out.put(f, row.get(f));
        return out;
    }

    private static String title(JSONObject table) {
        return table.getString("year") + "年" + table.getString("province") + table.getString("wenli") + "一分一段表";
    }

    /** A table's rows (score, candidates with that score), highest score first. */
    private static List<JSONObject> scores(Store db, JSONObject table) {
        List<JSONObject> rows = db.where("yfyd", r -> r.getString("tableid").equals(table.getString("id")));
        rows.sort((a, b) -> b.getIntValue("fenshu") - a.getIntValue("fenshu"));
        return rows;
    }
}
