/*
 * Stand-in server: articles and lectures (lists filtered by what the app sends).
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class ContentApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("content");
        s.on("article/lists", p -> ok(rows(db.where("article", a -> a.getString("cateid").equals(p.get("cateid"))), p)));
        // An article; reading it counts a hit.
        s.on("article/detail", p -> {
            JSONObject a = db.first("article", r -> r.getString("id").equals(p.get("id")));
            if (a == null) return fail("文章不存在");
            a.put("hits", String.valueOf(a.getIntValue("hits") + 1));
            return ok(a);
        });
        // The study tab's hot articles: the num most read.
        s.on("article/hot", p -> {
            List<JSONObject> all = new ArrayList<>(db.table("article"));
            all.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("hits")).reversed());
            JSONObject data = new JSONObject(true);
            data.put("rows", all.subList(0, Math.max(0, Math.min(Store.num(p.get("num"), all.size()), all.size()))));
            data.put("total", all.size());
            return ok(data);
        });
        s.on("coursewill/zhiyuan", p -> ok(rows(db.where("coursewill", c -> c.getString("themeid").equals(p.get("themeid"))), p)));
        s.on("coursewill/zydetail", p -> {
            JSONObject c = db.first("coursewill", r -> r.getString("id").equals(p.get("id")));
            return c == null ? fail("讲座不存在") : ok(c);
        });
        // 专家讲报考: lectures whose title holds kw ("" all), and one lecture.
        s.on("baokao/lists", p -> ok(rows(db.where("baokao", b -> b.getString("title").contains(p.getOrDefault("kw", ""))), p)));
        s.on("baokao/voinfo", p -> {
            JSONObject b = db.first("baokao", r -> r.getString("id").equals(p.get("id")));
            return b == null ? fail("讲座不存在") : ok(b);
        });
        // Watching a video for a while (type: which kind of video; 3 and 4 are volunteer
        // lectures) is recorded per user and counts a play of the lecture.
        s.on("statistics/video", p -> {
            JSONObject watch = new JSONObject(true);
            for (String k : new String[]{"uid", "type", "themeid", "vid", "time", "subject", "realname"}) watch.put(k, p.get(k));
            db.insert("videowatch", watch);
            SthomeApi.watched(db, p);
            JSONObject c = "3".equals(p.get("type")) || "4".equals(p.get("type"))
                    ? db.first("coursewill", r -> r.getString("id").equals(p.get("vid"))) : null;
            if (c != null) c.put("hittimes", String.valueOf(c.getIntValue("hittimes") + 1));
            return ok("");
        });
        // A user's favourite videos: 1 when (uid, type, vid) is a favourite, else 0; the edit
        // toggles it and answers 1 (added) or 2 (removed).
        s.on("sthome/is_video_collect", p -> ok(favourite(db, p) == null ? 0 : 1));
        s.on("sthome/video_collect_edit", p -> {
            JSONObject f = favourite(db, p);
            if (f != null) {
                db.table("videocollect").remove(f);
                return ok(2);
            }
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"uid", "type", "vid"}) row.put(k, p.get(k));
            db.insert("videocollect", row);
            return ok(1);
        });
    }

    private static JSONObject favourite(Store db, Map<String, String> p) {
        return db.first("videocollect", f -> Objects.equals(f.getString("uid"), p.get("uid"))
                && Objects.equals(f.getString("type"), p.get("type")) && Objects.equals(f.getString("vid"), p.get("vid")));
    }

    /**
     * rows (each with an id), the most watched first: the plays statistics/video recorded with
     * this type whose field (vid or themeid) is the row's id. Equal counts keep their order.
     */
    static List<JSONObject> mostWatched(Store db, List<JSONObject> rows, String type, String field) {
        Map<String, Integer> plays = new HashMap<>();
        for (JSONObject w : db.where("videowatch", w -> type.equals(w.getString("type")))) {
            plays.merge(String.valueOf(w.getString(field)), 1, Integer::sum);
        }
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingInt((JSONObject r) -> plays.getOrDefault(r.getString("id"), 0)).reversed());
        return sorted;
    }

    /** A page of rows as the app's list screens read it: {"rows":[...],"total":n}. */
    static JSONObject rows(List<JSONObject> all, Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        data.put("rows", Store.page(all, p));
        data.put("total", all.size());
        return data;
    }
}
