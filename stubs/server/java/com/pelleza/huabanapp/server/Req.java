// Stand-in for the app's backend (stubs/server): one parsed request of the API server stand-in
// (query string, url-encoded form fields, multipart text fields and files, the JSESSIONID cookie).
package com.pelleza.huabanapp.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String method, path, session;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    JsonObject user;      // the session's user, or null
    String setCookie;     // JSESSIONID to hand out with the answer ("" = clear it)

    Req(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) multipart(body, boundary.group(1));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String sid = null, cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String entry : cookie.split(";")) {
                String[] kv = entry.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("JSESSIONID")) sid = kv[1].trim();
            }
        }
        this.session = sid;
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
        }
    }

    private static String dec(String encoded) {
        return URLDecoder.decode(encoded, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into fields and files. */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int cut = part.indexOf("\r\n\r\n");
            if (cut < 0) continue;
            String head = new String(part.substring(0, cut).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(cut + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name == null) continue;
            if (filename != null) files.put(name, new Part(filename, bytes));
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher found = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return found.find() ? found.group(1) : null;
    }

    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
