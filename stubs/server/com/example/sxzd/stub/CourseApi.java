/*
 * Stand-in server: video courses (micro-classes by subject, famous teachers, new-textbook and
 * premium courses), the watch-time
 * statistics and video favourites, and the study tab's banner and course recommendations (the
 * most watched). Tables in seed-course.json.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class CourseApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("course");
        // A subject's micro-classes; grade and cateid "0" (or absent) mean any.
        s.on("course/lists", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : db.where("course", c -> c.getString("subject").equals(p.get("gz_subjects"))
                    && any(p.get("grade"), c.getString("grade")) && any(p.get("cateid"), c.getString("cateid")))) {
                JSONObject row = (JSONObject) c.clone();
                row.put("nums", String.valueOf(db.where("courselesson", l -> l.getString("courseid").equals(c.getString("id"))).size()));
                rows.add(row);
            }
            return ok(ContentApi.rows(rows, p));
        });
        // One course: its chapters, each with its lessons (as a JSON text under info).
        s.on("course/packlist", p -> {
            JSONObject course = db.first("course", c -> c.getString("id").equals(p.get("id")));
            if (course == null) return fail("课程不存在");
            List<JSONObject> lessons = db.where("courselesson", l -> l.getString("courseid").equals(course.getString("id")));
            JSONObject data = new JSONObject(true);
            data.put("title", course.getString("title"));
            data.put("grade", course.getString("grade"));
            data.put("count", lessons.size());
            data.put("rows", chapters(db, lessons, "chapter"));
            return ok(data);
        });
        // Famous teachers, by subject ("" any).
        s.on("teacher/lists", p -> ok(ContentApi.rows(db.where("teacher", t -> any(p.get("subject"), t.getString("subject"))), p)));
        // A teacher's lessons, one group per course.
        s.on("course/teacher", p -> {
            JSONObject teacher = db.first("teacher", t -> t.getString("id").equals(p.get("id")));
            if (teacher == null) return fail("老师不存在");
            List<JSONObject> lessons = new ArrayList<>();
            for (JSONObject c : db.where("course", c -> c.getString("teacherid").equals(teacher.getString("id")))) {
                lessons.addAll(db.where("courselesson", l -> l.getString("courseid").equals(c.getString("id"))));
            }
            JSONObject data = new JSONObject(true);
            data.put("rows", chapters(db, lessons, "course"));
            return ok(data);
        });
        textbooks(s, "xuekenew");
        textbooks(s, "xueyi");
        // The study tab's recommendations: the most watched micro-classes (4) and new-textbook
        // courses (limit), by the plays statistics/video recorded (type 1: course, 9: textbook).
        s.on("course/tuijian", p -> ok(ContentApi.rows(tuijianCourses(db), p)));
        s.on("xuekenew/tuijian", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : db.where("textbook", b -> b.getString("kind").equals("xuekenew"))) {
                JSONObject row = (JSONObject) b.clone();
                row.put("num", String.valueOf(db.where("textbooklesson", l -> l.getString("bookid").equals(b.getString("id"))).size()));
                rows.add(row);
            }
            return ok(ContentApi.rows(ContentApi.mostWatched(db, rows, "9", "vid"), p));
        });
        // The study tab's banner: the most watched of each kind of course, with the kind that
        // tells the tab which screen opens it.
        s.on("common/banner", p -> {
            List<JSONObject> banner = new ArrayList<>();
            List<JSONObject> courses = tuijianCourses(db);
            if (!courses.isEmpty()) banner.add(bannerRow("weiclass", courses.get(0), "title", "picture"));
            List<JSONObject> books = ContentApi.mostWatched(db, db.where("textbook", b -> b.getString("kind").equals("xuekenew")), "9", "vid");
            if (!books.isEmpty()) banner.add(bannerRow("xueke", books.get(0), "onetitle", "vimg"));
            List<JSONObject> xueba = XuebaApi.tuijian(db, "1");
            if (!xueba.isEmpty()) banner.add(bannerRow("zhuanye", xueba.get(0), "title", "vimg"));
            List<JSONObject> lectures = XuebaApi.mostHit(db);
            if (!lectures.isEmpty()) banner.add(bannerRow("shengya", lectures.get(0), "title", "picture"));
            JSONObject data = new JSONObject(true);
            data.put("rows", banner);
            return ok(data);
        });
        // The page that plays a video (the WebView loads it).
        s.on("course/video", p -> {
            JSONObject lesson = db.first("courselesson", l -> l.getString("videoid").equals(p.get("vid")));
            return lesson == null ? fail("视频不存在") : ok(lesson.getString("videourl"));
        });
    }

    /**
     * New-textbook ("xuekenew") or premium ("xueyi") courses: lists filtered by keyword and
     * subject; voinfo gives a course (id: its lessons under info, the first one to play) or one
     * lesson (lessonid).
     */
    static void textbooks(ApiServer s, String kind) {
        Store db = s.store;
        s.on(kind + "/lists", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : db.where("textbook", b -> b.getString("kind").equals(kind) && any(p.get("type"), b.getString("types"))
                    && b.getString("onetitle").contains(p.getOrDefault("kw", "")))) {
                JSONObject row = (JSONObject) b.clone();
                row.put("num", String.valueOf(db.where("textbooklesson", l -> l.getString("bookid").equals(b.getString("id"))).size()));
                rows.add(row);
            }
            return ok(ContentApi.rows(rows, p));
        });
        s.on(kind + "/voinfo", p -> {
            if (p.containsKey("lessonid")) {
                JSONObject lesson = db.first("textbooklesson", l -> l.getString("id").equals(p.get("lessonid")));
                JSONObject book = lesson == null ? null : db.first("textbook", b -> b.getString("id").equals(lesson.getString("bookid")) && b.getString("kind").equals(kind));
                return book == null ? fail("课程不存在") : ok(lesson);
            }
            JSONObject book = db.first("textbook", b -> b.getString("id").equals(p.get("id")) && b.getString("kind").equals(kind));
            if (book == null) return fail("课程不存在");
            List<JSONObject> lessons = db.where("textbooklesson", l -> l.getString("bookid").equals(book.getString("id")));
            if (lessons.isEmpty()) return fail("课程暂无视频");
            JSONObject data = (JSONObject) book.clone();
            data.put("vid", lessons.get(0).getString("vid"));
            data.put("vourl", lessons.get(0).getString("vourl"));
            data.put("info", JSON.toJSONString(lessons));
            return ok(data);
        });
    }


    /** The micro-classes with their lesson counts, the most watched first, at most 4. */
    static List<JSONObject> tuijianCourses(Store db) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : db.table("course")) {
            JSONObject row = (JSONObject) c.clone();
            row.put("nums", String.valueOf(db.where("courselesson", l -> l.getString("courseid").equals(c.getString("id"))).size()));
            rows.add(row);
        }
        List<JSONObject> top = ContentApi.mostWatched(db, rows, "1", "themeid");
        return top.subList(0, Math.min(4, top.size()));
    }

    /** A banner entry: its kind, the id the screen reads, a title and a picture. */
    static JSONObject bannerRow(String kind, JSONObject from, String title, String picture) {
        JSONObject row = new JSONObject(true);
        row.put("kind", kind);
        row.put("id", from.getString("id"));
        row.put("title", from.getString(title));
        row.put("picture", from.getString(picture));
        row.put("content", from.getString("content"));
        return row;
    }

    /** "0", "" or no value matches anything; otherwise the value must be equal. */
    static boolean any(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(value);
    }

    /**
     * Lessons grouped in order by their chapter ("chapter") or their course's title ("course"):
     * [{"title": group, "info": "[lesson...]"}].
     */
    static JSONArray chapters(Store db, List<JSONObject> lessons, String by) {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject l : lessons) {
            JSONObject course = db.first("course", c -> c.getString("id").equals(l.getString("courseid")));
            JSONObject teacher = db.first("teacher", t -> t.getString("id").equals(course.getString("teacherid")));
            JSONObject item = new JSONObject(true);
            item.put("id", l.getString("id"));
            item.put("videoid", l.getString("videoid"));
            item.put("themeid", l.getString("courseid"));
            item.put("title", l.getString("title"));
            item.put("teacher", teacher == null ? "" : teacher.getString("name"));
            item.put("teacherpic", teacher == null ? "" : teacher.getString("picture"));
            groups.computeIfAbsent(by.equals("course") ? course.getString("title") : l.getString("chapter"), k -> new JSONArray()).add(item);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("title", g.getKey());
            row.put("info", JSON.toJSONString(g.getValue()));
            rows.add(row);
        }
        return rows;
    }
}
