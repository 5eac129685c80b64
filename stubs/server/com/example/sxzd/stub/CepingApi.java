/*
 * Stand-in server: the assessments (ceping module). Answers are stored per user and scored from
 * the seeded questions: subject choice (选科测评), major orientation (Holland and MBTI) and
 * mental health.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.ApiServer.page;

class CepingApi {

    /** The six subjects; a subject's code in the app's ranking is its index here plus one. */
    static final String[] SUBJECTS = {"物理", "化学", "生物", "政治", "历史", "地理"};
    static final String[] MODES = {"", "学科兴趣（快速）", "完整测评（3+3选科）", "完整测评（3+1+2选科）"};

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("ceping");

        // 选科测评: how many tests the user has completed.
        s.on("ceping/xuanke_num", p -> ok(done(db, "xuanke_test", p.get("uid")).size()));
        // A questionnaire by paper: "1" interests (mode 1), "3" leanings then "2" self-rating (modes 2, 3).
        s.on("ceping/xuankequestion", p -> {
            List<JSONObject> rows = paper(db, p.get("type"));
            return rows.isEmpty() ? fail("问卷不存在") : ok(ContentApi.rows(rows, p));
        });
        // Modes 2/3 start here: the leanings (paper 3: "1" yes, "2" not) begin a new test.
        s.on("ceping/xuankezyqxupdate", p -> {
            String[] a = split(decode(p.get("answer")));
            String uid = p.get("uid");
            if (db.first("user", u -> u.getString("id").equals(uid)) == null) return fail("用户不存在");
            if (!a[0].equals("2") && !a[0].equals("3")) return fail("测评模式错误");
            db.table("xuanke_test").removeIf(t -> t.getString("uid").equals(uid) && !t.getBooleanValue("done"));
            JSONObject test = new JSONObject(true);
            test.put("uid", uid);
            test.put("type", a[0]);
            test.put("zyqx", join(a));
            test.put("done", false);
            return ok(db.insert("xuanke_test", test).getIntValue("id"));
        });
        // Five-option answers (5 to 1): mode 1's interests end its test; modes 2/3 add the
        // self-rating (paper 2) to the test begun with the leanings.
        s.on("ceping/xuankeoxqupdate", p -> {
            String[] a = split(decode(p.get("answer")));
            String uid = p.get("uid");
            if (db.first("user", u -> u.getString("id").equals(uid)) == null) return fail("用户不存在");
            boolean quick = a[0].equals("1");
            if (quick) {
                JSONObject test = new JSONObject(true);
                test.put("uid", uid);
                test.put("type", "1");
                test.put("xingqu", join(a));
                test.put("done", true);
                test.put("addtime", now());
                return ok(db.insert("xuanke_test", test).getIntValue("id"));
            }
            JSONObject test = db.first("xuanke_test", t -> t.getString("uid").equals(uid)
                    && !t.getBooleanValue("done") && t.getString("type").equals(a[0]));
            test.put("ziping", join(a));
            return ok(test.getIntValue("id"));
        });
        // Modes 2/3 end with the user's order of the six subjects, e.g. "2-1-3-4-5-6".
        s.on("ceping/xuankescore", p -> {
            String uid = p.get("uid");
            String order = decode(p.get("order"));
            JSONObject test = db.first("xuanke_test", t -> t.getString("uid").equals(uid)
                    && !t.getBooleanValue("done") && t.getString("type").equals(p.get("type")) && t.containsKey("ziping"));
            String[] codes = order.split("-");
            String[] sorted = codes.clone();
            Arrays.sort(sorted);
            if (!Arrays.equals(sorted, new String[]{"1", "2", "3", "4", "5", "6"})) return fail("学科排序错误");
            test.put("paixu", order);
            test.put("done", true);
            test.put("addtime", now());
            return ok(test.getIntValue("id"));
        });
        // The latest completed test (MycepingActivity's card).
        s.on("ceping/xuankeres", p -> {
            List<JSONObject> tests = done(db, "xuanke_test", p.get("uid"));
            if (tests.isEmpty()) return fail("您还没有进行过测评");
            JSONObject test = tests.get(tests.size() - 1);
            JSONObject data = new JSONObject(true);
            data.put("id", test.get("id"));
            data.put("type", test.get("type"));
            data.put("addtime", test.get("addtime"));
            return ok(data);
        });
        // The result page of the user's latest test: ceping/xuankeresinfo/<uid>.
        s.on("ceping/xuankeresinfo", p -> {
            String uid = p.getOrDefault("path_id", p.get("uid"));
            List<JSONObject> tests = done(db, "xuanke_test", uid);
            if (tests.isEmpty()) return page(html("高中选科测评", "<p>您还没有进行过测评</p>"));
            return page(xuankePage(db, tests.get(tests.size() - 1)));
        });

        // 专业取向测评: Holland yes/no questions, then MBTI two-choice questions.
        s.on("ceping/hld_is_cp", p -> ok(done(db, "hld_test", p.get("uid")).size()));
        s.on("ceping/hld", p -> ok(ContentApi.rows(db.table("hld_question"), p)));
        s.on("ceping/mbti", p -> ok(ContentApi.rows(db.table("mbti_question"), p)));
        // "1/<a1>/<a2>/...": "1" yes, "0" no; begins a new test.
        s.on("ceping/hldupdate", p -> {
            String[] a = split(decode(p.get("answer")));
            String uid = p.get("uid");
            if (db.first("user", u -> u.getString("id").equals(uid)) == null) return fail("用户不存在");
            db.table("hld_test").removeIf(t -> t.getString("uid").equals(uid) && !t.getBooleanValue("done"));
            JSONObject test = new JSONObject(true);
            test.put("uid", uid);
            test.put("realname", p.get("realname"));
            test.put("subject", p.get("subject"));
            test.put("hld", join(a));
            test.put("done", false);
            return ok(db.insert("hld_test", test).getIntValue("id"));
        });
        // "<c1>/<c2>/...": each the letter of the answer chosen; ends the test begun above.
        s.on("ceping/mbtiupdate", p -> {
            String[] a = decode(p.get("answer")).split("/", -1);
            String uid = p.get("uid");
            JSONObject test = db.first("hld_test", t -> t.getString("uid").equals(uid) && !t.getBooleanValue("done"));
            test.put("mbti", String.join("/", a));
            test.put("done", true);
            test.put("addtime", now());
            return ok(test.getIntValue("id"));
        });
        // The latest completed test, its report computed from the answers.
        s.on("ceping/hldresult", p -> {
            List<JSONObject> tests = done(db, "hld_test", p.get("uid"));
            if (tests.isEmpty()) return fail("您还没有进行过测评");
            JSONObject test = tests.get(tests.size() - 1);
            JSONObject data = new JSONObject(true);
            data.put("id", test.get("id"));
            data.put("addtime", test.get("addtime"));
            data.put("info", hldPage(db, test));
            return ok(data);
        });

        // 心理健康测试: 100 yes/no questions; the reply to a test and to 查看 is its result page's URL.
        s.on("ceping/mhtquestion", p -> {
            List<JSONObject> titles = new ArrayList<>();
            for (JSONObject q : db.table("mht_question")) {
                JSONObject row = new JSONObject(true);
                row.put("id", q.get("id"));
                row.put("title", q.get("title"));
                titles.add(row);
            }
            return ok(titles);
        });
        // "xl;<a1>;<a2>;...": "1" yes, "0" no.
        s.on("ceping/mhtupdate", p -> {
            String uid = p.get("uid");
            if (db.first("user", u -> u.getString("id").equals(uid)) == null) return fail("用户不存在");
            String[] a = p.getOrDefault("answer", "").split(";", -1);
            JSONObject test = new JSONObject(true);
            test.put("uid", uid);
            test.put("answers", String.join(";", Arrays.copyOfRange(a, 1, a.length)));
            test.put("addtime", now());
            return ok(mhtUrl(s, db.insert("mht_test", test)));
        });
        s.on("ceping/mht", p -> {
            List<JSONObject> tests = db.where("mht_test", t -> t.getString("uid").equals(p.get("uid")));
            return tests.isEmpty() ? fail("您还没有进行过测试") : ok(mhtUrl(s, tests.get(tests.size() - 1)));
        });
        // The result page of one test: ceping/mhtinfo/<test id>.
        s.on("ceping/mhtinfo", p -> {
            JSONObject test = db.first("mht_test", t -> t.getString("id").equals(p.get("path_id")));
            return page(test == null ? html("心理健康测试结果", "<p>没有这次测试</p>") : mhtPage(db, test));
        });
    }

    static String mhtUrl(ApiServer s, JSONObject test) {
        return s.base + "/api.php/ceping/mhtinfo/" + test.getIntValue("id");
    }

    /** Yes answers per scale (content scales, then 效度) in seed order; total of the content scales. */
    static String mhtPage(Store db, JSONObject test) {
        String[] a = test.getString("answers").split(";");
        List<JSONObject> questions = db.table("mht_question");
        Map<String, int[]> scales = new LinkedHashMap<>(); // scale -> {yes, questions}
        for (int q = 0; q < questions.size(); q++) {
            int[] n = scales.computeIfAbsent(questions.get(q).getString("scale"), k -> new int[2]);
            if (a[q].equals("1")) n[0]++;
            n[1]++;
        }
        int total = 0, most = 0;
        StringBuilder rows = new StringBuilder("<table><tr><th>分量表</th><th>得分</th><th>评价</th></tr>");
        for (Map.Entry<String, int[]> e : scales.entrySet()) {
            int[] n = e.getValue();
            if (e.getKey().equals("效度")) continue;
            total += n[0];
            most += n[1];
            rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append(n[0]).append("/").append(n[1])
                    .append("</td><td>").append(n[0] * 10 >= n[1] * 8 ? "偏高" : "正常").append("</td></tr>");
        }
        rows.append("</table>");
        StringBuilder body = new StringBuilder("<p>测试时间：").append(test.getString("addtime")).append("</p>");
        int[] lie = scales.getOrDefault("效度", new int[2]);
        if (lie[0] * 10 >= lie[1] * 7) body.append("<p>效度量表得分").append(lie[0]).append("，本次答卷可信度低，建议认真作答后重测。</p>");
        body.append("<p>总分：").append(total).append("/").append(most).append("，")
                .append(total * 100 >= most * 72 ? "焦虑程度较高，建议与心理老师交流。" : "总体心理状态良好。").append("</p>");
        return html("心理健康测试结果", body.append(rows).toString());
    }

    static final String HOLLAND = "RIASEC";
    static final String[] HOLLAND_NAMES = {"现实型：喜欢动手操作，适合工程、机械、农林类专业",
            "研究型：喜欢观察思考，适合理学、医学、计算机类专业", "艺术型：富有想象和创造力，适合艺术、设计、文学类专业",
            "社会型：乐于与人交往和助人，适合教育、心理、社会工作类专业", "企业型：喜欢领导和说服他人，适合管理、经济、法学类专业",
            "常规型：细心有条理，适合会计、统计、信息管理类专业"};

    /** Holland scores (yes answers per type, RIASEC order) of a test. */
    static int[] hollandScores(Store db, JSONObject test) {
        String[] a = split(test.getString("hld"));
        List<JSONObject> questions = db.table("hld_question");
        int[] score = new int[6];
        for (int q = 0; q < questions.size(); q++) {
            if (a[q].equals("1")) score[HOLLAND.indexOf(questions.get(q).getString("type"))]++;
        }
        return score;
    }

    /** The three highest Holland types (ties in RIASEC order), e.g. "IAS". */
    static String hollandCode(int[] score) {
        List<Integer> types = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        types.sort(Comparator.comparingInt(i -> -score[i]));
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 3; k++) code.append(HOLLAND.charAt(types.get(k)));
        return code.toString();
    }

    /** The MBTI type: in each pair (E/I, S/N, T/F, J/P) the letter chosen more often (the first on a tie). */
    static String mbtiType(String answers) {
        StringBuilder type = new StringBuilder();
        for (String pair : new String[]{"EI", "SN", "TF", "JP"}) {
            int first = 0, second = 0;
            for (String c : answers.split("/")) {
                if (c.equals(pair.substring(0, 1))) first++;
                if (c.equals(pair.substring(1))) second++;
            }
            type.append(second > first ? pair.charAt(1) : pair.charAt(0));
        }
        return type.toString();
    }

    static String hldPage(Store db, JSONObject test) {
        int[] score = hollandScores(db, test);
        String code = hollandCode(score);
        StringBuilder body = new StringBuilder();
        body.append("<p>姓名：").append(test.getString("realname")).append("　测评时间：").append(test.getString("addtime")).append("</p>");
        body.append("<p>霍兰德职业兴趣代码：").append(code).append("</p><table><tr><th>类型</th><th>得分</th></tr>");
        for (int i = 0; i < 6; i++) body.append("<tr><td>").append(HOLLAND.charAt(i)).append("</td><td>").append(score[i]).append("</td></tr>");
        body.append("</table><ul>");
        for (int k = 0; k < 3; k++) body.append("<li>").append(code.charAt(k)).append(" ").append(HOLLAND_NAMES[HOLLAND.indexOf(code.charAt(k))]).append("</li>");
        body.append("</ul><p>MBTI性格类型：").append(mbtiType(test.getString("mbti"))).append("</p>");
        return html("专业取向测评结果", body.toString());
    }

    /** Subject scores (0-100) of a completed test, in SUBJECTS order. */
    static int[] xuankeScores(Store db, JSONObject test) {
        double[] score = new double[6];
        if (test.getString("type").equals("1")) {
            double[] interest = average(paper(db, "1"), split(test.getString("xingqu")));
            for (int i = 0; i < 6; i++) score[i] = (interest[i] - 1) / 4;
        } else {
            double[] leaning = average(paper(db, "3"), split(test.getString("zyqx")));
            double[] rating = average(paper(db, "2"), split(test.getString("ziping")));
            String[] order = test.getString("paixu").split("-");
            for (int pos = 0; pos < 6; pos++) {
                int i = Integer.parseInt(order[pos]) - 1;
                // leaning: "1" (yes) averages 1, "2" (not) 2; rating 1 to 5; first place ranks 1.
                score[i] = 0.3 * (2 - leaning[i]) + 0.4 * (rating[i] - 1) / 4 + 0.3 * (5 - pos) / 5.0;
            }
        }
        int[] out = new int[6];
        for (int i = 0; i < 6; i++) out[i] = (int) Math.round(score[i] * 100);
        return out;
    }

    /** The recommended three subjects: the top three, or for 3+1+2 物理 or 历史 then the top two others. */
    static List<Integer> xuankeChoice(String type, int[] score) {
        List<Integer> byScore = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        byScore.sort(Comparator.comparingInt(i -> -score[i]));
        if (!type.equals("3")) return byScore.subList(0, 3);
        List<Integer> choice = new ArrayList<>();
        choice.add(score[0] >= score[4] ? 0 : 4);
        for (int i : byScore) if (i != 0 && i != 4 && choice.size() < 3) choice.add(i);
        return choice;
    }

    static String xuankePage(Store db, JSONObject test) {
        int[] score = xuankeScores(db, test);
        List<Integer> byScore = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        byScore.sort(Comparator.comparingInt(i -> -score[i]));
        StringBuilder body = new StringBuilder();
        body.append("<p>测评模式：").append(MODES[Integer.parseInt(test.getString("type"))])
                .append("</p><p>测评时间：").append(test.getString("addtime")).append("</p><table>");
        body.append("<tr><th>学科</th><th>得分</th></tr>");
        for (int i : byScore) body.append("<tr><td>").append(SUBJECTS[i]).append("</td><td>").append(score[i]).append("</td></tr>");
        body.append("</table><p>推荐选科组合：");
        List<Integer> choice = xuankeChoice(test.getString("type"), score);
        for (int k = 0; k < choice.size(); k++) body.append(k == 0 ? "" : "、").append(SUBJECTS[choice.get(k)]);
        body.append("</p>");
        return html("高中选科测评结果", body.toString());
    }

    /** The average answer per subject of a paper's stored answers (questions in seed order). */
    static double[] average(List<JSONObject> questions, String[] answers) {
        double[] sum = new double[6];
        int[] n = new int[6];
        for (int q = 0; q < questions.size(); q++) {
            int i = Arrays.asList(SUBJECTS).indexOf(questions.get(q).getString("subject"));
            sum[i] += Integer.parseInt(answers[q]);
            n[i]++;
        }
        for (int i = 0; i < 6; i++) sum[i] = n[i] == 0 ? 0 : sum[i] / n[i];
        return sum;
    }

    static List<JSONObject> paper(Store db, String paper) {
        return db.where("xuanke_question", q -> q.getString("paper").equals(paper));
    }

    /** The user's completed tests of a table, oldest first. */
    static List<JSONObject> done(Store db, String table, String uid) {
        return db.where(table, t -> t.getString("uid").equals(uid) && t.getBooleanValue("done"));
    }

    /** The app sends some answers URL-encoded before the form encodes them again. */
    static String decode(String s) {
        return s == null ? "" : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String[] split(String s) {
        return s.split("/", -1);
    }

    /** The answers after the leading part, "/"-joined. */
    static String join(String[] a) {
        return String.join("/", Arrays.copyOfRange(a, 1, a.length));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
