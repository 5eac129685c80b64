package com.example.sxzd.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls for the controllers. Each returns the response body, or "" when the call
 * fails, so the callers' retry loops (which test the body's length) try again.
 * The setting sxzd.server (a JVM system property such as http://127.0.0.1:8090) sends every
 * request to that server, keeping the URL's own path and query; without it the URL is used as
 * written.
 */
public class NetworkUtil {

    public static String doPost(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
        return request(url, body.toString());
    }

    public static String doGet(String url) {
        return request(url, null);
    }

    private static String request(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target(url)).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(form.getBytes("UTF-8"));
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** The URL as it is sent: on the sxzd.server host when that setting is given (a malformed URL as it is). */
    public static String target(String url) {
        String server = System.getProperty("sxzd.server");
        if (server == null || server.isEmpty()) return url;
        try {
            return server.replaceAll("/+$", "") + new URL(url).getFile();
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }
}
