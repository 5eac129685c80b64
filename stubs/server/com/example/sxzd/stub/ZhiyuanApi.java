/*
 * Stand-in server: volunteer filling (score/*) and expert services (expert/*). Access needs a card
 * that has not run out; colleges and majors come from the stored admission data, ranks from the
 * one-score-one-section tables (yfyd, a few points per year between which ranks are interpolated);
 * favourites are kept per user. Expert orders are stored unpaid: WeChat pay can't complete here.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class ZhiyuanApi {

    /** A college or major whose line is at most this many points above the score is still shown. */
    static final int REACH = 10;

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("zhiyuan");

        s.on("score/restrict", p -> {
            if (Store.num(p.get("cardtype"), 0) <= 0) return fail("您还没有开通志愿填报服务，请先购买会员卡");
            String totime = p.getOrDefault("totime", "");
            try {
                if (LocalDate.parse(totime.length() > 10 ? totime.substring(0, 10) : totime).isBefore(LocalDate.now())) {
                    return fail("您的会员卡已过期");
                }
            } catch (RuntimeException e) {
                return fail("您的会员卡已过期");
            }
            return ok("1");
        });
        // A province not stored as new-gaokao (a new user's is "") is old-gaokao: "0".
        s.on("score/is_newgaokao", p -> {
            JSONObject province = db.first("gaokaoprovince", r -> r.getString("name").equals(p.get("provincename")));
            return ok(province == null ? "0" : province.getString("newgaokao"));
        });
        s.on("score/find_year", p -> {
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            for (JSONObject r : db.where("admission", r -> r.getString("provinceid").equals(p.get("provinceid")))) years.add(r.getString("year"));
            return ok(new JSONArray(new ArrayList<Object>(years)));
        });
        s.on("score/find_pici", p -> {
            JSONArray out = new JSONArray();
            for (JSONObject pici : db.table("zy_pici")) {
                String id = pici.getString("id");
                if (id.equals("-1") || !db.where("admission", r -> r.getString("provinceid").equals(p.get("provinceid"))
                        && r.getString("year").equals(p.get("year")) && r.getString("benzhuan").equals(p.get("benzhuan"))
                        && r.getString("batch").equals(id)).isEmpty()) {
                    out.add(pici);
                }
            }
            return ok(out);
        });
        s.on("score/searchbyscore", p -> {
            List<JSONObject> found = admissions(db, p);
            String type = p.getOrDefault("type", "");
            if (type.equals("1")) {
                int score = Store.num(p.get("fenshu"), -1);
                if (score < 0) return fail("请输入分数");
                found.removeIf(r -> r.getIntValue("xxtdf") > score + REACH);
                found.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("xxtdf")).reversed());
            } else if (type.equals("2")) {
                int rank = Store.num(p.get("weici"), -1);
                if (rank < 0) return fail("请输入位次");
                found.removeIf(r -> r.getIntValue("tdfmc") < rank * 0.9);
                found.sort(Comparator.comparingInt(r -> r.getIntValue("tdfmc")));
            } else if (type.equals("5")) {
                found.removeIf(r -> !r.getString("location_provinceid").equals(p.get("proid")));
                found.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("xxtdf")).reversed());
            } else {
                return fail("不支持的查询方式");
            }
            return ok(ContentApi.rows(found, p));
        });
        // The score becomes a rank in that year's table; colleges that took students from a
        // rank a little above it or anywhere below it are recommended, nearest first.
        s.on("score/searchbyrecommend", p -> {
            int score = Store.num(p.get("fenshu"), -1);
            if (score < 0) return fail("请输入分数");
            List<JSONObject> table = yfyd(db, p.get("provinceid"), p.get("year"), p.get("wenli"));
            if (table.isEmpty()) return fail("暂无该年份的一分一段数据");
            int rank = rank(table, score);
            List<JSONObject> found = admissions(db, p);
            found.removeIf(r -> r.getIntValue("tdfmc") < rank * 0.8);
            found.sort(Comparator.comparingInt(r -> r.getIntValue("tdfmc")));
            return ok(ContentApi.rows(found, p));
        });
        // Score to rank: the rank of the score in each year, and the score of the latest year's
        // rank in each year (the equal-rank score). Rank to score: the score at that rank each year.
        s.on("score/scorechange", p -> {
            TreeSet<String> years = new TreeSet<>();
            for (JSONObject r : db.where("zy_yfyd", r -> r.getString("provinceid").equals(p.get("provinceid"))
                    && r.getString("subject").equals(p.get("wenli")))) years.add(r.getString("year"));
            if (years.isEmpty()) return fail("暂无一分一段数据");
            int score = Store.num(p.get("fenshu"), -1);
            int given = Store.num(p.get("weici"), -1);
            if (score < 0 && given < 0) return fail("请输入分数或位次");
            int rank = score >= 0 ? rank(yfyd(db, p.get("provinceid"), years.last(), p.get("wenli")), score) : given;
            JSONObject out = new JSONObject(true);
            for (String year : years.descendingSet()) {
                List<JSONObject> table = yfyd(db, p.get("provinceid"), year, p.get("wenli"));
                out.put("tdfwc" + year, String.valueOf(score >= 0 ? rank(table, score) : given));
                out.put("xxtdf" + year, String.valueOf(score(table, rank)));
            }
            return ok(out);
        });
        s.on("score/getschoollist", p -> {
            Map<String, JSONObject> schools = new TreeMap<>();
            for (JSONObject r : db.where("admission", r -> r.getString("provinceid").equals(p.get("provinceid")))) {
                JSONObject school = new JSONObject(true);
                school.put("cid", r.getString("cid"));
                school.put("cname", r.getString("cname"));
                school.put("location_provinceid", r.getString("location_provinceid"));
                schools.putIfAbsent(r.getString("cid"), school);
            }
            return ok(new JSONArray(new ArrayList<Object>(schools.values())));
        });
        s.on("score/find_jihua", p -> {
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            String name = p.getOrDefault("zhuanye", "");
            for (JSONObject r : db.where("zy_profession", r -> r.getString("provinceid").equals(p.get("provinceid"))
                    && r.getString("cid").equals(p.get("cid")) && r.getString("subject").equals(p.get("wenli"))
                    && !name.isEmpty() && r.getString("professionname").contains(name))) years.add(r.getString("year"));
            return years.isEmpty() ? fail("该院校没有该专业的录取数据") : ok(new JSONArray(new ArrayList<Object>(years)));
        });
        // type 9: one college's majors; 6: majors by name (new gaokao: 首选 and 再选 filters);
        // 8: one college's major over the years in yearids.
        s.on("score/getprofessionlist", p -> {
            String type = p.getOrDefault("type", "");
            String pici = p.getOrDefault("pici", "");
            String name = p.getOrDefault("zhuanye", "");
            List<JSONObject> found = db.where("zy_profession", r -> r.getString("provinceid").equals(p.get("provinceid"))
                    && r.getString("subject").equals(p.get("wenli")) && r.getString("benzhuan").equals(p.get("benzhuan"))
                    && (pici.isEmpty() || pici.equals("-1") || r.getString("batch").equals(pici)));
            if (type.equals("9")) {
                found.removeIf(r -> !r.getString("cid").equals(p.get("cid")) || !r.getString("year").equals(p.get("year")));
            } else if (type.equals("6")) {
                if (name.isEmpty()) return fail("请输入专业名称");
                int score = Store.num(p.get("fenshu"), -1);
                String sxkm = p.getOrDefault("sxkm", "");
                List<String> zxkm = Arrays.asList(p.getOrDefault("zxkm", "").split(";"));
                found.removeIf(r -> !r.getString("year").equals(p.get("year")) || !r.getString("professionname").contains(name)
                        || (score >= 0 && r.getIntValue("lowscore") > score + REACH)
                        || (!sxkm.isEmpty() && !r.getString("sxkemu").equals(sxkm))
                        || (!p.getOrDefault("zxkm", "").isEmpty() && !zxkm.containsAll(required(r))));
            } else if (type.equals("8")) {
                List<String> years = Arrays.asList(p.getOrDefault("yearids", "").split(","));
                found.removeIf(r -> !r.getString("cid").equals(p.get("cid")) || !years.contains(r.getString("year"))
                        || name.isEmpty() || !r.getString("professionname").contains(name));
            } else {
                return fail("不支持的查询方式");
            }
            found.sort(Comparator.comparing((JSONObject r) -> r.getString("year")).reversed()
                    .thenComparing(Comparator.comparingInt((JSONObject r) -> r.getIntValue("lowscore")).reversed()));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : found) {
                JSONObject row = (JSONObject) r.clone();
                row.put("hasfav", favourite(db, p.get("uid"), r.getString("id")) == null ? "0" : "1");
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        // Stars or unstars a major for the user: "1" starred, "2" unstarred.
        s.on("score/collectadd", p -> {
            if (db.first("user", u -> u.getString("id").equals(p.get("uid"))) == null) return fail("用户不存在");
            JSONObject fav = favourite(db, p.get("uid"), p.get("id"));
            if (fav != null) {
                db.table("zhiyuancollect").remove(fav);
                return ok("2");
            }
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("pid", p.get("id"));
            row.put("provinceid", p.get("provinceid"));
            db.insert("zhiyuancollect", row);
            return ok("1");
        });
        s.on("score/collectlists", p -> {
            List<JSONObject> out = new ArrayList<>();
            List<JSONObject> favs = db.where("zhiyuancollect", r -> r.getString("uid").equals(p.get("uid")));
            for (int i = favs.size() - 1; i >= 0; i--) {
                JSONObject fav = favs.get(i);
                JSONObject pro = db.first("zy_profession", r -> r.getString("id").equals(fav.getString("pid")));
                if (pro == null) continue;
                JSONObject college = db.first("admission", r -> r.getString("cid").equals(pro.getString("cid"))
                        && r.getString("provinceid").equals(pro.getString("provinceid")) && r.getString("year").equals(pro.getString("year"))
                        && r.getString("subject").equals(pro.getString("subject")) && r.getString("batch").equals(pro.getString("batch")));
                JSONObject pici = db.first("zy_pici", r -> r.getString("id").equals(pro.getString("batch")));
                JSONObject row = new JSONObject(true);
                row.put("id", fav.getString("id"));
                row.put("schoolname", pro.getString("cname"));
                row.put("professionname", pro.getString("professionname") + pro.getString("professionnamex"));
                row.put("batch", pici == null ? pro.getString("batch") : pici.getString("name"));
                row.put("subject", pro.getString("subject"));
                row.put("tdf", college == null ? "--" : college.getString("xxtdf"));
                row.put("tdfwc", college == null ? "--" : college.getString("tdfmc"));
                row.put("pjf", pro.getString("averagescore"));
                row.put("pjfwc", pro.getString("averagescorenum"));
                row.put("lowscore", pro.getString("lowscore"));
                row.put("lowscorenum", pro.getString("lowscorenum"));
                row.put("mkx", pro.getString("mkx"));
                row.put("persons", pro.getString("professionnum"));
                row.put("schoolts", college == null ? "" : college.getString("cnametype"));
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        s.on("score/collectdelete", p -> {
            JSONObject fav = db.first("zhiyuancollect", r -> r.getString("id").equals(p.get("id")) && r.getString("uid").equals(p.get("uid")));
            db.table("zhiyuancollect").remove(fav);
            return ok("1");
        });
        s.on("score/notice", p -> {
            StringBuilder text = new StringBuilder();
            for (JSONObject r : db.table("zhiyuannotice")) text.append(text.length() == 0 ? "" : "||").append(r.getString("content"));
            return ok(text.toString());
        });

        s.on("expert/getcount", p -> {
            JSONObject expert = db.first("expert", r -> r.getString("id").equals(p.get("id")));
            if (expert == null) return fail("服务不存在");
            JSONObject out = new JSONObject(true);
            out.put("id", expert.getString("id"));
            out.put("hits", expert.getString("hits"));
            return ok(out);
        });
        s.on("expert/addcount", p -> {
            JSONObject expert = db.first("expert", r -> r.getString("id").equals(p.get("id")));
            if (expert == null) return fail("服务不存在");
            expert.put("hits", expert.getIntValue("hits") + 1);
            return ok(expert.getString("hits"));
        });
        // The order is stored unpaid.
        s.on("expert/saveorder", p -> {
            if (db.first("user", u -> u.getString("id").equals(p.get("uid"))) == null) return fail("用户不存在");
            JSONObject expert = db.first("expert", r -> r.getString("title").equals(p.get("title")));
            if (expert == null) return fail("服务不存在");
            if (p.getOrDefault("realname", "").trim().isEmpty() || p.getOrDefault("telphone", "").trim().isEmpty()) {
                return fail("请填写姓名和电话");
            }
            JSONObject order = new JSONObject(true);
            for (String k : new String[]{"uid", "title", "price", "realname", "provincename", "cityname", "schoolname", "telphone"}) {
                order.put(k, p.getOrDefault(k, ""));
            }
            order.put("ispay", "0");
            db.insert("expertorder", order);
            order.put("orderno", "ZJ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.getString("id"));
            JSONObject out = new JSONObject(true);
            out.put("orderno", order.getString("orderno"));
            return ok(out);
        });
        // WeChat's prepay parameters for an unpaid order, signed with the stand-in's merchant key;
        // the real SDK takes them but can't pay here, so the order stays unpaid.
        s.on("expert/unifiedorder", p -> {
            JSONObject order = db.first("expertorder", r -> r.getString("orderno").equals(p.get("orderno")));
            if (!order.getString("ispay").equals("0")) return fail("订单已支付");
            // Unlike WeChat Pay, where the prepayid comes back from its unified-order API, this
            // stub builds it from the order number and never contacts WeChat. The signature
            // follows WeChat's APP-payment scheme: the fields sorted by key, joined as key=value&,
            // with key= and the merchant key appended, then MD5 in upper-case hex. Because the
            // prepayid is made up, the SDK accepts the parameters but the order stays unpaid.
            TreeMap<String, String> req = new TreeMap<>();
            req.put("appid", "WECHAT_APP_ID");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + order.getString("orderno"));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            req.put("sign", md5(text + "key=stand-in-merchant-key").toUpperCase());
            order.put("prepayid", req.get("prepayid"));
            return ok(new JSONObject(new TreeMap<String, Object>(req)));
        });
    }

    /** Colleges of the student's province, year, subject, level and batch ("-1": any batch). */
    private static List<JSONObject> admissions(Store db, Map<String, String> p) {
        String pici = p.getOrDefault("pici", "");
        return db.where("admission", r -> r.getString("provinceid").equals(p.get("provinceid"))
                && r.getString("year").equals(p.get("year")) && r.getString("subject").equals(p.get("wenli"))
                && r.getString("benzhuan").equals(p.get("benzhuan"))
                && (pici.isEmpty() || pici.equals("-1") || r.getString("batch").equals(pici)));
    }

    private static JSONObject favourite(Store db, String uid, String pid) {
        return db.first("zhiyuancollect", r -> r.getString("uid").equals(uid) && r.getString("pid").equals(pid));
    }

    /** The 再选 subjects a major requires ("不限" or none: nothing). */
    private static List<String> required(JSONObject pro) {
        String zx = pro.getString("zxkemu");
        return zx.isEmpty() || zx.equals("不限") ? new ArrayList<>() : Arrays.asList(zx.split(";"));
    }

    /** One year's one-score-one-section points, highest score first. */
    private static List<JSONObject> yfyd(Store db, String provinceid, String year, String subject) {
        List<JSONObject> table = db.where("zy_yfyd", r -> r.getString("provinceid").equals(provinceid)
                && r.getString("year").equals(year) && r.getString("subject").equals(subject));
        table.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("score")).reversed());
        return table;
    }

    /** The rank of a score, interpolated between the table's points. */
    static int rank(List<JSONObject> t, int score) {
        if (score >= t.get(0).getIntValue("score")) return t.get(0).getIntValue("rank");
        for (int i = 0; i + 1 < t.size(); i++) {
            int s1 = t.get(i).getIntValue("score"), s2 = t.get(i + 1).getIntValue("score");
            int r1 = t.get(i).getIntValue("rank"), r2 = t.get(i + 1).getIntValue("rank");
            if (score >= s2) return (int) Math.round(r1 + (double) (s1 - score) * (r2 - r1) / (s1 - s2));
        }
        return t.get(t.size() - 1).getIntValue("rank");
    }

    /** The score at a rank, interpolated between the table's points. */
    static int score(List<JSONObject> t, int rank) {
        if (rank <= t.get(0).getIntValue("rank")) return t.get(0).getIntValue("score");
        for (int i = 0; i + 1 < t.size(); i++) {
            int s1 = t.get(i).getIntValue("score"), s2 = t.get(i + 1).getIntValue("score");
            int r1 = t.get(i).getIntValue("rank"), r2 = t.get(i + 1).getIntValue("rank");
            if (rank <= r2) return (int) Math.round(s1 - (double) (rank - r1) * (s1 - s2) / (r2 - r1));
        }
        return t.get(t.size() - 1).getIntValue("score");
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
