/*
 * Stand-in for the app's API server (the real one can't be had here). Small Java on
 * com.sun.net.httpserver and fastjson, run in-process by the tests and by LaunchApp.
 * Every endpoint is <host>/<script>.php/<module>/<action>, a form POST or a GET, answered with
 * {"code":200,"msg":"...","data":...}. State lives in memory (Store), loaded from seed.json.
 */
package com.example.sxzd.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One endpoint: the request's parameters in, the reply out. */
    public interface Handler {
        Reply handle(Map<String, String> p);
    }

    public static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    public static Reply fail(String msg) {
        return new Reply(400, msg, "");
    }

    /** A plain HTML page, sent as it is (not in the JSON envelope). */
    public static Reply page(String html) {
        return new Reply(0, "text/html", html);
    }

    public final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    /** This server's own address (what start returns), for the pages it hands to a screen. */
    String base;

    public ApiServer(Store store) {
        this.store = store;
        UserApi.register(this);
        ContentApi.register(this);
        MemberApi.register(this);
        CepingApi.register(this);
        ZhiyuanApi.register(this);
        InfoApi.register(this);
        CollegeApi.register(this);
        TikuApi.register(this);
        CourseApi.register(this);
        AccountApi.register(this);
        XuebaApi.register(this);
        XingaokaoApi.register(this);
        TchomeApi.register(this);
        DocumentApi.register(this);
        SthomeApi.register(this);
        PaisouApi.register(this);
    }

    public void on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) throw new IllegalStateException(path + " registered twice");
    }

    /** A file the server hands out as it is, at its URL path (e.g. /uploads/x.pdf). */
    public void file(String path, byte[] body) {
        files.put(path, body);
    }

    /** Starts on 127.0.0.1 at port (0: a free one) and returns the base URL for sxzd.server. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath().replaceFirst("^.*?\\.php/", "");
        Handler h = handlers.get(path);
        if (h == null && path.lastIndexOf('/') > path.indexOf('/')) {
            // <module>/<action>/<id>: the last segment reaches the handler as parameter path_id.
            p.put("path_id", path.substring(path.lastIndexOf('/') + 1));
            h = handlers.get(path.substring(0, path.lastIndexOf('/')));
        }
        byte[] out;
        int status = 200;
        if (h == null && files.containsKey(ex.getRequestURI().getPath())) {
            out = files.get(ex.getRequestURI().getPath());
        } else if (h == null) {
            status = 404;
            out = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Reply r;
            synchronized (store) {
                r = h.handle(p);
            }
            JSONObject body = new JSONObject(true);
            body.put("code", r.code);
            body.put("msg", r.msg);
            body.put("data", r.data);
            out = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (r.code == 0) { // a page: the HTML itself
                out = String.valueOf(r.data).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            }
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** java ... com.example.sxzd.stub.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Store.seeded());
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }
}
