/*
 * Stand-in server's data: tables of JSON rows in memory, loaded from seed.json beside it.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final JSONObject tables;

    public Store(JSONObject tables) {
        this.tables = tables;
    }

    public static Store seeded() {
        return new Store(read("/seed.json"));
    }

    /** Adds the tables of a module's own seed file, seed-<module>.json beside seed.json. */
    public void load(String module) {
        JSONObject more = read("/seed-" + module + ".json");
        for (String table : more.keySet()) {
            if (tables.containsKey(table)) throw new IllegalStateException("table " + table + " seeded twice");
        }
        tables.putAll(more);
    }

    private static JSONObject read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    public List<JSONObject> table(String name) {
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return cast(rows);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> cast(JSONArray rows) {
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof JSONObject)) rows.set(i, JSON.toJSON(rows.get(i)));
        }
        return (List<JSONObject>) (List<?>) rows;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) if (test.test(row)) out.add(row);
        return out;
    }

    public JSONObject first(String table, Predicate<JSONObject> test) {
        for (JSONObject row : table(table)) if (test.test(row)) return row;
        return null;
    }

    /** Adds row with the next free id and returns it. */
    public JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject r : table(table)) max = Math.max(max, r.getIntValue("id"));
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** The page of rows that limit and offset (request parameters) ask for. */
    public static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
        int offset = Math.max(0, num(p.get("offset"), 0));
        int limit = num(p.get("limit"), rows.size());
        if (offset >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(offset, Math.min(rows.size(), offset + Math.max(0, limit))));
    }

    public static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
