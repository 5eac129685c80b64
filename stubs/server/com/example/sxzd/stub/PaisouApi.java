/*
 * Stand-in server: photo search (拍照搜题). An uploaded photo's text is read with Debian's OCR
 * (the tesseract binary, languages chi_sim+eng) and looked up in the question bank's stored
 * questions (TikuApi's table tikuti); each search that finds questions is kept in the user's
 * history. Tables (seed-paisou.json): paisouimg (uploaded photos: uid, path, data = the image in
 * base64), paisou (searches: uid, img, xkid = subject of the best match, addtime, tids = the
 * matched questions, best first, text = what the OCR read).
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;
import static com.example.sxzd.stub.TikuApi.is;

class PaisouApi {

    /** Matches a search returns at most (the result screen has five tabs). */
    static final int MAX = 5;

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("paisou");

        // Stores an uploaded photo (img: the image in base64) and replies its path.
        s.on("phonegraphsearch/upload", p -> {
            if (db.first("user", u -> is(u, "id", p.get("uid"))) == null) return fail("用户不存在");
            byte[] image;
            try {
                image = Base64.getDecoder().decode(p.getOrDefault("img", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) return fail("图片上传失败");
            JSONObject row = new JSONObject(true);
            row.put("uid", p.get("uid"));
            row.put("data", p.get("img"));
            db.insert("paisouimg", row);
            String png = (image[0] & 0xFF) == 0x89 ? ".png" : ".jpg";
            row.put("path", "uploads/paisou/" + row.getString("id") + png);
            s.file("/" + row.getString("path"), image);
            return ok(row.getString("path"));
        });
        // Searches the user's uploaded photo img: reads its text, finds the stored questions it
        // matches best, keeps the search and replies its id.
        s.on("phonegraphsearch/imgdetail", p -> {
            JSONObject img = db.first("paisouimg", r -> is(r, "path", p.get("img")) && is(r, "uid", p.get("uid")));
            if (img == null) return fail("图片不存在");
            String text = ocr(Base64.getDecoder().decode(img.getString("data")));
            if (text == null) return fail("图片识别失败");
            List<JSONObject> found = match(db, text);
            if (found.isEmpty()) return fail("未找到相关试题");
            List<String> tids = new ArrayList<>();
            for (JSONObject q : found) tids.add(q.getString("id"));
            JSONObject r = new JSONObject(true);
            r.put("uid", p.get("uid"));
            r.put("img", img.getString("path"));
            r.put("xkid", found.get(0).getString("tpid_1"));
            r.put("addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            r.put("tids", String.join(",", tids));
            r.put("text", text.trim());
            return ok(db.insert("paisou", r).getString("id"));
        });
        // A search: its photo and the questions it found, with their answers.
        s.on("phonegraphsearch/detail", p -> {
            JSONObject r = db.first("paisou", t -> is(t, "id", p.get("id")));
            if (r == null) return fail("记录不存在");
            JSONArray info = new JSONArray();
            for (String tid : r.getString("tids").split(",")) {
                JSONObject q = db.first("tikuti", t -> is(t, "id", tid));
                if (q != null) info.add(ti(q));
            }
            JSONObject data = new JSONObject(true);
            data.put("img", r.getString("img"));
            data.put("info", info);
            return ok(data);
        });
        // The user's searches of a subject (xkid "0": all), newest first.
        s.on("phonegraphsearch/lists", p -> {
            String xkid = p.getOrDefault("xkid", "0");
            List<JSONObject> rows = db.where("paisou", r -> is(r, "uid", p.get("uid")) && (xkid.equals("0") || is(r, "xkid", xkid)));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : rows) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"id", "addtime", "xkid", "img"}) row.put(k, r.getString(k));
                out.add(row);
            }
            return ok(ContentApi.rows(out, p));
        });
        // Deletes the searches whose ids are joined by ';'.
        s.on("phonegraphsearch/delete", p -> {
            Set<String> ids = new HashSet<>(Arrays.asList(p.getOrDefault("id", "").split(";")));
            List<JSONObject> gone = db.where("paisou", r -> ids.contains(r.getString("id")));
            if (gone.isEmpty()) return fail("记录不存在");
            db.table("paisou").removeAll(gone);
            return ok(String.valueOf(gone.size()));
        });
    }

    /** The text tesseract reads in image, or null when it can't run. */
    static String ocr(byte[] image) {
        File file = null;
        try {
            file = File.createTempFile("paisou", ".img");
            Files.write(file.toPath(), image);
            ProcessBuilder run = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads can spin for many seconds on a busy machine.
            run.environment().put("OMP_THREAD_LIMIT", "1");
            Process ocr = run.start();
            byte[] out = ocr.getInputStream().readAllBytes();
            if (!ocr.waitFor(60, TimeUnit.SECONDS) || ocr.exitValue() != 0) return null;
            return new String(out, java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            if (file != null) file.delete();
        }
    }

    /**
     * The stored questions whose stem's character pairs text holds at least half of, most
     * covered first, at most MAX: common words alone (下列, 正确的) match nothing.
     */
    static List<JSONObject> match(Store db, String text) {
        String plain = plain(text);
        Map<JSONObject, Integer> score = new LinkedHashMap<>();
        for (JSONObject q : db.table("tikuti")) {
            Set<String> stem = pairs(plain(q.getString("title")));
            int shared = 0;
            for (String pair : stem) if (plain.contains(pair)) shared++;
            if (!stem.isEmpty() && 2 * shared >= stem.size()) score.put(q, 100 * shared / stem.size());
        }
        List<JSONObject> found = new ArrayList<>(score.keySet());
        found.sort((a, b) -> score.get(b) - score.get(a));
        return found.subList(0, Math.min(MAX, found.size()));
    }

    /** Letters and digits only, lower case, without HTML tags. */
    private static String plain(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(s).replaceAll("<[^>]*>", "").toLowerCase().toCharArray()) {
            if (Character.isLetterOrDigit(c)) out.append(c);
        }
        return out.toString();
    }

    private static Set<String> pairs(String s) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i + 1 < s.length(); i++) out.add(s.substring(i, i + 2));
        return out;
    }

    /** A question as the result tabs read it: content, option [{optionName, optionValue}], answer, analysis. */
    private static JSONObject ti(JSONObject q) {
        JSONObject out = new JSONObject(true);
        out.put("id", q.getString("id"));
        out.put("quesTypeName", q.getIntValue("titype") == 2 ? "多选题" : "单选题");
        out.put("content", q.getString("title"));
        JSONArray option = new JSONArray();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            String v = q.getString("quession_" + name);
            if (v == null || v.isEmpty()) continue;
            JSONObject o = new JSONObject(true);
            o.put("optionName", name);
            o.put("optionValue", v.replaceFirst("^" + name + "\\.\\s*", ""));
            option.add(o);
        }
        out.put("option", option);
        out.put("answer", q.getString("answer"));
        out.put("analysis", q.getString("asinfo"));
        return out;
    }
}
