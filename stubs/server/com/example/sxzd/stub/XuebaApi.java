/*
 * Stand-in server: top students' videos (xueba, with the most watched as recommendations), career lectures (coursewill lists and detail),
 * the winter camp (camp) and the score-boost camps (campnew).
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.ApiServer.page;

class XuebaApi {

    /** coursewill/zhiyuan's themes (专家讲专业 5, 专家讲大学 9): 志愿讲堂, not 生涯讲堂. */
    static final List<String> ZHIYUAN_THEMES = Arrays.asList("5", "9");

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("xueba");

        // mid 2: methods (types = the tab: 科目训练营/心理疏导室/经验提分团); mid 1: majors (types = discipline).
        // An empty types or kw filters nothing; kw matches the title, the student or the school.
        s.on("xueba/lists", p -> {
            String kw = p.getOrDefault("kw", "");
            String types = p.getOrDefault("types", "");
            return ok(ContentApi.rows(db.where("xueba", x -> x.getString("mid").equals(p.get("mid"))
                    && (types.isEmpty() || x.getString("types").equals(types))
                    && (kw.isEmpty() || x.getString("title").contains(kw) || x.getString("xbname").contains(kw)
                    || x.getString("school").contains(kw))), p));
        });
        // The study tab's recommendations: the most watched of mid (1 majors, 2 methods), limit of them.
        s.on("xueba/tuijian", p -> ok(ContentApi.rows(tuijian(db, p.get("mid")), p)));
        s.on("xueba/voinfo", p -> {
            JSONObject x = db.first("xueba", r -> r.getString("id").equals(p.get("id")));
            return x == null ? fail("视频不存在") : ok(x);
        });
        // The player page the screens' WebViews load: <host>/<script>.php/xueba/vo/<vid>.
        s.on("xueba/vo", p -> {
            JSONObject v = video(db, p.get("path_id"));
            return v == null ? fail("视频不存在") : page("<html><body><h3>" + v.getString("title")
                    + "</h3><video controls src=\"" + v.getString("vourl") + "\"></video></body></html>");
        });

        // 生涯讲堂: the lectures of the coursewill table outside the 志愿讲堂 themes, newest first.
        s.on("coursewill/lists", p -> {
            List<JSONObject> all = db.where("coursewill", c -> !ZHIYUAN_THEMES.contains(c.getString("themeid")));
            all.sort(Comparator.comparing((JSONObject c) -> String.valueOf(c.getString("addtime"))).reversed());
            return ok(ContentApi.rows(all, p));
        });
        // A lecture's videos, from offset on.
        s.on("coursewill/detail", p -> {
            if (db.first("coursewill", c -> c.getString("id").equals(p.get("id"))) == null) return fail("课程不存在");
            JSONObject data = new JSONObject(true);
            data.put("vlist", Store.page(db.where("coursewill_video", v -> v.getString("cid").equals(p.get("id"))), p));
            return ok(data);
        });

        // Winter camp: the courses by day ("1".."3"), an empty subject filtering nothing.
        s.on("camp/lists", p -> {
            String subject = p.getOrDefault("subject", "");
            JSONObject days = new JSONObject(true);
            for (int d = 1; d <= 3; d++) {
                String day = String.valueOf(d);
                days.put(day, db.where("camp_video", v -> v.getString("day").equals(day)
                        && (subject.isEmpty() || v.getString("subject").equals(subject))));
            }
            return ok(days);
        });
        s.on("camp/voinfo", p -> {
            JSONObject v = db.first("camp_video", r -> r.getString("id").equals(p.get("id")));
            return v == null ? fail("视频不存在") : ok(v);
        });
        // The camp's top students by subject ("all": every one).
        s.on("camp/xblists", p -> ok(db.where("camp_xueba", x -> "all".equals(p.get("subject"))
                || x.getString("subject").equals(p.get("subject")))));
        // A top student's courses.
        s.on("camp/xbtoke", p -> ok(db.where("camp_video", v -> v.getString("xbid").equals(p.get("id")))));
        s.on("camp/xbdetail", p -> {
            JSONObject x = db.first("camp_xueba", r -> r.getString("id").equals(p.get("id")));
            return x == null ? fail("学霸不存在") : ok(x);
        });

        // Score-boost camps: mid 1 高考冲刺营 (3 days), mid 2 初升高衔接课 (14 days); a course without
        // a vid is not online yet.
        s.on("campnew/lists", p -> ok(db.where("campnew_video", v -> v.getString("mid").equals(p.get("mid"))
                && v.getString("days").equals(p.get("days")))));
        s.on("campnew/voinfo", p -> {
            JSONObject v = db.first("campnew_video", r -> r.getString("id").equals(p.get("id")));
            return v == null ? fail("视频不存在") : ok(v);
        });
        // A camp's top student with their online courses in that camp (ke).
        s.on("campnew/xbinfo", p -> {
            JSONObject x = db.first("camp_xueba", r -> r.getString("id").equals(p.get("id")));
            if (x == null) return fail("学霸不存在");
            JSONObject data = new JSONObject(true);
            data.putAll(x);
            data.put("ke", db.where("campnew_video", v -> v.getString("xbid").equals(p.get("id"))
                    && v.getString("mid").equals(p.get("mid")) && !v.getString("vid").isEmpty()));
            return ok(data);
        });
    }

    /** mid's videos, the most watched first (statistics/video type 6: majors, 7: methods). */
    static List<JSONObject> tuijian(Store db, String mid) {
        return ContentApi.mostWatched(db, db.where("xueba", x -> x.getString("mid").equals(mid)), "1".equals(mid) ? "6" : "7", "vid");
    }

    /** The 生涯讲堂 lectures, the most played (hittimes) first. */
    static List<JSONObject> mostHit(Store db) {
        List<JSONObject> all = db.where("coursewill", c -> !ZHIYUAN_THEMES.contains(c.getString("themeid")));
        all.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("hittimes")).reversed());
        return all;
    }

    static JSONObject user(Store db, String uid) {
        return db.first("user", u -> u.getString("id").equals(uid));
    }

    /** A video of any of the tables that the player page serves, by its vid. */
    static JSONObject video(Store db, String vid) {
        for (String t : new String[]{"xueba", "coursewill_video", "camp_video", "campnew_video"}) {
            List<JSONObject> v = db.where(t, r -> vid != null && vid.equals(r.getString("vid")));
            if (!v.isEmpty()) return v.get(0);
        }
        return null;
    }
}
