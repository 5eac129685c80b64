/*
 * Stand-in server: the resource library. Editions of a subject, their volumes, each volume's
 * chapter tree, and the documents filed under the chapters (kind filter, paging); downloads and
 * favourites are stored per user. Tables (seed-document.json): docversion, doctextbook, docnode
 * (pid "0" at the top of a volume), document (each file served at its dpath), docdown, doccollect.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.example.sxzd.stub.ApiServer.fail;
import static com.example.sxzd.stub.ApiServer.ok;

class DocumentApi {

    static void register(ApiServer s) {
        Store db = s.store;
        db.load("document");

        // The app takes the first entry of each of these three replies: an empty one is refused.
        s.on("document/version", p -> named(db.where("docversion", v -> is(v, "subject", p.get("subject_id")))));
        s.on("document/textbook", p -> named(db.where("doctextbook", b -> is(b, "versionid", p.get("version_id")))));
        // The chapter tree of a volume: each node with its children in info.
        s.on("document/book_node_all", p -> {
            JSONArray tree = children(db, p.get("book_id"), "0");
            return tree.isEmpty() ? fail("暂无目录") : ok(tree);
        });
        // The documents under a chapter (its sub-chapters included) of a kind ("0" all), each with
        // the user's favourite mark.
        s.on("document/lists", p -> {
            List<String> nodes = under(db, p.get("node_id"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : db.where("document", d -> nodes.contains(d.getString("nodeid")) && kind(p, d))) {
                out.add(doc(db, d, p.get("uid")));
            }
            return ok(ContentApi.rows(out, p));
        });
        // A download: kept once per user and document (newest time), counted on the document.
        s.on("document/adddown", p -> {
            JSONObject d = document(db, p);
            JSONObject row = mine(db, "docdown", p);
            if (row == null) row = db.insert("docdown", entry(p, d));
            row.put("addtime", String.valueOf(System.currentTimeMillis()));
            d.put("dlhits", String.valueOf(Store.num(d.getString("dlhits"), 0) + 1));
            return ok("");
        });
        // Adds the document to the user's favourites, or takes it out: "1" kept now, "0" not.
        s.on("document/update_collect", p -> {
            JSONObject d = document(db, p);
            JSONObject row = mine(db, "doccollect", p);
            if (row != null) {
                db.table("doccollect").remove(row);
                return ok("0");
            }
            db.insert("doccollect", entry(p, d));
            return ok("1");
        });
        s.on("document/collectlists", p -> ok(ContentApi.rows(kept(db, "doccollect", p), p)));
        s.on("document/downlists", p -> ok(ContentApi.rows(kept(db, "docdown", p), p)));
        s.on("document/deldown", p -> {
            JSONObject row = mine(db, "docdown", p);
            db.table("docdown").remove(row);
            return ok("");
        });
        for (JSONObject d : db.table("document")) {
            String body = "pdf".equals(d.getString("suffix")) ? "%PDF-1.4\n% " + d.getString("name") + "\n%%EOF\n" : d.getString("name") + "\n";
            s.file(d.getString("dpath"), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static ApiServer.Reply named(List<JSONObject> rows) {
        if (rows.isEmpty()) return fail("暂无资源");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject o = new JSONObject(true);
            o.put("id", r.getString("id"));
            o.put("name", r.getString("name"));
            out.add(o);
        }
        return ok(out);
    }

    private static JSONArray children(Store db, String book, String pid) {
        JSONArray out = new JSONArray();
        for (JSONObject n : db.where("docnode", n -> is(n, "bookid", book) && is(n, "pid", pid))) {
            JSONObject o = new JSONObject(true);
            o.put("id", n.getString("id"));
            o.put("name", n.getString("name"));
            o.put("info", children(db, book, n.getString("id")));
            out.add(o);
        }
        return out;
    }

    /** The node and every node below it. */
    private static List<String> under(Store db, String id) {
        List<String> out = new ArrayList<>();
        if (id == null) return out;
        out.add(id);
        for (int i = 0; i < out.size(); i++) {
            String pid = out.get(i);
            for (JSONObject n : db.where("docnode", n -> is(n, "pid", pid))) out.add(n.getString("id"));
        }
        return out;
    }

    private static boolean kind(Map<String, String> p, JSONObject d) {
        String type = p.getOrDefault("document_type_id", "0");
        return type.equals("0") || type.equals(d.getString("typeid"));
    }

    /** A document as the lists show it, every value as text. */
    private static JSONObject doc(Store db, JSONObject d, String uid) {
        JSONObject o = new JSONObject(true);
        o.put("id", d.getString("id"));
        o.put("name", d.getString("name"));
        o.put("suffix_type", d.getString("suffix"));
        o.put("dpath", d.getString("dpath"));
        o.put("size", d.getString("size"));
        o.put("dlhits", d.getString("dlhits"));
        o.put("document_type_id", d.getString("typeid"));
        o.put("iscollect", db.first("doccollect", c -> is(c, "uid", uid) && is(c, "document_id", d.getString("id"))) == null ? "0" : "1");
        return o;
    }

    /** The document asked for. */
    private static JSONObject document(Store db, Map<String, String> p) {
        return db.first("document", d -> is(d, "id", p.get("document_id")));
    }

    private static JSONObject mine(Store db, String table, Map<String, String> p) {
        return db.first(table, r -> is(r, "uid", p.get("uid")) && is(r, "document_id", p.get("document_id")));
    }

    /** A user's download or favourite: the subject and kind are the document's own. */
    private static JSONObject entry(Map<String, String> p, JSONObject d) {
        JSONObject row = new JSONObject(true);
        row.put("uid", p.get("uid"));
        row.put("document_id", d.getString("id"));
        row.put("subject", d.getString("subject"));
        row.put("typeid", d.getString("typeid"));
        row.put("addtime", String.valueOf(System.currentTimeMillis()));
        return row;
    }

    /** The user's downloads or favourites of a subject and kind, newest first, each document in info. */
    private static List<JSONObject> kept(Store db, String table, Map<String, String> p) {
        List<JSONObject> rows = db.where(table, r -> is(r, "uid", p.get("uid")) && is(r, "subject", p.get("subject_id")) && kind(p, r));
        rows.sort((a, b) -> a.getString("addtime").equals(b.getString("addtime")) ? b.getIntValue("id") - a.getIntValue("id")
                : b.getString("addtime").compareTo(a.getString("addtime")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject o = new JSONObject(true);
            o.put("id", r.getString("id"));
            o.put("info", doc(db, db.first("document", d -> is(d, "id", r.getString("document_id"))), p.get("uid")));
            out.add(o);
        }
        return out;
    }

    private static boolean is(JSONObject row, String key, String value) {
        return value != null && value.equals(row.getString(key));
    }
}
